/*
 * Live training screen built on the solo drill screen that can run an interactive round inside the
 * live session. launchDrill takes a drill intro response, merges plan and event fields from this
 * screen's own drill data into it, and creates a drill controller. It wires that controller to
 * this activity, the camera display, the timer view and drillListener. While a controller is set,
 * isInDrill2 is true, the base timer stays untouched, and pause, resume and debug taps go to the
 * controller. DrillListener turns controller callbacks into UI updates, and onDrillFinished
 * returns the panel to the training view; releaseDrill tears the controller down when the screen
 * is destroyed.
 */
package app.privoria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.drill3.DrillBaseActivity;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gsport.ui.base.DrillApi;
import com.fenratia.gsport.ui.base.HideOnAnimEndListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillActionRunnable;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import com.bravevik.app.utils.DrillActivityHelper;
import debug.DebugConfig;
import app.animation.PanelClickRouter;
import app.platform.DebugLog;
import tasks.ActivityUiTask;
import app.drill2.UiTask;

public class LiveDrillActivity extends SoloDrillActivity {

    public static final int INITIAL_FLAG = 0;

    /**
     * One listener for the activity's lifetime, handed to each new controller through
     * setApiListener.
     */
    public final DrillListener drillListener = new DrillListener();

    /**
     * Non-null only from a successful launchDrill until releaseDrill. Its nullity is what
     * isInDrill2 reports.
     */
    @Nullable
    public DrillBaseActivity drillController;

    public TextView roundLabel;

    public TextView timerView;
    public TextView hintView;
    public TextView interactToggle;
    public TextView scoreView;
    public View countView;
    public View countTitleView;
    public View interactPanel;

    /**
     * Starts true, and findViews confirms it by calling setInteractEnabled(true).
     */
    public boolean interactEnabled = true;
    /**
     * Both release flags are set together in releaseDrill, even when no controller was running.
     */
    public boolean cameraReleased;
    public boolean drillReleased;

    public ImageView placeholderIcon;

    /** The message list; ListPageActivity binds it in findViews. */
    public RecyclerView recyclerView;

    /**
     * Static access to mHandler, used by DrillListener.onDrillFinished to post its delayed
     * follow-up.
     */
    public static Handler handler(LiveDrillActivity activity) {
        return activity.mHandler;
    }

    @Override
    public final void onStartTimer() {
        // During an in-live round the controller drives timerView through setTv_time, so the base
        // timer is neither started nor stopped.
        if (!isInDrill2()) {
            super.onStartTimer();
        }
    }

    @Override
    public final void onStopTimer() {
        if (!isInDrill2()) {
            super.onStopTimer();
        }
    }

    @Override
    public final boolean isInDrill2() {
        return drillController != null;
    }

    @Override
    public void findViews() {
        super.findViews();
        ConstraintLayout rootView = findViewById(R.id.rootView);
        roundLabel = findViewById(R.id.round_label);
        timerView = findViewById(R.id.timer_view);
        setTypeface(timerView, getScoreTypeface());
        hintView = findViewById(R.id.hint_view);
        scoreView = findViewById(R.id.score_view);
        setTypeface(scoreView, getScoreTypeface());
        placeholderIcon = findViewById(R.id.placeholder_icon);
        countView = findViewById(R.id.count_view);
        countTitleView = findViewById(R.id.count_title_view);
        interactPanel = findViewById(R.id.interact_panel);

        mHandler.post(timerRunnable);

        interactToggle = findViewById(R.id.interact_toggle);
        interactToggle.setOnClickListener(new PanelClickRouter(this, 16));
        // This runs before startDrill; refreshDrillScore inside it only runs if a record already
        // exists.
        setInteractEnabled(true);

        // The screen opens in the training view; launchDrill switches it to the round view.
        resetToTrainingView();

        startDrill();

        setDrillStarted(true);

        // getRecord() and currentDrill's lives bean are used here without null checks, after
        // startDrill.
        getRecord().setLive_id(currentDrill.getLivesBean().getLive_id());
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseDrill also handles a null controller, so it runs whether or not a round was
        // launched.
        releaseDrill();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (drillController != null) {
            drillController.manualPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drillController != null) {
            drillController.manualResume();
        }
    }

    @Override
    public void onScreenClicked() {
        // Outside debug builds a tap does nothing here, and super is not called, so the base tap
        // handling never runs on this screen.
        if (DebugConfig.isDebug()) {
            if (drillController != null) {
                drillController.switchDrawPoint();
            }
        }
    }

