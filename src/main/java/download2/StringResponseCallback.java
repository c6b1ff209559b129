/*
 * Bridges an OkHttp Callback to a LoadCallback: a failed call or a response without a body reports
 * onLoadFailed, and any other response, whatever its status code, passes its body read as a string
 * to onLoadSuccess.
 */
package download2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import java.io.IOException;

import okhttp3.Response;

public final class StringResponseCallback implements Callback {
    public final LoadCallback callback;

    public StringResponseCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.callback.onLoadFailed();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            this.callback.onLoadFailed();
        } else {
            this.callback.onLoadSuccess(body.string());
        }
    }
}
