package app.drill3;

import ai.ll.detector.od.BBox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.RecordRsp;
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

public class DrillBaseActivity extends DrillH5Interaction {
    private static final String TAG = "DrillBaseActivity";
    public static String drillName;

    public static void showEndFeedback(Context context, RecordRsp notifyMsg, boolean isExamRank) {
        Gson gson = new Gson();
        boolean isRankOpGuideShow = PrefsUtil.getBoolean(context, "rank.op.guide.show", false);
        if (!isRankOpGuideShow && !isExamRank) {
            try {
                SetRankOpActivity.startWithDrill(context, gson.toJson(notifyMsg.getData()), true);
                PrefsUtil.putBoolean(context, "rank.op.guide.show", true);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        } else if (notifyMsg != null && notifyMsg.getData() != null && notifyMsg.getData().getFeedback() != null
                && notifyMsg.getData().getFeedback().isEnabled()) {
            String today = DateUtil.format2(System.currentTimeMillis(), "yyyy-MM-dd");
            String shownDay = PrefsUtil.getString(context, "drill.feedback.dialog.day", null);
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
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            PrefsUtil.putString(context, "drill.feedback.dialog.day", today);
            PrefsUtil.putInt(today.equals(shownDay) ? count + 1 : 1, "drill.feedback.dialog.count", context);
        }
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public final void onRankReport(RecordRsp recordRsp) {
        showEndFeedback(getApplicationContext(), recordRsp, isExamRank());
    }

    @Override
    public final void onExitDrill(boolean showReport) {
        prepareExitDrill();
        Context appContext = getApplicationContext();
        BaseDrill drill = currentDrill;

        String examId = "";
        if (this.record != null) {
            examId = this.record.getRecord_id();
        }

        if (!isLiveOrExerciseRoom() && !showReport) {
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
                if (!today.equals(shownDay) || count < 2) {
                    PrefsUtil.putInt(today.equals(shownDay) ? count + 1 : 1, "drill.unfinish.feedback.count", appContext);
                    PrefsUtil.putString(appContext, "drill.unfinish.feedback.day", today);
                    Intent intent = new Intent(appContext, DrillFeedBackActivity.class);
                    intent.putExtra("drill.name", drill.name);
                    intent.putExtra("drill.display_name", drill.display_name);
                    intent.putExtra("drill.picture", drill.picture);
                    intent.putExtra("drill.exam.id", examId);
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
        LogUtils.info(TAG, "onPreAlignSuccess : " + currentDrill.event_type);
        if ("champion".equals(currentDrill.event_type)) {
            ChampionTrainRequest request = new ChampionTrainRequest(currentDrill.event_id, currentDrill.event_extra);
            addDisposable(NetworkApi.getInstance().startChampionTrain(request)
                    .subscribe(new com.google.android.exoplayer2.video.e_2(2),
                            e -> LogUtils.exception("DrillBaseActivity", e)));
        }
    }

    @Override
    public void playGuideHint() {
        super.playGuideHint();
        switch (getDrillData().playing_type) {
            case "jumping_jacks":
            case "jumping_jacks_landscape": {
                i0(3000L, "lottie/jumping_jack", false);
                return;
            }
            case "tuck_jump": {
                i0(3000L, "lottie/jump", false);
                return;
            }
            case "warm_up_small_step": {
                i0(3000L, "lottie/warm_up_small_step", false);
                return;
            }
            case "high_knees_clapping": {
                i0(3000L, "lottie/highkneesClapping", false);
                return;
            }
            case "tramping": {
                h0(1, 75, "jumping_ani_%04d");
                return;
            }
            case "side_lunge": {
                i0(3000L, "lottie/side_lunge", false);
                return;
            }
            case "hip_bridge_hold":
            case "hip_bridge_tempo":
            case "hip_bridge": {
                i0(3000L, "lottie/hip_bridge", false);
                return;
            }
            case "sit_up": {
                i0(3000L, "lottie/situp", false);
                return;
            }
            case "push_up": {
                h0(1, 71, "push_up_ani_%04d");
                return;
            }
            case "crunches": {
                i0(3000L, "lottie/crunches", false);
                return;
            }
            case "crunches_side": {
                i0(3000L, "lottie/crunches_side", false);
                return;
            }

            case "crunches_reverse": {
                i0(3000L, "lottie/crunches_reverse", false);
                return;
            }
            case "squat_original": {
                i0(3000L, "lottie/squat_original", false);
                return;
            }
            case "lying_leg_raise": {
                i0(3000L, "lottie/LyingLegRaise", false);
                return;
            }
            case "quick_reponse": {
                i0(3000L, "lottie/quick_response", false);
                return;
            }
            case "sit_and_reach":
            case "sit_and_reach_physical_test": {
                i0(3000L, "lottie/sit_and_reach", false);
                return;
            }
            case "hold_v": {
                i0(3000L, "lottie/hold_v", false);
                return;
            }
            case "squat_v": {
                i0(3000L, "lottie/squat_v", false);
                return;
            }
            case "high_jump_response": {
                i0(3000L, "lottie/high_jump_response", false);
                return;
            }
            case "balance_sparrow": {
                d0(R.drawable.ic_balance_sparrow, 3000, 1, null);
                return;
            }
            case "squat_jacks_close": {
                i0(3000L, "lottie/squat_jacks_close", false);
                return;
            }
            default:
                break;
        }
    }

    public void drawBox(BBox box) {
        (drillStarted() ? drawDetectView : alignDetectView).draw(box);
    }

    @Override
    public final void onReportResult(RecordRsp recordRsp) {
        boolean isRankOpGuideShow = PrefsUtil.getBoolean(getApplicationContext(), "rank.op.guide.show", false);
        if (!isRankOpGuideShow && !isExamRank()) {
            SetRankOpActivity.startWithDrill(getApplicationContext(), new Gson().toJson(recordRsp.getData()), false);
            PrefsUtil.putBoolean(getApplicationContext(), "rank.op.guide.show", true);
        } else {
            ReportActivity.startReport(getApplicationContext(), recordRsp.getData().getReport_url(), true);
        }
    }
}