    /** Runs when a round has finished, from drillListener.onDrillFinished; LiveDrillPanel records the round and reopens its panel. */
    public void onRoundStart() {
    }

    /** Index of the course drill the round runs, null when none is picked; LiveDrillPanel keeps it. */
    public Integer getCurrentDrillIndex() {
        return null;
    }

    /**
     * The label uses 0xB2FFFFFF, which is white at alpha 0xB2 (about 70%). launchDrill undoes each
     * of these changes for the round view.
     */
    public final void resetToTrainingView() {
        countView.setVisibility(View.GONE);
        countTitleView.setVisibility(View.GONE);
        roundLabel.setText("训练时间");
        roundLabel.setTextColor(0xB2FFFFFF);
        placeholderIcon.setVisibility(View.VISIBLE);
        interactPanel.setVisibility(View.GONE);
    }

    /**
     * Turning interaction off shows "-" as the score and hides the camera view while keeping its
     * space (INVISIBLE). A running round is then ended through the same onDrillFinished path a
     * controller finish uses. Otherwise minimizeCamera(false) is called only when the camera view
     * is scaled below 1.
     */
    public final void setInteractEnabled(boolean enabled) {
        interactEnabled = enabled;
        if (interactEnabled) {
            interactToggle.setText("互动开");
            interactToggle.setBackgroundResource(R.drawable.gsport_live_btn_soild_red);
            if (getRecord() != null) {
                refreshDrillScore();
            }
            cv_camera.setVisibility(View.VISIBLE);
        } else {
            interactToggle.setText("互动关");
            interactToggle.setBackgroundResource(R.drawable.gsport_live_btn_empty_gray);
            scoreView.setText("-");
            cv_camera.setVisibility(View.INVISIBLE);
            if (isInDrill2()) {
                drillListener.onDrillFinished();
            } else if (cv_camera.getScaleX() < 1.0f) {
                minimizeCamera(false);
            }
        }
    }

    /**
     * Teardown order: hide the end view, detach the camera display, stop detection, release the
     * controller, and finally null it so isInDrill2 turns false. A second call skips the
     * controller part.
     */
    public final void releaseDrill() {
        if (drillController != null) {
            drillController.getDrillEndView().setVisibility(View.GONE);
            drillController.setCameraDisplay(null);
            setDetect(false);
            drillController.manualRelease();
            drillController = null;
        }
        cameraReleased = true;
        drillReleased = true;
    }

    public final class DrillListener implements DrillApi.ApiListener {
        public final LiveDrillActivity activity = LiveDrillActivity.this;

        @Override
        public void onHitScore(int score, boolean force) {
            // Forced scores are dropped entirely; other scores go to the activity, then a kind-0
            // DispatchRunnable refreshes the score text on the UI thread.
            if (force) {
                return;
            }
            activity.onHitScore(score, force);
            runOnUiThread(new DispatchRunnable(this, 0));
        }

        @Override
        public void onHit(boolean first, int score, boolean isReplay) {
            if (isReplay) {
                return;
            }
            // For these four playing types every hit is counted as 1, whatever the controller
            // reported; for example, a long_jump hit arriving with score 215 is forwarded as 1.
            String playingType = drillController.getDrillData().playing_type;
            if ("running".equals(playingType)
                || "long_jump".equals(playingType)
                || "long_jump_physical_test".equals(playingType)
                || "sit_and_reach_physical_test".equals(playingType)) {
                score = 1;
            }
            activity.onHit(first, score, isReplay);
            runOnUiThread(new UiTask(this, 1));
        }

        @Override
        public void onFinish(boolean success, int errCode, boolean isCooperation) { // written from callers: the controller's round end
            onDrillFinished();
        }

        @Override
        public void onResult(int resultSeconds, boolean needSyncScore) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onCancel() {
        }

        /**
         * Hands the camera display's listener back to this activity, since launchDrill gave the
         * display to the controller. It then restores the camera and the training view, adds 10
         * exp to the record, and posts DrillDispatchRunnable kind 7 after 500 ms.
         */
        public void onDrillFinished() {
            onRoundStart();
            getCameraDisplay().listener = LiveDrillActivity.this;
            minimizeCamera(false);
            resetToTrainingView();
            onActionFinished();
            getRecord().addExp(10);
            handler(LiveDrillActivity.this).postDelayed(new DrillDispatchRunnable(this, 7), 500L);
        }

