/*
 * Checked-change listener whose behavior depends on a mode fixed at construction. Mode 0 treats
 * the target as a keypoint menu panel, swaps the checkbox image to match the new state and tells
 * the panel's delegate; any other mode treats the target as a run settings activity and stores the
 * state in preferences. The target is held as KeyEvent.Callback so either kind fits one field.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.fenratia.gkid.utils.PrefsUtil;
import com.sytetec.R;
import com.sytetec.view.SVPKeypointMenuPanel;
import com.bravevik.app.ui.run.RunOutsideSettingActivity;

public final class AutoStopSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public AutoStopSettingCheckedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        // A mode that does not match the target's real type fails with ClassCastException at the
        // cast in its branch.
        switch (mode) {
            case 0: {
                SVPKeypointMenuPanel panel = (SVPKeypointMenuPanel) target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                // This listener is set on the panel's angle checkbox, so the checked button is it.
                CompoundButton angleCheckbox = compoundButton;
                if (angleCheckbox == null) {
                    // The checkbox has not been initialized yet.
                    Intrinsics.throwUninitializedPropertyAccessException("angleCheckbox");
                    throw null;
                }
                // Checked shows svp_checkbox_1 and unchecked shows svp_checkbox_0, so the image
                // always mirrors isChecked.
                angleCheckbox.setButtonDrawable(isChecked ? R.drawable.svp_checkbox_1 : R.drawable.svp_checkbox_0);
                // The delegate is optional; with none set, only the image changes and the new
                // state is not passed anywhere.
                SVPKeypointMenuPanel.KeypointMenuListener listener = panel.getDelegate();
                if (listener != null) {
                    listener.onAngleMarkingChanged(isChecked);
                }
                return;
            }
            default: {
                RunOutsideSettingActivity activity = (RunOutsideSettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Saves the new state under the key run_outside_setting_auto_stop, using the
                // activity as the context.
                PrefsUtil.putBoolean(activity, "run_outside_setting_auto_stop", isChecked);
                return;
            }
        }
    }
}
