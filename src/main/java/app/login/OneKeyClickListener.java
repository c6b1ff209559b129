/*
 * Click handler for a custom view on the one-key login page: it asks for a visitor login with this
 * device's UDID plus any cached share code, and delivers the result on the main thread to two
 * callback objects.
 */
package app.login;

import android.content.Context;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.bravevik.app.ui.login.OneKeyLoginActivity;

import app.detect.SettingsCache;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.AccountResultCallbacks;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class OneKeyClickListener implements CustomInterface {
    public final OneKeyLoginActivity activity;

    public OneKeyClickListener(OneKeyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Context context) {
        // The Context argument is ignored; the activity held by this listener supplies both the
        // UDID and the share code.
        final String udid = NetworkApi.getUdid(activity);
        // The disposable is registered with the activity; the first consumer gets the response and
        // the second any error, each built with this listener and a fixed number.
        activity.addDisposable(NetworkApi.getInstance().visitorLogIn(new LoginVisitorReq(udid)
                        .setShare_code(SettingsCache.getShareCode(activity.getApplicationContext())))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayerEventCallbackDispatcher(this, 29),
                        new AccountResultCallbacks(this, 20)));
    }
}
