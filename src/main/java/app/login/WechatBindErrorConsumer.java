/*
 * Error consumer for the WeChat bind or login request: it reaches the entrance activity through
 * two parent links and shows the error message as a short toast.
 */
package app.login;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

public final class WechatBindErrorConsumer implements Consumer {

    public final WechatUserInfoConsumer parent;

    public WechatBindErrorConsumer(WechatUserInfoConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object obj) throws Exception {
        final Throwable throwable = (Throwable) obj;
        Toast.makeText(parent.parent.activity.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
