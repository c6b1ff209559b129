package dispatch;

import android.content.Intent;
import android.util.Log;

import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;

import io.reactivex.functions.Consumer;

/**
 * Watchdog of the one-key login screen: when its timer fires, the user goes to the regular login
 * entrance and the auth page is closed.
 */
public final class LoginTimeoutConsumer implements Consumer<Long> {
    public final OneKeyLoginActivity activity;

    public LoginTimeoutConsumer(OneKeyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        Log.e("OneKeyAuthActivity", "startWatchDog timeout");
        activity.startActivity(new Intent(activity, LogInEntranceActivity.class));
        if (activity.phoneNumberAuthHelper != null) {
            activity.phoneNumberAuthHelper.setAuthListener(null);
            activity.phoneNumberAuthHelper.setUIClickListener(null);
            activity.phoneNumberAuthHelper.quitLoginPage();
        }
        activity.finish();
    }
}
