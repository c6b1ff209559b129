package app.competition.ui;

import android.content.DialogInterface;

import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.ui.detail.ActivityConsumerB;
import com.bravevik.app.ui.detail.RecordConsumer;
import com.bravevik.app.ui.settings.AccountDeleteSuccessHandler;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.settings.ThrowableToastHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Confirm button of a delete dialog. The only kind in use is 5, SettingActivity's "delete
 * account" confirm, so target must be a SettingActivity.
 */
public final class DeleteListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = (SettingActivity) target;
        // Deletes the account on the server, the same way the reset confirm resets it: success
        // toasts and logs out, a failure shows the throwable's message.
        activity.addDisposable(NetworkApi.getInstance().deleteCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityConsumerB(18, new AccountDeleteSuccessHandler(activity)),
                        new RecordConsumer(15, new ThrowableToastHandler(activity))));
    }
}
