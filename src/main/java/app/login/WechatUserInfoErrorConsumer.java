/*
 * Error consumer for the WeChat profile fetch: it shows the error message as a short toast on the
 * entrance activity's application context, and the chain goes no further.
 */
package app.login;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

public final class WechatUserInfoErrorConsumer implements Consumer {

    public final WechatTokenConsumer parent;

    public WechatUserInfoErrorConsumer(WechatTokenConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object obj) throws Exception {
        final Throwable throwable = (Throwable) obj;
        Toast.makeText(parent.activity.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
