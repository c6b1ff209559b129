/*
 * A second dispatcher with the same target-and-code scheme as ActivityClickRouter, for panels,
 * dialogs and screens around drills, playback editing and accounts. Unlike that class it has a
 * default branch. Every code without a case, including 0, 19 and 20, casts the target to
 * RecordsShareDialog and hands it the clicked view. Only code 1 and the default use the clicked
 * view.
 */
package app.animation;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.competition.ui.CompetitionManualEntryDialogFragment;
import app.drill2.ErrorDialog;
import app.drill3.DialogConfirmListener;
import app.privoria.LiveDrillActivity;
import app.privoria.LiveInfoPanelActivity;
import app.home.handlers.HomeFragment;
import app.user.profile.IntStringPair;
import app.user.profile.SchoolEditFragment;

import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.SelectableTitleBar;
import com.fenratia.gsport.ui.base.DrillApi;
import com.sytetec.view.SVPControlPanel;
import com.sytetec.view.SVPKeypointMenuPanel;
import com.sytetec.view.SVPOperationPanel;
import skeleton.DisplayRange;
import com.sytetec.view.SVPToolBarView;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.bingo.BingoRuleDialog;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.drill.LessonVideoDrill;
import com.bravevik.app.ui.drill.RestActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.DrillFeedBackActivity;
import com.bravevik.app.ui.user.ClassPwdDialog;
import com.bravevik.app.utils.VisitorLoginHelper;
import com.bravevik.app.widegt.RecordsShareDialog;

import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import skeleton.EditMode;
import kotlin.jvm.functions.Function0;

public final class PanelClickRouter implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Target first, action second, as in ActivityClickRouter; a wrong pairing fails only when
     * clicked.
     */
    public PanelClickRouter(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        // Kinds 0, 19 and 20 were taken out because nothing creates them.
        switch (action) {
            // Forwards the same clicked view to the title bar's back listener; with none set, the
            // click is ignored.
            case 1:
                View.OnClickListener onClickListener = ((SelectableTitleBar) obj).backListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    break;
                }
                break;
            case 2:
                ((DrillApi) obj).onExitClicked();
                break;
            case 3:
                // The speed callback's Unit result is discarded, and an unset callback makes this
                // a no-op.
                SVPControlPanel controlPanel = (SVPControlPanel) obj;
                Function0<Unit> function0 = controlPanel.getOnSpeedClickListener();
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            // Restores the ALL range, reversing ActivityClickRouter code 4's RIGHT-only view.
            case 4:
                ((SVPKeypointMenuPanel) obj).setDisplayRange(DisplayRange.ALL);
                break;
            // Undo goes through the delegate; redo is ActivityClickRouter code 5.
            case 5:
                SVPOperationPanel operationPanel = (SVPOperationPanel) obj;
                SVPOperationPanel.OperationListener operationListener = operationPanel.getDelegate();
                if (operationListener != null) {
                    operationListener.onUndo();
                    break;
                }
                break;
            case 6:
                // Selects EditMode.ERASER through handleModeClick.
                SVPToolBarView toolBarView = (SVPToolBarView) obj;
                toolBarView.handleModeClick(EditMode.ERASER);
                break;
            case 7:
                ((WebActivity2) obj).onBackPressed();
                break;
            case 8:
                ((BingoRuleDialog) obj).dismiss();
                break;
            case 9:
                ((BodyDataActivity) obj).finish();
                break;
            case 10:
                // Uses a plain dismiss, unlike codes 13 and 15, which allow state loss.
                DialogFragment dialogFragment = (CompetitionManualEntryDialogFragment) obj;
                dialogFragment.dismiss();
                break;
            case 11:
                ((RestActivity) obj).exitDrill(true);
                break;
            case 12:
                LessonVideoDrill lessonVideoDrill = (LessonVideoDrill) obj;
                // Two guards run in order before the report opens. Without a network the user
                // gets a short toast. When the record or its data is still null a long toast is
                // shown and the drill stays open.
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(lessonVideoDrill.getApplicationContext())) {
                    lessonVideoDrill.toastShort("请打开网络");
                    break;
                } else {
                    RecordRsp recordRsp = lessonVideoDrill.getRecordRsp();
                    if (recordRsp == null || recordRsp.getData() == null) {
                        lessonVideoDrill.toastLong("正在生成报告，请稍等。。。");
                        break;
                    } else {
                        LogUtils.info("VideoLessonActivity", "endView report open: " + recordRsp.getData().getReport_url());
                        // On success the record goes to onReportResult before stopDrill(true,
                        // true, false), whereas ActivityClickRouter code 15 opens the report page
                        // itself.
                        lessonVideoDrill.onReportResult(recordRsp);
                        lessonVideoDrill.stopDrill(true, true, false);
                        break;
                    }
                }
            case 13:
                ErrorDialog errorDialog = (ErrorDialog) obj;
                // The dismiss listener, if any, fires before the dialog closes with state loss
                // allowed.
                ErrorDialog.DismissListener dismissListener = errorDialog.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                errorDialog.dismissAllowingStateLoss();
                break;
            case 14:
                ((HomeActivity) obj).dismissOverlay();
                break;
            case 15:
                // HomeFragment is used through DialogFragment and closed with state loss allowed.
                DialogFragment dialogFragment2 = (HomeFragment) obj;
                dialogFragment2.dismissAllowingStateLoss();
                break;
            case 16:
                LiveDrillActivity liveDrillActivity = (LiveDrillActivity) obj;
                // true ^ flag negates the flag: interactEnabled false becomes
                // setInteractEnabled(true), and true becomes false.
                liveDrillActivity.setInteractEnabled(true ^ liveDrillActivity.interactEnabled);
                // The hide timer is LiveCourseOverlay's (onTimeTick reposts its hidePanelTask).
                if (liveDrillActivity instanceof app.privoria.LiveCourseOverlay) {
                    ((app.privoria.LiveCourseOverlay) liveDrillActivity).onTimeTick(3000L);
                }
                break;
            case 17:
                ((LiveInfoPanelActivity) obj).hidePanel();
                break;
            case 18:
                // Signs in as a visitor through the shared VisitorLoginHelper instance.
                LogInActivity logInActivity = (LogInActivity) obj;
                VisitorLoginHelper.INSTANCE.loginAsVisitor(logInActivity);
                break;
            case 21:
                ((AccountBindActivity) obj).finish();
                break;
            case 22:
                ((DrillFeedBackActivity) obj).finish();
                break;
            case 23:
                ClassPwdDialog classPwdDialog = (ClassPwdDialog) obj;
                // Posts IntStringPair(-1, null) to the default EventBus before dismissing, so
                // subscribers get -1 with a null string.
                EventBus.getDefault().post(new IntStringPair(-1, null));
                classPwdDialog.dismiss();
                break;
            case 24:
                SchoolEditFragment schoolEditFragment = (SchoolEditFragment) obj;
                // Asks for confirmation before leaving the school. The positive button hands off
                // to DialogConfirmListener with the fragment and code 4. The negative button has
                // no listener, so it only closes the alert.
                new AlertDialog.Builder(schoolEditFragment.requireContext()).setTitle("提示").setMessage("退出学校后，你将无法使用学校相关功能\n是否退出").setPositiveButton("确认", new DialogConfirmListener(schoolEditFragment, 4)).setNegativeButton("返回", null).create().show();
                break;
            case 25:
                ((AlertDialog) obj).dismiss();
                break;
            // Reached by every code without a case; a target that is not a RecordsShareDialog
            // throws here.
            default:
                RecordsShareDialog.onPosterClick((RecordsShareDialog) obj, view);
                break;
        }
    }
}