        @Override
        public void onRecordReady(RecordRsp gameRecord) {
        }

        @Override
        public void onPause2() {
        }

        @Override
        public void onResume2() {
        }

        @Override
        public void onDrillEnd() {
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onTimeout(int errorCode) {
            // Forwards the timeout first, then posts ActivityUiTask kind 1 to the UI thread.
            activity.onTimeout(errorCode);
            runOnUiThread(new ActivityUiTask(this, 1));
        }

        @Override
        public void onDrillStart() {
        }
    }

    /**
     * On a failed response only the response's message is toasted and no controller is created.
     */
    public static void launchDrill(LiveDrillActivity activity, boolean landscape, String entrance, DrillIntroRsp rsp) {
        if (rsp.isSuccess()) {
            BaseDrill drill = rsp.getData();
            DebugLog.appendAndLog(new StringBuilder("launchDrill type: ").append(drill.playing_type).append(" name: "),
                    drill.display_name, "LiveDrillActivity");
            BaseDrill param = activity.getDrillData();
            // Plan id, train item id and progress replace the response's values only when this
            // screen has them (non-null, or progress above 0). For example, a local progress_mills
            // of 0 keeps the response's progress. Homework, competition, event type and entrance
            // are always overwritten, even with null.
            if (param.plan_day_id_v2 != null) {
                drill.plan_day_id_v2 = param.plan_day_id_v2;
            }
            if (param.train_item_id != null) {
                drill.train_item_id = param.train_item_id;
            }
            if (param.progress_mills > 0) {
                drill.progress_mills = param.progress_mills;
            }
            drill.homework_id = param.homework_id;
            drill.competition_id = param.competition_id;
            drill.event_type = param.event_type;
            drill.entrance = param.entrance;
            // All four best values are reset to 0 for this round, whatever the response carried.
            drill.best_counts = 0;
            drill.best_milliseconds = 0;
            drill.best_score = 0;
            drill.best_metric_amount = 0;
            activity.getActivity();
            // If no controller is created for this drill, the method ends here with the screen
            // unchanged and no message.
            activity.drillController = DrillActivityHelper.createDrillInstance(drill);
            if (activity.drillController != null) {
                // landscape is the command's hideVideo: the camera goes full size, the coach card hidden when set.
                activity.minimizeCamera(landscape); // written from callers
                activity.roundLabel.setText("本轮互动");
                activity.roundLabel.setTextColor(0xFFF7C22B);
                activity.placeholderIcon.setVisibility(View.GONE);
                activity.interactPanel.setVisibility(View.VISIBLE);

                // Setup order on the controller: parent, live flag, activity, listener, drill data
                // and camera display before manualInit(null), then the timer view, then detection.
                // releaseDrill undoes the camera display and detection steps.
                activity.drillController.setParentApi(activity);
                activity.drillController.setInLive(true);
                activity.drillController.setActivity(activity.getActivity());
                activity.drillController.setApiListener(activity.drillListener);
                activity.drillController.setDrillData(drill);
                activity.drillController.setCameraDisplay(activity.getCameraDisplay());
                activity.drillController.manualInit(null);
                activity.drillController.setTv_time(activity.timerView);
                activity.setDetect(true);
                String displayName = drill.display_name;
                activity.drillNameLayout.setVisibility(View.VISIBLE);
                activity.drillNameLayout.setBackgroundColor(0x80000000);
                activity.drillNameText.setText(displayName);
                activity.drillNameIcon.setVisibility(View.VISIBLE);
                // after(2000) delays the fade-out from the start of the set. The banner fades in
                // over 0–300 ms, stays fully visible until 2000 ms, fades out by 2300 ms, and
                // HideOnAnimEndListener then runs.
                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(activity.drillNameLayout, "alpha", 0, 1f).setDuration(300));
                set.play(ObjectAnimator.ofFloat(activity.drillNameLayout, "alpha", 1f, 0).setDuration(300))
                    .after(2000);
                set.addListener(new HideOnAnimEndListener(activity));
                set.start();
                // Posted to fire at 2000 ms, when the name banner starts fading out.
                activity.mHandler.postDelayed(new DrillActionRunnable(18, activity,entrance), 2000);
            }
        } else {
            activity.toastShort(rsp.getMsg());
        }
    }
}
