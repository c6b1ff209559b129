package profile;

import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.fenratia.gkid.network.base.BaseResponse;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Two callbacks of UserProfileEditActivity: the nickname returned by NameEditContract, and the
 * server's answer whether the school may be changed (yes opens SchoolEditActivity).
 */
public final class ResultCallback implements ActivityResultCallback<String>, Consumer<BaseResponse<Unit>> {
    public final UserProfileEditActivity activity;

    public ResultCallback(UserProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(String name) {
        // A cancelled edit returns null and changes nothing; an empty name shows the hint.
        if (name == null) {
            return;
        }
        activity.nickNameView.setText(name);
        activity.nickNameHint.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void accept(BaseResponse<Unit> rsp) {
        if (rsp.getSuccess()) {
            SchoolEditActivity.launch(activity);
        } else {
            activity.toastShort(rsp.getMsg());
        }
    }
}
