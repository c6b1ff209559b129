/*
 * Handles two outcomes for the login screen: an activity result, and a login response that arrives
 * as an RxJava Consumer. A RESULT_OK result replays the next-button click. A successful response
 * is saved as the session, AccountSwitchEvent and, outside switch mode, LoginEvent are posted on
 * EventBus, the soft keyboard is hidden, and HomeActivity replaces the login screen. A failed
 * response only shows its message.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.settings.AccountSwitchEvent;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInActivity;

import io.reactivex.functions.Consumer;

public final class LogInActivityResultHandler implements ActivityResultCallback, Consumer {
    public final LogInActivity activity;

    public LogInActivityResultHandler(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult result = (ActivityResult) output;
        final int resultCode = result.getResultCode();
        // Any result code other than RESULT_OK, such as a cancel, is ignored; OK runs the
        // next-button path again as if it were tapped.
        if (resultCode == Activity.RESULT_OK) {
            activity.nextButton.performClick();
        }
    }

    @Override
    public void accept(Object input) {
        LoginRsp resp = (LoginRsp) input;
        LogUtils.error("LogInActivity", "login resp " + "msg:" + resp.getMsg()+" isNew: " + (resp.data != null ? String.valueOf(resp.data.is_new) : "null"));

        if (resp.isSuccess()) {
            // The response is saved before either event is posted and before HomeActivity starts.
            NetworkApi.getInstance().saveLoginRsp(activity, resp);
            final AccountSwitchEvent switchEvent = new AccountSwitchEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(switchEvent);
            // In switch mode only the account-switch event goes out; a plain login also posts
            // LoginEvent with loggedIn true.
            if (!activity.isSwitchMode) {
                final LoginEvent loginEvent = new LoginEvent(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(loginEvent);
            }
            final Window window = activity.getWindow();
            if (window == null) {
                throw new NullPointerException("Argument 'window' of type Window (#0 out of 1, zero-based) is marked by @android.support.annotation.NonNull but got null for it");
            } else {
                // hide the soft keyboard, using a hidden tagged view when nothing has focus
                View currentFocus = window.getCurrentFocus();
                if (currentFocus == null) {
                    final View decorView = window.getDecorView();
                    // The tagged view is looked up first, so a view left by an earlier call on
                    // this window is reused instead of a second one being added.
                    currentFocus = decorView.findViewWithTag("keyboardTagView");
                    if (currentFocus == null) {
                        // The view is added at size 0 by 0, so it is not visible but can still
                        // take focus and give a window token for the hide call.
                        final EditText view = new EditText(window.getContext());
                        view.setTag("keyboardTagView");
                        currentFocus = view;
                        ((ViewGroup) decorView).addView(view, 0, 0);
                    }
                    currentFocus.requestFocus();
                }
                final InputMethodManager imm = (InputMethodManager) com.blankj.utilcode.util.Utils.getApp()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Flag 0 hides the keyboard with no extra conditions; when the input method
                    // service is missing the keyboard stays, but the move to HomeActivity still
                    // happens.
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                HomeActivity.start(activity);
                activity.finish();
            }
        } else {
            // On failure the user stays on the login screen and sees the server's message.
            activity.toastShort(resp.getMsg());
        }
    }
}
