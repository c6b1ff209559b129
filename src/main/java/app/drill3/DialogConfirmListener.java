/*
 * One dialog click listener serves several screens: actionId picks a branch, and target is cast to
 * the type that branch expects. An id and object that do not match throw ClassCastException on
 * click. Each branch finishes a screen, passes the confirm to a method of the target, or starts a
 * delete request. The listener holds only its two constructor arguments and never reads the which
 * argument.
 */
package app.drill3;

import android.content.DialogInterface;

import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;
import com.bravevik.app.ui.homework.ActivityRouteConsumer;
import com.bravevik.app.ui.homework.LoginRouteConsumer;
import com.bravevik.app.ui.record.FavPlayActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity;

import recordstats.DeleteReportErrorHandler;
import recordstats.DeleteReportHandler;

import app.user.profile.SchoolEditExitEvent;
import app.user.profile.SchoolEditFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogConfirmListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            // The force-quit event is posted before the activity finishes with a false result, so
            // subscribers receive it while the activity still exists.
            case 0:
                PrivoRiaBaseActivity privoRiaBaseActivity = (PrivoRiaBaseActivity) this.target;
                org.greenrobot.eventbus.EventBus.getDefault().post(new RoomForceQuitEvent());
                privoRiaBaseActivity.finishWithResult(false);
                return;
            case 1:
                CompetitionFaceCaptureActivity captureActivity = (CompetitionFaceCaptureActivity) this.target;
                captureActivity.onCaptureDialogConfirm();
                return;
            case 2:
                FavPlayActivity favPlayActivity = (FavPlayActivity) this.target;
                String recordId = favPlayActivity.getRecordId();
                // A null or empty record id stops here with a short toast, so no delete request is
                // sent.
                if (recordId == null || recordId.length() == 0) {
                    favPlayActivity.toastShort("找不到该报告信息!");
                    return;
                } else {
                    // The delete request is registered through addDisposable and observed on
                    // AndroidSchedulers.mainThread(). Success goes to DeleteReportHandler and errors to
                    // DeleteReportErrorHandler.
                    favPlayActivity.addDisposable(NetworkApi.getInstance().deleteDrillVideo(favPlayActivity.getRecordId(), false).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityRouteConsumer(12, new DeleteReportHandler(favPlayActivity)), new LoginRouteConsumer(10, new DeleteReportErrorHandler(favPlayActivity))));
                    return;
                }
            case 3:
                RunOutsideActivity runOutsideActivity = (RunOutsideActivity) this.target;
                runOutsideActivity.onRunDialogConfirm();
                return;
            case 4:
                SchoolEditFragment schoolEditFragment = (SchoolEditFragment) this.target;
                // The exit event is posted first and then the host activity is finished;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SchoolEditExitEvent());
                schoolEditFragment.requireActivity().finish();
                return;
            // Any id other than 0 to 4, negatives included, lands here; the dialog is dismissed
            // explicitly before the activity finishes.
            default:
                SkeletonVideoAnalyzeActivity skeletonVideoAnalyzeActivity = (SkeletonVideoAnalyzeActivity) this.target;
                dialogInterface.dismiss();
                skeletonVideoAnalyzeActivity.finish();
                return;
        }
    }
}
