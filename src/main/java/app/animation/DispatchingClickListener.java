/*
 * Routes a view click to one handler chosen by action, casting target to the type that branch
 * needs. Branches finish activities, dismiss dialogs, clear or focus input fields, switch an
 * editor mode, forward a back click, toggle drill pause, open the homework anti-cheat page, and
 * move a face-capture scan into manual entry. Any unmatched action falls to the default, which
 * hands the click to SitUpHintDialog.onButtonClick. A target whose type does not match its action
 * throws ClassCastException on click, not at construction.
 */
package app.animation;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.competition.ui.CompetitionManualEntryDialogFragment;
import app.privoria.LivePlayActivity;
import skeleton.EditMode;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.fenratia.gkid.widget.SwitchSelectableTitleBar;
import com.sytetec.view.SVPToolBarView;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.DetailActivity;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;
import com.bravevik.app.ui.competition.ScanStateMachine;
import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.detail.RunAdventureDialog;
import com.bravevik.app.ui.homework.HwListItem;
import com.bravevik.app.ui.homework.MsgListActivity;
import com.bravevik.app.ui.live.AppointLiveDialog;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.ui.play.drill.ReportDrillActivity;
import com.bravevik.app.ui.play.drill.RestDrillActivity;
import com.bravevik.app.ui.settings.PersonalActivity;
import com.bravevik.app.ui.user.NameEditActivity;
import com.bravevik.app.widegt.SitUpHintDialog;

/**
 * Click listener whose {@code action} selects the handler run for {@code target}.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0, 7 and 14 were taken out because nothing creates them.
        switch (action) {
            case 1:
                SwitchSelectableTitleBar selectableTitleBar2 = (SwitchSelectableTitleBar) target;
                // The same view is passed on only when a back listener was set; otherwise the tap
                // does nothing.
                if (selectableTitleBar2.backListener != null) selectableTitleBar2.backListener.onClick(v);
                return;
            case 2:
                ((SVPToolBarView) target).setEditMode(EditMode.MOVE);
                return;
            case 3:
                ((DetailActivity) target).finish();
                return;
            case 4: {
                CompetitionFaceCaptureActivity activity = (CompetitionFaceCaptureActivity) target;
                // Nothing happens once the fragment manager has saved its state.
                if (!activity.getSupportFragmentManager().isStateSaved()) {
                    ScanStateMachine stateMachine = activity.stateMachine;
                    boolean switched;
                    // The transition runs while holding the state machine's monitor, so it cannot
                    // interleave with other code that synchronizes on the same object.
                    synchronized (stateMachine) {
                        switched = stateMachine.transition(ScanStateMachine.State.SCANNING,
                                ScanStateMachine.State.MANUAL_ENTRY);
                    }
                    // Every side effect below depends on the returned flag, so a tap whose
                    // transition fails changes nothing.
                    if (switched) {
                        // The button is disabled and scanning stopped before the dialog appears.
                        activity.binding.manualEntryButton.setEnabled(false);
                        activity.stopScanning();
                        // The search params from the launching intent, which may be null, are
                        // passed on to the fragment under search_params.
                        String searchParams = activity.getIntent()
                                .getStringExtra("competition_participant_search_params");
                        CompetitionManualEntryDialogFragment fragment = new CompetitionManualEntryDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("search_params", searchParams);
                        fragment.setArguments(bundle);
                        fragment.show(activity.getSupportFragmentManager(), "competition_manual_entry");
                    }
                }
                return;
            }
            case 5:
                ((DrillDetailByIdDialog) target).dismiss();
                return;
            case 6: {
                RunAdventureDialog adventureDialog = (RunAdventureDialog) target;
                // Any Throwable from dismiss is printed and swallowed, so this click never
                // propagates an exception.
                try {
                    adventureDialog.dismiss();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
            case 8: {
                HwListItem item = (HwListItem) target;
                HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean homework = item.homework;
                Long homeworkId = homework != null ? Long.valueOf(homework.getHomework_id()) : null;
                String url = NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/homework-cheat-info?id=" + homeworkId;
                // The page opens only when the clicked view has a context, with the default exit
                // and orientation options.
                if (v.getContext() != null) {
                    Context context = v.getContext();
                    WebActivity.startWebActivity(context, url, "\u4f5c\u4e1a\u9632\u4f5c\u5f0a\u68c0\u6d4b");
                }
                return;
            }
            case 9:
                ((MsgListActivity) target).finish();
                return;
            case 10:
                ((AppointLiveDialog) target).dismiss();
                return;
            case 11:
                // Delegates to the activity's static tap handler with the activity itself.
                LivePlayActivity.onCameraTapped((LivePlayActivity) target);
                return;
            case 12:
                ((LogInActivity) target).phoneInput.setText("");
                return;
            case 13: {
                SmsCodeActivity smsActivity = (SmsCodeActivity) target;
                smsActivity.codeInput.requestFocus();
                // "input_method" is the Context.INPUT_METHOD_SERVICE name. Focus is requested
                // first so the keyboard opens for the code field.
                InputMethodManager imm = (InputMethodManager) smsActivity.getSystemService("input_method");
                if (imm != null) {
                    EditText codeInput = smsActivity.codeInput;
                    if (codeInput != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        imm.showSoftInput(codeInput, 1);
                    }
                }
                return;
            }
            case 15: {
                ReportDrillActivity report = (ReportDrillActivity) target;
                // The activity's isCourseFinished flag becomes the result it finishes with.
                report.finishWithResult(report.isCourseFinished);
                return;
            }
            case 16:
                DrillCourseActivity.togglePause((DrillCourseActivity) target);
                return;
            case 17: {
                RestDrillActivity rest = (RestDrillActivity) target;
                // Progress is stopped before the drill is exited.
                rest.stopProgress();
                rest.exitDrill();
                return;
            }
            case 18:
                ((PersonalActivity) target).finish();
                return;
            case 19:
                ((NameEditActivity) target).finish();
                return;
            case 20:
                ((AlertDialog) target).dismiss();
                return;
            default:
                // Every action not listed above, including negative values, goes to the hint
                // dialog's static handler along with the clicked view.
                SitUpHintDialog.onButtonClick((SitUpHintDialog) target, v);
                return;
        }
    }
}
