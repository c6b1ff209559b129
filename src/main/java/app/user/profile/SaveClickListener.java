/*
 * Debounced handler that reads the current text of the activity's fullNameView and passes it as
 * input to an ActivityResultLauncher; the callback registered with that launcher receives the
 * result.
 */
package app.user.profile;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.ui.user.UserProfileEditActivity;

public final class SaveClickListener extends DebouncedClickListener {

    public final UserProfileEditActivity activity;
    /**
     * A raw type, so launch accepts the String without a compile-time check; the launcher's
     * contract must take a String input.
     */
    public final ActivityResultLauncher launcher;

    public SaveClickListener(UserProfileEditActivity userProfileEditActivity, ActivityResultLauncher activityResultLauncher) {
        this.activity = userProfileEditActivity;
        this.launcher = activityResultLauncher;
    }

    public final void onNoDoubleClick(View view) {
        String charSequence = this.activity.fullNameView.getText().toString();
        launcher.launch(charSequence);
    }
}
