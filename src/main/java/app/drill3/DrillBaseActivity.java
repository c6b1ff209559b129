/*
 * Drill screen built on DrillH5Interaction that adds the steps around a run: memory logs at
 * create, start, end and destroy, a champion start request after alignment, a guide hint per
 * exercise type, routing of detection boxes, and the screens opened after a drill. Reports and
 * exits lead to the one-time rank-option guide, a feedback screen or the report page. Day and
 * count values kept through PrefsUtil cap how often feedback appears per day. The current drill
 * name is held in a static field while an instance lives.
 */
package app.drill3;

import ai.ll.detector.od.BBox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.ChampionTrainRequest;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.settings.DrillFeedBackActivity;
import com.bravevik.app.ui.settings.SetRankOpActivity;
import com.bravevik.app.utils.MemInfoUtil;
import com.bravevik.app.R;

public class DrillBaseActivity extends DrillH5Interaction {
    private static final String TAG = "DrillBaseActivity";
    /**
     * Static, so it is shared by all instances. onCreate sets it from the drill data and any
     * onDestroy clears it, so with two instances alive the first one destroyed clears it for the
     * other.
     */
    public static String drillName;

    /**
     * The one-time rank-option guide takes priority over feedback. Until "rank.op.guide.show" is
     * stored, and unless this is an exam rank, only the guide opens, with its last argument true.
     * After that, the feedback screen opens when the record's feedback is enabled, within the
     * daily cap.
     */
    public static void showEndFeedback(Context context, RecordRsp notifyMsg, boolean isExamRank) {
        Gson gson = new Gson();
        boolean isRankOpGuideShow = PrefsUtil.getBoolean(context, "rank.op.guide.show", false);
        if (!isRankOpGuideShow && !isExamRank) {
            try {
                SetRankOpActivity.startWithDrill(context, gson.toJson(notifyMsg.getData()), true);
                // The flag is stored only after startWithDrill returns, so if building or starting
                // the guide throws, the exception is logged and the guide is tried again next
                // time.
                PrefsUtil.putBoolean(context, "rank.op.guide.show", true);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        } else if (notifyMsg != null && notifyMsg.getData() != null && notifyMsg.getData().getFeedback() != null
                && notifyMsg.getData().getFeedback().isEnabled()) {
            String today = DateUtil.format2(System.currentTimeMillis(), "yyyy-MM-dd");
            String shownDay = PrefsUtil.getString(context, "drill.feedback.dialog.day", null);
            // PrefsUtil.getInt and putInt take the default or value first and the context last,
            // unlike getString and putString.
            int count = PrefsUtil.getInt(0, "drill.feedback.dialog.count", context);
            LogUtils.info(TAG, "closeEndViewByUser day: " + shownDay + " count : " + count);
            // The dialog is shown at most visible_limit times per day
            if (today.equals(shownDay) && count >= notifyMsg.getData().getFeedback().getVisible_limit()) {
                return;
            }
            String json = gson.toJson(notifyMsg.getData());
            Intent intent = new Intent(context, DrillFeedBackActivity.class);
            intent.putExtra("drill.record", json);
            intent.putExtra("drill.scene", 1);
            // The context can be the application context passed by onRankReport, and starting an
            // activity from a non-activity context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            PrefsUtil.putString(context, "drill.feedback.dialog.day", today);
            // Counts up on the same day and restarts at 1 on a new day; for example, count 1 today
            // becomes 2.
            PrefsUtil.putInt(today.equals(shownDay) ? count + 1 : 1, "drill.feedback.dialog.count", context);
        }
    }

    private View startTipView;

    /**
     * Tip over the scene before the drill starts; drills hide it when they start (startDrill,
     * hideStartTip). Found by id in the drill layout; a layout without one gets a detached view,
     * so hiding it is harmless. Written from callers (GameSuperBubble, VitalCapacityDrill).
     */
    public View getStartTipView() {
        // Looked up only on the first call; after that the result, real or fallback, is reused.
        if (startTipView == null) {
            View view = findViewById(R.id.start_tip_view);
            startTipView = view != null ? view : new View(getContext());
        }
        return startTipView;
    }

    /**
     * Playback-speed button of the video drills: a label like "1.0X" with its icon above. The
     * move drill shows it and opens the speed dialog from it; the lesson video hides it.
     * Written from callers (MoveDrillFragment, LessonVideoDrill).
     */
    public TextView speedView;
    /**
     * Panel over the scene that the move drill hides while the drill runs and shows again at the
     * end; the lesson video shows it except at the TXP entrance. Written from callers.
     */
    public View zoneView;
    /**
     * Corner panel: top-end outside the drill, moved to the bottom-start corner by the move drill
     * while it runs. Written from callers (MoveDrillFragment initScene/endDrill).
     */
    public View cornerPanel;
    /**
     * Set once the drill scene is built (initScene); until then the speed button ignores clicks
     * and is not shown again. Written from callers (MoveDrillFragment).
     */
    public boolean sceneBuilt;

    @Override
    public void findViews() {
        // The base views are found first; any of the three ids missing from the layout leaves its
        // field null.
        super.findViews();
        // written from callers: ids chosen for the generated R
        speedView = findViewById(R.id.tv_speed);
        zoneView = findViewById(R.id.cl_zone);
        cornerPanel = findViewById(R.id.cl_corner_panel);
    }

    @Override
    public void initScene() {
        super.initScene();
        // Set only after super.initScene returns, so the flag stays false if the base setup
        // throws.
        sceneBuilt = true;
    }

    /** True for a live lesson or a live exercise room; those exits never offer the unfinished-drill feedback. */
    public boolean isLiveOrExerciseRoom() {
        return isLive() || isInLive();
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onRankReport(RecordRsp recordRsp) {
        // Passes the application context and this screen's exam-rank state to the shared static
        // check.
        showEndFeedback(getApplicationContext(), recordRsp, isExamRank());
    }

    /**
     * prepareExitDrill runs first. Then, only for an exit that is neither live nor an exercise
     * room and shows no report, a random roll and a daily cap decide whether the unfinished-drill
     * feedback screen opens.
     */
    @Override
    public final void onExitDrill(boolean showReport) {
        prepareExitDrill();
        Context appContext = getApplicationContext();
        BaseDrill drill = getDrillData();

        // Stays an empty string when there is no record.
        String examId = "";
        if (this.record != null) {
            examId = this.record.getRecord_id();
        }

        if (!isLiveOrExerciseRoom() && !showReport) {
            // nextInt(100) gives 0 to 99, and only 0 to 9 pass the check below.
            int random = new java.util.Random().nextInt(100);

            // Feedback for an unfinished drill is offered randomly in about one of ten exits
            boolean showFeedback = false;
            if (random < 10) {
                showFeedback = true;
            }
            LogUtils.info(TAG, "exitDrill randomly showFeedback : " + showFeedback);

            if (showFeedback) {
                int count = PrefsUtil.getInt(0, "drill.unfinish.feedback.count", appContext);
                String today = DateUtil.format2(System.currentTimeMillis(), "yyyy-MM-dd");
                String shownDay = PrefsUtil.getString(appContext, "drill.unfinish.feedback.day", null);
                LogUtils.info(TAG, "exitDrill showFeedback shownDay: " + shownDay + " shownCount: " + count);
                // At most two of these screens per day. With today's count at 0 or 1 the screen
                // opens and the count goes up; at 2 it is skipped until the date changes, and then
                // the count restarts at 1. The random roll comes before this cap.
                if (!today.equals(shownDay) || count < 2) {
                    PrefsUtil.putInt(today.equals(shownDay) ? count + 1 : 1, "drill.unfinish.feedback.count", appContext);
                    PrefsUtil.putString(appContext, "drill.unfinish.feedback.day", today);
                    Intent intent = new Intent(appContext, DrillFeedBackActivity.class);
                    intent.putExtra("drill.name", drill.name);
                    intent.putExtra("drill.display_name", drill.display_name);
                    intent.putExtra("drill.picture", drill.picture);
                    intent.putExtra("drill.exam.id", examId);
                    // Scene 2 marks an unfinished-drill exit, unlike scene 1 from showEndFeedback.
                    // No record JSON is sent, only the drill's names, picture and exam id.
                    intent.putExtra("drill.scene", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MemInfoUtil.Companion.logMemoryInIO(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        if (getDrillData() != null) {
            // Read after super.onCreate returns. Without drill data the static name keeps whatever
            // value it held before.
            drillName = getDrillData().name;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MemInfoUtil.Companion.logMemoryInIO(TAG, "onDestroy");
        drillName = null;
    }

    @Override
    public void startDrill() {
        // Memory is logged before the base start and, in endDrill, after the base end.
        MemInfoUtil.Companion.logMemoryInIO(TAG, "startDrill");
        super.startDrill();
    }

    @Override
    public void endDrill() {
        super.endDrill();
        MemInfoUtil.Companion.logMemoryInIO(TAG, "endDrill");
    }

    @Override
    public void onPreAlignSuccess() {
        super.onPreAlignSuccess();
        LogUtils.info(TAG, "onPreAlignSuccess : " + getDrillData().event_type);
        // Only champion events send the start request. Putting the constant first means a null
        // event_type simply skips it.
        if ("champion".equals(getDrillData().event_type)) {
            ChampionTrainRequest request = new ChampionTrainRequest(getDrillData().event_id, getDrillData().event_extra);
            // The subscription goes to addDisposable. Success and errors are only logged, and
            // nothing else here reacts to the result.
            addDisposable(NetworkApi.getInstance().startChampionTrain(request)
                    .subscribe(rsp -> LogUtils.info(TAG, "startChampionTrain done"),
                            e -> LogUtils.exception("DrillBaseActivity", e)));
        }
    }

    @Override
    public void playGuideHint() {
        // The base hint plays first. Each known playing_type then gets its own hint, matched by
        // exact string, and unknown types add nothing more.
        super.playGuideHint();
        switch (getDrillData().playing_type) {
            case "jumping_jacks":
            case "jumping_jacks_landscape": {
                showHintOnUi(3000L, "lottie/jumping_jack", false);
                return;
            }
            case "tuck_jump": {
                showHintOnUi(3000L, "lottie/jump", false);
                return;
            }
            case "warm_up_small_step": {
                showHintOnUi(3000L, "lottie/warm_up_small_step", false);
                return;
            }
            case "high_knees_clapping": {
                showHintOnUi(3000L, "lottie/highkneesClapping", false);
                return;
            }
            case "tramping": {
                // Frame animations replace Lottie for tramping and push_up. The %04d pattern
                // formats a four-digit zero-padded number, such as jumping_ani_0001.
                showFrameAnimHint(1, 75, "jumping_ani_%04d");
                return;
            }
            case "side_lunge": {
                showHintOnUi(3000L, "lottie/side_lunge", false);
                return;
            }
            case "hip_bridge_hold":
            case "hip_bridge_tempo":
            case "hip_bridge": {
                showHintOnUi(3000L, "lottie/hip_bridge", false);
                return;
            }
            case "sit_up": {
                showHintOnUi(3000L, "lottie/situp", false);
                return;
            }
            case "push_up": {
                showFrameAnimHint(1, 71, "push_up_ani_%04d");
                return;
            }
            case "crunches": {
                showHintOnUi(3000L, "lottie/crunches", false);
                return;
            }
            case "crunches_side": {
                showHintOnUi(3000L, "lottie/crunches_side", false);
                return;
            }

            case "crunches_reverse": {
                showHintOnUi(3000L, "lottie/crunches_reverse", false);
                return;
            }
            case "squat_original": {
                showHintOnUi(3000L, "lottie/squat_original", false);
                return;
            }
            case "lying_leg_raise": {
                showHintOnUi(3000L, "lottie/LyingLegRaise", false);
                return;
            }
            // Matched as spelled in the drill data, while the asset path uses a different
            // spelling.
            case "quick_reponse": {
                showHintOnUi(3000L, "lottie/quick_response", false);
                return;
            }
            case "sit_and_reach":
            case "sit_and_reach_physical_test": {
                showHintOnUi(3000L, "lottie/sit_and_reach", false);
                return;
            }
            case "hold_v": {
                showHintOnUi(3000L, "lottie/hold_v", false);
                return;
            }
            case "squat_v": {
                showHintOnUi(3000L, "lottie/squat_v", false);
                return;
            }
            case "high_jump_response": {
                showHintOnUi(3000L, "lottie/high_jump_response", false);
                return;
            }
            case "balance_sparrow": {
                // Shows a drawable with priority argument 1 and no extra, not an animation.
                showHintWithPriority(3000, 1, R.drawable.ic_balance_sparrow, null);
                return;
            }
            case "squat_jacks_close": {
                showHintOnUi(3000L, "lottie/squat_jacks_close", false);
                return;
            }
            default:
                break;
        }
    }

    /**
     * Before drillStarted() is true, boxes go to the alignment view; after that they go to the
     * drill's detect view, so each box is drawn on one view only.
     */
    public void drawBox(BBox box) {
        (drillStarted() ? drawDetectView : alignDetectView).draw(box);
    }

    /**
     * Runs the same one-time guide check as showEndFeedback, but passes false and has no
     * try/catch. Once the guide has been shown, or for an exam rank, the report page opens with
     * the record's report URL.
     */
    @Override
    public void onReportResult(RecordRsp recordRsp) {
        boolean isRankOpGuideShow = PrefsUtil.getBoolean(getApplicationContext(), "rank.op.guide.show", false);
        if (!isRankOpGuideShow && !isExamRank()) {
            SetRankOpActivity.startWithDrill(getApplicationContext(), new Gson().toJson(recordRsp.getData()), false);
            PrefsUtil.putBoolean(getApplicationContext(), "rank.op.guide.show", true);
        } else {
            ReportActivity.startReport(getApplicationContext(), recordRsp.getData().getReport_url(), true);
        }
    }

    /**
     * Called with a drill's session; the base does nothing, DrillCourseActivity overrides it.
     */
    public void onDrillSession(com.fenratia.gsport.ui.base.DrillSession session) {
    }
}
