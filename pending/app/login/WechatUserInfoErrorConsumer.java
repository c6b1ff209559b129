package app.login;

import android.widget.Toast;

import qg.g_2;

/**
 * Shows the failure of the user info request as a short toast. The WeChat flow ends here.
 */
public final class WechatUserInfoErrorConsumer implements g_2 {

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
