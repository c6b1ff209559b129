package app.animation;

import android.view.View;
import app.drill2.ErrorDialog;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.homework.LargeRecessActivity;
import com.bravevik.app.ui.live.ReportArrivalDialog;
import com.bravevik.app.ui.run.RunOutsideSettingActivity;
import com.bravevik.app.ui.settings.AppHelpActivity;
import com.bravevik.app.ui.settings.PrivacyItemActivity;
import com.fenratia.gkid.widget.SelectableTitleBar;
import com.sytetec.view.SVPControlPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared click listener; action selects what runs on target.
 */
public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1:
                // A tap on the popup background closes the dropdown.
                ((SelectableTitleBar) target).dismiss();
                return;
            case 3: {
                Function0<Unit> playPause = ((SVPControlPanel) target).getOnPlayPauseClickListener();
                if (playPause != null) {
                    playPause.invoke();
                }
                return;
            }
            case 9:
                ((DrillDetailDialog) target).dismiss();
                return;
            case 12:
                // The dismiss listener is notified from onDismiss.
                ((ErrorDialog) target).dismissAllowingStateLoss();
                return;
            case 14:
                ((LargeRecessActivity) target).finish();
                return;
            case 18:
                ((ReportArrivalDialog) target).dismiss();
                return;
            case 21:
                ((RunOutsideSettingActivity) target).finish();
                return;
            case 22:
                ((AppHelpActivity) target).finish();
                return;
            case 23:
                ((PrivacyItemActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("unknown click action " + action);
        }
    }
}
