package profile;

import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.fenratia.gkid.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Request errors of UserProfileEditActivity: kind 0 the avatar upload signing, kind 1 the
 * may-change-school check. Both are logged and shown.
 */
public final class ErrorCallback implements Consumer<Throwable> {
    private static final String TAG = "UserProfileEditActivity";
    public final UserProfileEditActivity activity;
    public final int kind;

    public ErrorCallback(UserProfileEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        LogUtils.error(TAG, (kind == 0 ? "signUploadAvatar: " : "canChangeSchool: ") + error.getMessage());
        activity.toastShort(error.getMessage());
    }
}
