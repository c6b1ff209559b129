package download2;

import app.geometry.Call;
import app.geometry.e_2;
import app.geometry.g0_2;

import com.bravevik.app.utils.LoadUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Passes the body text on, or reports failure for a network error or a null body. If body.string()
 * throws, the exception propagates and neither callback is called.
 */
public final class StringResponseCallback implements e_2 {
    public final LoadCallback callback;

    public StringResponseCallback(LoadUtils.LoadCallbackHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.callback.onLoadFailed();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        g0_2 body = response.body();
        if (body == null) {
            this.callback.onLoadFailed();
        } else {
            this.callback.onLoadSuccess(body.string());
        }
    }
}
