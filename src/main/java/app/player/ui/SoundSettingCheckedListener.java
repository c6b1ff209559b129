/*
 * Checked-change listener whose behavior depends on a mode fixed at construction. Mode 0 treats
 * the target as a keypoint menu panel and tells its delegate that gravity analysis changed; any
 * other mode treats the target as a run settings activity and stores the new state in preferences.
 * The target is held as KeyEvent.Callback so either kind fits one field.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.fenratia.gkid.utils.PrefsUtil;
import com.sytetec.view.SVPKeypointMenuPanel;
import com.bravevik.app.ui.run.RunOutsideSettingActivity;

public final class SoundSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SoundSettingCheckedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                // A mode that does not match the target's real type fails with ClassCastException
                // here or at the cast in the other branch.
                SVPKeypointMenuPanel panel = (SVPKeypointMenuPanel) target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                // The delegate is optional; with none set, a change in mode 0 has no effect at
                // all.
                SVPKeypointMenuPanel.KeypointMenuListener listener = panel.getDelegate();
                if (listener != null) {
                    // isChecked is ignored here, so switching on or off both trigger the change
                    // signal.
                    listener.onGravityAnalysisChanged();
                }
                return;
            }
            default: {
                RunOutsideSettingActivity activity = (RunOutsideSettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Saves the new state under the key run_outside_setting_sound, using the activity
                // as the context.
                PrefsUtil.putBoolean(activity, "run_outside_setting_sound", isChecked);
                return;
            }
        }
    }
}
