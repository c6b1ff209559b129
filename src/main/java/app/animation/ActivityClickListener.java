/*
 * Dispatches a view click to one handler chosen by action, casting target to the type that branch
 * expects. Most branches finish an activity or dismiss a dialog. Others toggle a title bar popup,
 * switch an editor mode, invoke a callback, open the homework anti-cheat web page, pick a redo
 * choice, skip to a drill, or expand a camera card. Any unmatched action falls to the default,
 * which finishes target as a BaseFragmentActivity. Nothing is checked when the listener is built,
 * so a target that does not match its action throws ClassCastException only when the view is
 * clicked.
 */
package app.animation;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import app.miterex.MiteRexDialog;
import app.miterex.HwAntiCheatIntroDialog;
import app.user.profile.BaseFragmentActivity;
import app.privoria.LivePlayActivity;
import kotlin.jvm.functions.Function0;
import skeleton.EditMode;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.fenratia.gkid.widget.SwitchSelectableTitleBar;
import com.fenratia.gsport.ui.base.CustomWatermarkActivity;
import com.sytetec.view.SVPToolBarView;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.detail.WarmUpActivity;
import com.bravevik.app.ui.drill.LessonVideoDrill;
import com.bravevik.app.ui.drill.ProjectionActivity;
import com.bravevik.app.ui.homework.HwListItem;
import com.bravevik.app.ui.homework.PracticeDetailActivity;
import com.bravevik.app.ui.honor.MedalDetailActivity;
import com.bravevik.app.ui.live.ReportArrivalDialog;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.PhoneNoAreaActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.login.UsernameLoginActivity;
import com.bravevik.app.ui.play.CourseDetailActivity;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.ui.record.BestRecordsActivity;
import com.bravevik.app.ui.settings.AboutActivity;

/**
 * Click listener whose {@code action} selects the handler run for {@code target}.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides both the branch taken and the cast applied to target.
     */
    public final int action;
    public final Object target;
    /**
     * Stores the pair as given; a wrong target for the action shows up only on click.
     */
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0, 2, 5, 11 and 25 were taken out because nothing creates them.
        switch (action) {
            case 1: {
                SwitchSelectableTitleBar titleBar = (SwitchSelectableTitleBar) target;
                // A tap while the popup is showing closes it, so repeated taps toggle the popup.
                if (titleBar.popupWindow.isShowing()) {
                    titleBar.dismiss();
                } else {
                    // The adapter is refreshed before showing, so the list reflects its current
                    // items.
                    titleBar.itemAdapter.notifyDataSetChanged();
                    // The rotation is prepared but never applied to a view.
                    Animation rotate = new RotateAnimation(0.0F, 179.0F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rotate.setInterpolator(new DecelerateInterpolator());
                    rotate.setDuration(200L);
                    rotate.setFillAfter(true);
                    // On API 24 and above the popup height is set to the space below the title,
                    // for example a 1920 px screen with the title ending at 300 px gives 1620 px.
                    if (Build.VERSION.SDK_INT > 23) {
                        Rect rect = new Rect();
                        titleBar.titleView.getGlobalVisibleRect(rect);
                        int height = titleBar.titleView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        titleBar.popupWindow.setHeight(height);
                        titleBar.popupWindow.showAsDropDown(titleBar.titleView);
                    } else {
                        // Older versions show the popup with whatever height it already has.
                        titleBar.popupWindow.showAsDropDown(titleBar.titleView);
                    }
                }
                return;
            }
            case 3:
                ((SVPToolBarView) target).setEditMode(EditMode.KEYPOINT);
                return;
            case 4:
                ((Function0) target).invoke();
                return;
            case 6:
                ((WarmUpActivity) target).finish();
                return;
            case 7:
                ((ProjectionActivity) target).finish();
                return;
            case 8: {
                LessonVideoDrill drill = (LessonVideoDrill) target;
                // The end screen is hidden before the drill finishes with result true.
                drill.endScreenBinding.getRoot().setVisibility(View.GONE);
                drill.finishWithResult(true);
                return;
            }
            case 9: {
                HwListItem item = (HwListItem) target;
                HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean homework = item.homework;
                // Without a homework bean the id stays null and string concatenation makes the URL
                // end in id=null.
                Long homeworkId = homework != null ? Long.valueOf(homework.getHomework_id()) : null;
                String url = NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/homework-cheat-info?id=" + homeworkId;
                // The page opens only when the clicked view has a context.
                if (v.getContext() != null) {
                    Context context = v.getContext();
                    WebActivity.startWebActivity(context, url, "\u4f5c\u4e1a\u9632\u4f5c\u5f0a\u68c0\u6d4b");
                }
                return;
            }
            case 10:
                ((PracticeDetailActivity) target).finish();
                return;
            case 12: {
                HwAntiCheatIntroDialog introDialog = (HwAntiCheatIntroDialog) target;
                // The dialog closes only when countdownFinished is set. The state-loss variant avoids an
                // exception if the host state was already saved.
                if (introDialog.countdownFinished) {
                    introDialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 13: {
                MiteRexDialog redoDialog = (MiteRexDialog) target;
                // Passes false to chooseRedo together with a RedoCallback bound to the same
                // dialog.
                redoDialog.chooseRedo(false, new MiteRexDialog.RedoCallback(redoDialog));
                return;
            }
            case 14:
                ((MedalDetailActivity) target).finish();
                return;
            case 15:
                ((ReportArrivalDialog) target).dismiss();
                return;
            case 16: {
                LivePlayActivity live = (LivePlayActivity) target;
                // A shrunk mini card (scaleX below 1) is expanded. Otherwise the tap is forwarded
                // to actionButton, so it behaves exactly like that button (mirror of onCameraTapped).
                if (live.miniCameraCard.getScaleX() < 1.0F) {
                    live.expandCamera();
                } else {
                    live.actionButton.performClick();
                }
                return;
            }
            case 17:
                ((LogInEntranceActivity) target).finish();
                return;
            case 18:
                ((PhoneNoAreaActivity) target).finish();
                return;
            case 19:
                ((SmsCodeActivity) target).sendSmsCode();
                return;
            case 20:
                ((UsernameLoginActivity) target).finish();
                return;
            case 21:
                ((CourseDetailActivity) target).finish();
                return;
            case 22: {
                DrillCourseActivity course = (DrillCourseActivity) target;
                CustomWatermarkActivity drillHost = course.drillPlayer;
                // Skip forward (mirror of the back button's DrillClickListener 0): it asks first
                // only when a host exists and reports drillStarted, otherwise it skips at once.
                if (drillHost != null && drillHost.drillStarted()) {
                    course.showSkipConfirm(true);
                } else {
                    course.skipToDrill(true);
                }
                return;
            }
            case 23:
                ((BestRecordsActivity) target).finish();
                return;
            case 24:
                ((AboutActivity) target).finish();
                return;
            default:
                ((BaseFragmentActivity) target).finish();
                return;
        }
    }
}
