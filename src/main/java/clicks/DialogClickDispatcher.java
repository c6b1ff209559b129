package clicks;

import android.content.DialogInterface;

import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.ui.settings.AccountBindActivity;

import app.dispatch2.AccountResultCallbacks;
import app.login.MultiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dialog button listener chosen by action. Action 4 is the confirmed account deletion on
 * AccountBindActivity: the request's result goes to AccountResultCallbacks kind 28 (success: toast, log out,
 * back to login) and its error to app.login.MultiCallback kind 4 (toast and log). No other action
 * has a caller.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action == 4) {
            AccountBindActivity activity = (AccountBindActivity) this.target;
            // The subscription is tracked by the activity, so it is disposed with the screen.
            activity.addDisposable(NetworkApi.getInstance().deleteAccount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountResultCallbacks(activity, 28), new MultiCallback(activity, 4)));
        }
    }
}
