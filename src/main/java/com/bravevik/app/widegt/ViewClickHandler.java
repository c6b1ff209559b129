/*
 * Click listener whose kind picks the action on its target. Kind 0 dismisses a BottomUpView. Any
 * other kind treats the target as a UserProfileEditActivity, submits its user info and then closes
 * it.
 */
package com.bravevik.app.widegt;

import android.view.KeyEvent;
import android.view.View;

import com.bravevik.app.ui.user.UserProfileEditActivity;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ViewClickHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                ((BottomUpView) callback).dismiss();
                return;
            default:
                UserProfileEditActivity activity = (UserProfileEditActivity) callback;
                int i = UserProfileEditActivity.DEFAULT_INDEX;
                // Submit runs before finish, so the edits are handed over before the activity
                // starts closing.
                activity.submitUserInfo();
                activity.finish();
                return;
        }
    }
}
