package com.fenratia.gkid.ui.base;

import android.content.DialogInterface;
import android.view.View;

import app.audio.AudioPlayer;
import app.databinding.MapDetailBinding;
import app.privoria.SoloDrillActivity;
import app.user.profile.SchoolEditFragment;

import com.amap.api.maps.MapView;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gsport.ui.base.CustomWatermarkActivity;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;

/**
 * Chooses the action by kind, and target must match that kind: 0 VideoActivity, 1
 * CustomWatermarkActivity, 2 SoloDrillActivity, 3 DrillCourseActivity, 4 RunOutsideActivity, 5
 * SchoolEditFragment, anything else UserProfileEditActivity.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    VideoActivity activity = (VideoActivity) target;
                    activity.exit(false);
                    return;
                }
            case 1:
                CustomWatermarkActivity.onPermissionDialogConfirm((CustomWatermarkActivity) target);
                return;
            case 2:
                {
                    CustomWatermarkActivity activity = (SoloDrillActivity) target;
                    activity.finishWithResult(false);
                    return;
                }
            case 3:
                {
                    DrillCourseActivity activity = (DrillCourseActivity) target;
                    // Playback is stopped first, then the player is reset while holding its own
                    // lock.
                    AudioPlayer.getInstance().stop();
                    AudioPlayer player = AudioPlayer.getInstance();
                    synchronized (player) {
                        player.reset();
                    }
                    // The camera listener is reattached before the camera and drill resume.
                    activity.getCameraDisplay().listener = activity;
                    // GUESS (written from callers): resumeCamera/resumeDrill exist nowhere. "退出" mid-course ends the
                    // course: the drill is released and the unfinished end page ("已结束训练") is shown.
                    activity.releaseCurrentDrill();
                    activity.showCourseEndPage();
                    return;
                }
            case 4:
                {
                    RunOutsideActivity activity = (RunOutsideActivity) target;
                    // The run is stopped and the map hidden before the run is marked not running
                    // and the screen finishes.
                    // Same step as DialogActionListener 0 (the twin "结束" of a run below the thresholds).
                    activity.stopLocationService(activity.getServiceConnection());
                    MapView mapView = ((MapDetailBinding) activity.getBinding()).mapView;
                    mapView.setVisibility(View.GONE);
                    activity.getViewModel().pause(false);
                    activity.finish();
                    return;
                }
            case 5:
                {
                    BaseFragment fragment = (SchoolEditFragment) target;
                    // The page path is resolved against the current environment's base URL.
                    WebActivity.startWebActivity(fragment.getContext(),
                            NetworkApi.getInstance().getEnvironmentUrl("apph5/#/fill-missing-school"), "");
                    return;
                }
            default:
                {
                    UserProfileEditActivity activity = (UserProfileEditActivity) target;
                    SchoolEditActivity.launch(activity);
                    return;
                }
        }
    }
}
