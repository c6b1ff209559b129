/*
 * Records one drill session's results in a Record, plus a second Record for player B in two-player
 * PK mode, and uploads them when the drill ends. startDrill creates the records and asks the
 * server for signed upload URLs. Hit, timeout and detection callbacks then update counts, score
 * and metric amount. When the drill's finish rule is met, they stamp the end time and schedule
 * endDrill after a short delay. endDrill closes the records, increments a persisted finished-drill
 * counter and uploads; a failed upload is retried once, then the record is stored locally.
 * onDestroy also stores a record that was never uploaded, and a detected tamper flag on the record
 * stops uploading and ends the activity.
 */
package com.fenratia.gsport.ui.base;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratia.gkid.eventtrack.DrillEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gkid.FeatureReq;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.presign.SignBatchReq;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.utils.ServerDateUtils;
import com.fenratia.gkid.utils.CpuInfo;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.EventTrackHelper.EventName;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gkid.utils.eventtrack.RecordEvent;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.model.record.Records;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import debug.DebugConfig;
import app.audio.DeviceInfoFactory;
import events.UploadRecordSuccess;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Each lifecycle hook it overrides from DrillEndActivity (record init and end, hits, timeouts,
 * frame drawing) also updates the Record fields held here before or after calling the base
 * version.
 */
public class DrillRecordActivity extends DrillEndActivity {

    private static final String TAG = "DrillRecordActivity";
    /**
     * Player A's record. It is null until initRecord runs from startDrill, so code that reaches it
     * before the drill starts must check for null.
     */
    protected @Nullable Record record;

    /**
     * Only created when is2PlayerPK() is true at startDrill; it stays null in single-player
     * drills.
     */
    protected @Nullable Record recordB;
    protected @Nullable String user_course_id;

    /**
     * Server reply from the last successful upload, exposed through getRecordRsp.
     */
    protected @Nullable RecordRsp recordRsp;

    /**
     * Kept only from a successful sign-batch reply; getSign reads the upload scenes from it.
     */
    protected @Nullable SignBatchRsp signBatchRsp;

    /**
     * Target of checkTemper, which runs it on the UI thread: shows a long toast and closes the
     * activity.
     */
    private void finishOnTamper() {
        toastLong("\u68c0\u6d4b\u5230\u975e\u6cd5\u64cd\u4f5c");
        finish();
    }

    /**
     * Scheduled with postDelayed by the Interaction-based onHit once the drill is finished.
     */
    private void endDrillOnHit() {
        endDrill();
    }

    /**
     * Scheduled with postDelayed by onHit(boolean) once the drill is finished.
     */
    private void endDrillOnHitDelayed() {
        endDrill();
    }

    /**
     * A reply with a non-zero or null code, or without data, is ignored. The field then keeps its
     * earlier value, so with no good reply getSign and the URL getters return null.
     */
    public void onSignBatchResult(SignBatchRsp signBatchRsp) throws Exception {
        if (signBatchRsp.getCode() != null && signBatchRsp.getCode() == 0
                && signBatchRsp.getData() != null) {
            this.signBatchRsp = signBatchRsp;
        }
    }

    private static void logSignBatchError(Throwable throwable) throws Exception {
        LogUtils.errorWithThrowable(TAG, "signBatch", throwable);
    }

    public void onUploadRecordSuccess(Record record, RecordRsp recordRsp) throws Exception {
        // Marked before anything else so that onDestroy does not also store this record locally.
        record.setUploaded(true);

        this.recordRsp = recordRsp;

        // An S grade in a playing type starting with "bball" clears the cached drill-details
        // response for this drill, so the next request for it goes to the server.
        if (recordRsp != null
                && recordRsp.getData() != null
                && "S".equals(recordRsp.getData().getScore_grade())
                && getDrillData().playing_type.startsWith("bball")) {
            NetworkApi.getInstance()
                    .clearCache("api/course/drill_details_v2",
                            "drill_id=" + getDrillData().name + "&simple=false");
        }

        // Hands the reply to the base class, which gets null instead when both upload attempts
        // fail.
        onRecordUpload(recordRsp);
        EventBus bus = EventBus.getDefault();
        if (recordRsp != null && recordRsp.getData() != null) {
            recordRsp.getData().getBurned_calories();
        }
        record.getBegin_time();
        record.getEnd_time();
        // Posted on the default EventBus once per successful upload, so subscribers elsewhere can
        // react to the new record.
        bus.post(new UploadRecordSuccess());
    }

    /**
     * Recomputes the record's metric amount from the drill definition, then checks the tamper
     * flag. Callers run this after each score or count change so that isDrillFinished sees the
     * current metric.
     */
    private void updateMetricAmount() {
        getRecord().updateMetricAmount(getDrillData());
        checkTemper();
    }

    /**
     * The duration is measured from the record's begin time to now; e.g. begin at 10,000 ms and
     * now 70,000 ms gives 60,000. Drill and record fields are only filled when those objects
     * exist, and the event is stored under the enum constant's name.
     */
    public void addDrillEvent(EventName name) {
        DrillEvent de = new DrillEvent();
        if (getDrillData() != null) {
            de.setPlaying_type(getDrillData().playing_type);
            de.setDrill_id(getDrillData().name);
        }
        if (getRecord() != null) {
            de.setRecord_id(getRecord().getRecord_id());
            de.setDurationMills(System.currentTimeMillis() - getRecord().getBegin_time());
        }
        addResult(name.name(), de);
    }

    /**
     * Saves the request body, built the same way as for upload, under the record type, so it can
     * be sent later instead of being lost.
     */
    public void addDrillRecord(@NonNull Record recordA, @Nullable Record recordB) {
        UploadInfoHelper.getInstance()
                .addDrillRecord(getApplicationContext(),
                        getRecordType(), getRecordReq(recordA, recordB));
    }

    /**
     * Requires an initialized record. The interaction is appended to the record before the base
     * class handles it.
     */
    @Override
    @CallSuper
    public void addInteraction(Interaction interaction, Action action) {
        final Record record = getRecord();
        Record.InteractionsBean ib = new Record.InteractionsBean();
        ib.setData(interaction, action, record);
        record.addInteraction(ib);
        super.addInteraction(interaction, action);
    }

    public void checkTemper() {
        if (isTamperDetected()) {
            // Finishing goes through runOnUiThread, so the toast and finish happen on the UI
            // thread whichever thread made the check.
            runOnUiThread(() -> finishOnTamper());
        }
    }

    public boolean checkTimeTampered() {
        if (getRecord() == null) {
            return false;
        }
        return getRecord().checkTimeTampered();
    }

    /**
     * Detection statistics count only frames that have a human result, are not a switch of human,
     * and arrive after the drill started. Detection time is then added separately for the body
     * model and the ball model, each when present.
     */
    @Override
    public boolean drawHumanAction(HumanResult humanResult,
                                   int activeGoalCheck,
                                   int rangeFilterDelay,
                                   boolean changeHuman) {
        boolean done = super.drawHumanAction(humanResult, activeGoalCheck,
                rangeFilterDelay, changeHuman);

        if (humanResult != null && !changeHuman && drillStarted()) {
            getRecord().incBody_detect_count();
            if(humanResult.getBodyModel() != null){
                getRecord().addDetectMills(humanResult.getBodyModel(), humanResult.getBodyDetectMills());
            }
            if (humanResult.getBallModel() != null) {
                getRecord().addDetectMills(humanResult.getBallModel(), humanResult.getBallDetectMills());
            }
        }

        return done;
    }

    /**
     * For each drawn frame after start, the image count grows and onLastHit receives the time
     * since the last hit. With no hit yet, elapsed drill time is sent instead; e.g. last hit at
     * 5,000 ms and now 8,000 ms gives 3,000.
     */
    @Override
    public void drawObject(boolean changeHuman) {
        super.drawObject(changeHuman);
        if (drillStarted()) {
            getRecord().incImage_count();
            onLastHit(getRecord().getLastHitMills() == 0
                    ? getElapsedMills()
                    : System.currentTimeMillis() - getRecord().getLastHitMills());
        }
    }

    /**
     * Order matters: endRecord stamps the end time and metrics before completion is judged, and
     * both records are finalized before uploadRecord serializes them.
     */
    @Override
    public void endDrill() {
        super.endDrill();
        endRecord();
        if (isDrillComplete()) {
            record.setIs_complete(1);
        }
        record.setHas_report(true);
        {
            // 累计完成训练次数
            Context context = getContext();
            // The finished-drill count is loaded from preferences on first use, defaulting to 0.
            // It is then incremented and written back to both the static field and preferences;
            // e.g. a stored 4 becomes 5.
            Integer finishDrillNum = ServerDateUtils.finishDrillNum;
            if (finishDrillNum == null) {
                if (finishDrillNum == null) {
                    ServerDateUtils.finishDrillNum = PrefsUtil.getInt(0, "finishDrillNum", context);
                }
                ServerDateUtils.finishDrillNum.intValue();
            }
            Integer currentNum = ServerDateUtils.finishDrillNum;
            if (currentNum != null) {
                PrefsUtil.putInt(ServerDateUtils.finishDrillNum = currentNum + 1, "finishDrillNum", context);
            }
        }
        // recordB was created in startDrill under the same is2PlayerPK condition, so it is present
        // here.
        if (is2PlayerPK()) {
            endRecordB();
            if (recordB.isDrillComplete(getDrillData())) {
                recordB.setIs_complete(1);
            }
            recordB.setHas_report(true);
        }
        // Starts the upload as attempt 0, which also logs the completion event once.
        uploadRecord(record, recordB);
    }

    @CallSuper
    @Override
    public void endRecord() {
        // When the record reports tampered time, everything below is skipped, leaving end time,
        // metrics and device info unset.
        super.endRecord();
        if (checkTimeTampered()) {
            return;
        }
        record.setEnd_time(System.currentTimeMillis());
        updateMetricAmount();
        record.setRank_authority(getRank_authority());
        {
            // Device details (CPU core count and maximum frequency) are attached to the record for
            // the server.
            FeatureReq phoneInfo = DeviceInfoFactory.buildFeatureReq();
            phoneInfo.setCpu_core_num(CpuInfo.getCpuCoreNum());
            phoneInfo.setMax_cpu_freq(CpuInfo.getMaxCpuFreq());
            record.setPhone_info(phoneInfo);
        }
        {
            // Algorithm info is stored as a JSON string. The config part is filled only for
            // jump-rope drills, while model statistics are always included.
            Record.AlgInfo ai = new Record.AlgInfo();
            if (isJumpRope()) {
                ai.setConfig(getAlgInfo());
            }
            ai.setModelStatistics(getRecord().getModelStatistics());
            getRecord().setAlg_info(new Gson().toJson(ai));
        }
    }

    /**
     * Closes player B's record with the current time and its own metric amount. It has no
     * time-tamper check, unlike endRecord.
     */
    @CallSuper
    @Override
    public void endRecordB() {
        super.endRecordB();
        recordB.setEnd_time(System.currentTimeMillis());
        recordB.updateMetricAmount(getDrillData());
    }

    /**
     * Returns the sign of A minus B for the four listed metric types; e.g. A 12 and B 9 gives 3,
     * so the result is 1. Other metric types, or a missing record, give 0.
     */
    public int get2PlayerPkResult() {
        int result = 0;
        if (record != null && recordB != null) {
            switch (getDrillData().metric_type) {
                case "duration":
                case "count":
                case "score":
                case "distance":
                    result = record.getMetric_amount() - recordB.getMetric_amount();
                    result = Integer.compare(result, 0);
                    break;
            }
        }
        return result;
    }

    /**
     * Scene name used both when requesting image upload URLs in signBatch and when looking them up
     * in getImageSignScene.
     */
    public String getAiImageScene() {
        return "drill_image";
    }

    /**
     * Null until a successful sign-batch reply that includes the "client_log" scene.
     */
    @Nullable
    public String getClientLogSignUrl() {
        final SignBatchRsp.Data.Scene scene
                = getSign("client_log");
        if (scene == null) {
            return null;
        }
        return scene.getUpload_url();
    }

    /**
     * Delay in milliseconds between the finishing hit and the scheduled endDrill.
     */
    public int getFinishDelayMills() {
        return 100;
    }

    /**
     * Null until a successful sign-batch reply that includes the "drill_skeleton" scene.
     */
    @Nullable
    public String getHumanLogSignUrl() {
        final SignBatchRsp.Data.Scene scene
                = getSign("drill_skeleton");
        if (scene == null) {
            return null;
        }
        return scene.getUpload_url();
    }

    public @Nullable
    SignBatchRsp.Data.Scene getImageSignScene() {
        return getSign(getAiImageScene());
    }

    /**
     * Returns the field as it is. Before initRecord it is null, which is why several callers test
     * getRecord() == null.
     */
    @Override
    public @NonNull
    Record getRecord() {
        return record;
    }

    @Override
    public @NonNull
    Record getRecordB() {
        return recordB;
    }

    /**
     * In PK mode both records go into one Records wrapper, A first and then B. Otherwise record A
     * alone is the request body.
     */
    public Object getRecordReq(@NonNull Record recordA, @Nullable Record recordB) {
        if (is2PlayerPK()) {
            List<Record> records = new ArrayList<>(2);
            records.add(recordA);
            records.add(recordB);
            Records recordRsp = new Records();
            recordRsp.setRecords(records);
            return recordRsp;
        }
        return recordA;
    }

    @Override
    public RecordRsp getRecordRsp() {
        return recordRsp;
    }

    /**
     * Flags are checked in order and the first true one wins, so isLive takes precedence over
     * isInLive, which takes precedence over is2PlayerPK.
     */
    public String getRecordType() {
        String type;
        if (isLive()) {
            type = "live_record";
        } else if (isInLive()) {
            type = "drill_record_in_live";
        } else if (is2PlayerPK()) {
            type = "local_pk_record";
        } else {
            type = "drill_record";
        }
        return type;
    }

    /**
     * The record's score is truncated to int; e.g. 7.9 becomes 7.
     */
    @Override
    public int getScore() {
        if (getRecord() == null) {
            return 0;
        }
        return (int) getRecord().getScore();
    }

    public int getScoreB() {
        if (getRecordB() == null) {
            return 0;
        }
        return (int) getRecordB().getScore();
    }

    /**
     * Linear search that returns the first scene whose name equals the argument. The argument must
     * not be null, and the result is null when no reply was stored or no scene matches.
     */
    public SignBatchRsp.Data.Scene getSign(String scene) {
        if (signBatchRsp == null
                || signBatchRsp.getData() == null
                || signBatchRsp.getData().getScenes() == null) {
            return null;
        }

        for (final SignBatchRsp.Data.Scene s : signBatchRsp.getData().getScenes()) {
            if (scene.equals(s.getScene())) {
                return s;
            }
        }
        return null;
    }

    public @Nullable
    SignBatchRsp.Data.Scene getVideoSignScene() {
        return getSign("drill_video");
    }

    /**
     * The record is built before super.initRecord, so the base class already sees it. Canvas size
     * is read at this moment, so the root view must already be laid out to give non-zero sizes.
     */
    @CallSuper
    @Override
    public void initRecord() {
        record = new Record();
        record.init(getDrillData());
        record.setDuration(getTimeOneDrill());
        record.setCanvas_width(getCanvasRootView().getWidth());
        record.setCanvas_height(getCanvasRootView().getHeight());
        super.initRecord();
    }

    @CallSuper
    @Override
    public void initRecordB() {
        recordB = new Record();
        recordB.init(getDrillData());
        recordB.setDuration(getTimeOneDrill());
        recordB.setCanvas_width(getCanvasRootView().getWidth());
        recordB.setCanvas_height(getCanvasRootView().getHeight());
        super.initRecordB();
    }

    public boolean isDrillComplete() {
        if (getRecord() == null) {
            return false;
        }
        return getRecord().isDrillComplete(getDrillData());
    }

    /**
     * A "free" finish type never ends the drill automatically. Any other type ends once the record
     * meets the drill's completion rule.
     */
    public boolean isDrillFinished() {
        if ("free".equals(getDrillData().finish_type)) {
            return false;
        }
        return isDrillComplete();
    }

    @Override
    public boolean isRecordBroke(float scale, boolean checkComplete) {
        // The local-tag flag is false here, so a drill without a positive best metric amount never
        // counts as broken.
        return isRecordBroke(scale, checkComplete, false);
    }

    public boolean isTamperDetected() {
        if (getRecord() == null) {
            return false;
        }
        return getRecord().isTamperDetected();
    }

    /**
     * After a tamper detection nothing is saved. Otherwise a record that never uploaded is closed
     * if the drill started, logged as a drill event and stored locally for later upload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isTamperDetected()) {
            return;
        }
        if (record != null && !record.isUploaded()) {
            if (drillStarted()) {
                endRecord();
                if (is2PlayerPK()) {
                    endRecordB();
                }
            }
            // The event name follows is_complete, which only endDrill sets.
            addDrillEvent(record.getIs_complete() == 1 ? EventName.DrillComplete : EventName.DrillNotComplete);
            addDrillRecord(record, recordB);
        }
    }

    @CallSuper
    @Override
    public void onExitClicked() {
        // Once enough successes have been reached, exiting goes through endDrill so the result is
        // reported and uploaded; otherwise the base exit runs.
        if (shouldShowReport()) {
            endDrill();
        } else {
            super.onExitClicked();
        }
    }

    @CallSuper
    public void onHit(boolean isError, int score) {
        // Adds the score rather than replacing it.
        onHit(isError, score, false);
    }

    /**
     * Player B counterpart of onHit. Hits after B's record has ended are only logged, and the
     * interaction bean has no API-listener notification.
     */
    public void onHitB(boolean isError, int score) {
        if (getRecordB().isEnded()) {
            LogUtils.error(TAG, "onHitB: recordB.getEnd_time() = " + getRecordB().getEnd_time());
            return;
        }
        getRecordB().addScore(score);
        onHitB(isError);
        Record.InteractionsBean ib = new Record.InteractionsBean();
        // Exactly one of the success and error markers is 1 and the other null, chosen by isError.
        ib.setData("HitAction",
                getRecordB().getLastInteractionEndTime(),
                isError ? null : 1,
                isError ? 1 : null, null, score);
        getRecordB().addInteraction(ib);
    }

    public void onHitIncrease() {

    }

    @CallSuper
    public void onHitScore(int score) {
        // Adds the score rather than replacing it.
        onHitScore(score, false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with enough successes ends the drill and returns false without passing the key
            // to super. Otherwise the activity finishes with whether a report exists, then the
            // base handler runs.
            if (shouldShowReport()) {
                // 尝试提交结果
                endDrill();
                return false;
            } else {
                finishWithResult(getRecord() != null && getRecord().isHas_report());
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Called for every drawn frame after start with the milliseconds since the last hit; empty
     * here.
     */
    @CallSuper
    public void onLastHit(long lastHitMills) {
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded to whichever records exist, A and/or B.
        super.onPause();
        if (record != null) {
            record.onPause();
        }
        if (recordB != null) {
            recordB.onPause();
        }
    }

    @CallSuper
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Counts camera preview frames only after the drill has started.
        if (drillStarted()) {
            getRecord().incPreview_count();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (record != null) {
            record.onResume();
        }
        if (recordB != null) {
            recordB.onResume();
        }
    }

    public void onScore() {

    }

    @CallSuper
    public void onTimeout(int score) {
        // Timeouts arriving after the record ended are logged and dropped.
        if (getRecord().isEnded()) {
            LogUtils.error(TAG, "onTimeout() isEnded"
                    + ": score = [" + score + "]");
            return;
        }
        getRecord().addScore(score);
        // Raises the fail count before the metric is recomputed, so the metric update sees the new
        // count.
        onTimeout();
        updateMetricAmount();
        Record.InteractionsBean ib = new Record.InteractionsBean();
        // The third marker, 1 here, flags this interaction as a timeout with its score; the
        // success and error markers are null.
        ib.setData("TimeoutAction", getRecord().getLastInteractionEndTime(),
                null, null, 1, score);
        record.addInteraction(ib);
        if (getApiListener() != null) {
            getApiListener().onTimeout(score);
        }
    }

    /**
     * Report is shown only for a started, untampered drill with a positive success target that the
     * record has reached; e.g. target 10 with 10 successes gives true, while a target of 0 gives
     * false.
     */
    public boolean shouldShowReport() {
        if (!drillStarted()) {
            return false;
        }
        if (isTamperDetected()) {
            return false;
        }
        if (getDrill() == null) {
            return false;
        }
        if (getDrill().getRecord_succ_count() <= 0) {
            return false;
        }
        return record.getSucc_count() >= getDrill().getRecord_succ_count();
    }

    public void signBatch() {
        // Skeleton and client-log zip URLs are always requested. The video URL is requested only
        // when video is not turned off, and the AI-image URL only when capAiImages() is true.
        List<SignBatchReq.Scene> scenes = new ArrayList<>();
        scenes.add(new SignBatchReq.Scene("application/octet-stream",
                "zip", "drill_skeleton"));
        scenes.add(new SignBatchReq.Scene("application/octet-stream",
                "zip", "client_log"));
        if (!isCloseVideo()) {
            scenes.add(new SignBatchReq.Scene("video/mp4",
                    "mp4", "drill_video"));
        }
        if (capAiImages()) {
            scenes.add(new SignBatchReq.Scene("application/octet-stream",
                    "zip", getAiImageScene()));
        }
        // Requires record to exist, since its id goes into the request; startDrill calls this
        // after initRecord. The reply is handled on the main thread, and the subscription is
        // tracked by addDisposable.
        addDisposable(NetworkApi.getInstance()
                .signBatch(new SignBatchReq(getDrillData().name, record.getRecord_id(), scenes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SignBatchRsp>() {
                    @Override
                    public void accept(SignBatchRsp signBatchRsp) throws Exception {
                        onSignBatchResult(signBatchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logSignBatchError(throwable);
                    }
                }));
    }

    @Override
    public void startDrill() {
        // Order: base start, then record A, then record B in PK mode, then the URL request that
        // needs record A's id.
        super.startDrill();
        initRecord();
        if (is2PlayerPK()) {
            initRecordB();
        }
        signBatch();
    }

    public void uploadRecord(@NonNull final Record record, @Nullable final Record recordB) {
        uploadRecord(record, recordB, 0);
    }

    /**
     * For count, score and distance, the record is broken when the metric exceeds best times
     * scale; e.g. best 50 and scale 1.2 needs more than 60. For "second" a lower value wins, and
     * only a completed record is checked, and only when checkComplete is set. Any exception is
     * logged and gives false.
     */
    public boolean isRecordBroke(float scale, boolean checkComplete, boolean showLocalTag) {
        try {
            BaseDrill drill = getDrillData();
            if ((showLocalTag || drill.best_metric_amount > 0)
                    && !TextUtils.isEmpty(drill.metric_type)) {

                switch (drill.metric_type) {
                    case "count":
                    case "score":
                    case "distance":
                        return record != null && record.getMetric_amount() > (drill.best_metric_amount * scale);
                    case "second":
                        if (checkComplete
                                && getRecord().getIs_complete() == 1
                                && record != null
                                && record.getMetric_amount() < drill.best_metric_amount) {
                            // 耗时纪录
                            return true;
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }

        return false;
    }

    @CallSuper
    public void onHit(boolean isError, int score, boolean setScore) {
        if (getRecord().isEnded()) {
            LogUtils.error(TAG, "onHit() called with"
                    + ": isError = [" + isError + "]"
                    + ", score = [" + score + "]"
                    + ", setScore = [" + setScore + "]");
            return;
        }

        // Only a positive score fires onHitIncrease.
        if (score > 0){
            onHitIncrease();
        }
        // setScore replaces the total, while otherwise the score is added; e.g. a total of 20 with
        // score 5 becomes 5 or 25.
        if (setScore) {
            getRecord().setScore(score);
        } else {
            getRecord().addScore(score);
        }
        // Success or error counting, and the finish check, happen in onHit(boolean) before the
        // interaction is logged.
        onHit(isError);
        Record.InteractionsBean ib = new Record.InteractionsBean();
        ib.setData("HitAction",
                getRecord().getLastInteractionEndTime(),
                isError ? null : 1,
                isError ? 1 : null, null, score);
        record.addInteraction(ib);

        if (getApiListener() != null) {
            getApiListener().onHit(isError, score, setScore);
        }
    }

    /**
     * Score-only hit: it changes score and metric but not the success or error counts.
     * onHitIncrease is called whatever the score value, and the bean carries no marker flags.
     */
    public void onHitScore(int score, boolean setScore) {
        if (getRecord().isEnded()) {
            LogUtils.error(TAG, "onHitScore() isEnded" +
                    ": score = [" + score + "]" +
                    ", setScore = [" + setScore + "]");
            return;
        }

        onHitIncrease();
        if (setScore) {
            getRecord().setScore(score);
        } else {
            getRecord().addScore(score);
        }
        updateMetricAmount();
        Record.InteractionsBean ib = new Record.InteractionsBean();
        ib.setData("HitAction",
                getRecord().getLastInteractionEndTime(),
                null, null, null, score);
        record.addInteraction(ib);

        if (getApiListener() != null) {
            getApiListener().onHitScore(score, setScore);
        }
    }

    /**
     * Nothing is sent once tampering is detected. The completion event is logged only on attempt
     * 0, so the retry does not log it twice.
     */
    public void uploadRecord(@NonNull final Record record, @Nullable final Record recordB, int tryCount) {
        if (isTamperDetected()) {
            return;
        }

        if(tryCount == 0){
            addDrillEvent(record.getIs_complete() == 1 ? EventName.DrillComplete : EventName.DrillNotComplete);
        }

        addDisposable(NetworkApi.getInstance()
                .uploadRecord(getRecordType(), getRecordReq(record, recordB))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecordRsp>() {
                               @Override
                               public void accept(RecordRsp recordRsp) throws Exception {
                                   onUploadRecordSuccess(record, recordRsp);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   LogUtils.errorWithThrowable(TAG, "drill end update record err ", throwable);
                                   // The first failure reinitializes the network layer and retries
                                   // once. The second failure stores the record locally, marks it
                                   // uploaded so onDestroy does not store it again, shows the
                                   // error and reports a null reply.
                                   if (tryCount == 0) {
                                       NetworkApi.getInstance().reInit();
                                       uploadRecord(record, recordB, 1);
                                   } else {
                                       NetworkApi.getInstance().reInit();
                                       addDrillRecord(record, recordB);
                                       record.setUploaded(true);
                                       toastShort(throwable.getMessage());
                                       onRecordUpload(null);
                                   }
                                   // Building the failure event is wrapped so any exception from
                                   // it is only printed and does not break the error callback.
                                   try {
                                       EventTrackHelper.getInstance().trackResult(new RecordEvent()
                                                       .setType(getRecordType())
                                                       .setDrill_id(record.getDrill_id())
                                                       .setRecord_id(record.getRecord_id())
                                                       .setCause(throwable.getCause().getMessage())
                                               , "UploadRecordFail");
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }
                           }

                ));
    }

    @Override
    public int getScore(Action captureAction) {
        // A null score is reported as a caught exception and replaced by 1.
        final Double scoreDouble = captureAction.getScore(getRecord());
        if (scoreDouble == null) {
            CrashReport.postCatchedException(new RuntimeException("getScore: scoreDouble == null"));
            LogUtils.info(TAG, "getScore: scoreDouble == null, action = " + new Gson().toJson(captureAction));
            return 1;
        }

        int scoreInt = (int) scoreDouble.doubleValue();
        // Scores outside -10,000 to 10,000 are reported and replaced by 1; e.g. 15,000 gives 1.
        if (scoreInt > 10000 || scoreInt < -10000) {
            CrashReport.postCatchedException(
                    new RuntimeException("getScore: scoreInt = " + scoreInt));
            LogUtils.info(TAG, String.format(Locale.CHINA,
                    "getScore: scoreInt(%d) > 1000, scoreDouble(%f), action = %s",
                    scoreInt, scoreDouble, new Gson().toJson(captureAction)));
            return 1;
        }

        // While the too-near warning shows, any score above 1 is capped at 1, and the action's own
        // score is set to 1 as well.
        if (isTooNearShowing() && scoreInt > 1) {
            captureAction.setScore(1d);
            return 1;
        }
        return scoreInt;
    }

    /**
     * Counts B's hit unless B's record has an end time. Only successes recompute B's metric
     * amount.
     */
    public void onHitB(boolean isError) {
        final Record recordB = getRecordB();
        if (recordB.getEnd_time() > 0) {
            LogUtils.error(TAG, "onHit: recordB.getEnd_time() = " + recordB.getEnd_time());
            return;
        }
        if (isError) {
            recordB.setError_count(recordB.getError_count() + 1);
        } else {
            recordB.setSucc_count(recordB.getSucc_count() + 1);
            recordB.updateMetricAmount(getDrillData());
        }
    }

    @Override
    public void onTimeout() {
        final Record record = getRecord();
        // Fail count is raised before the base timeout logic runs.
        record.setFail_count(record.getFail_count() + 1);
        super.onTimeout();
    }

    @Override
    public void onHit(boolean isError) {
        if (checkTimeTampered()) {
            return;
        }
        final Record record = getRecord();
        if (record.isEnded()) {
            LogUtils.error(TAG, "onHit: record.getEnd_time() = " + record.getEnd_time());
            return;
        }
        if (isError) {
            record.setError_count(record.getError_count() + 1);
        } else {
            record.setSucc_count(record.getSucc_count() + 1);
            onScore();
            updateMetricAmount();
            if (isDrillFinished()) {
                getRecord().setEnd_time(System.currentTimeMillis());
                getDrillCtrlView().postDelayed(DrillRecordActivity.this::endDrillOnHitDelayed, getFinishDelayMills());
            }
        }
        super.onHit(isError);
    }

    @Override
    public void onTimeout(Interaction interaction, Action action) {
        // The action's own timeout handling runs first, so its fail count is current when added to
        // the record.
        action.onTimeout();
        final Record record = getRecord();
        if (action.getFail_count() > 0) {
            record.setFail_count(record.getFail_count() + action.getFail_count());
        }
        addInteraction(interaction, action);
        super.onTimeout(interaction, action);
    }

    /**
     * Multiplies by the drill's goal score unless the too-near warning shows; e.g. sub-score 3
     * with goal score 10 gives 30.
     */
    @Override
    public int getScore(int subScore) {
        if (isTooNearShowing()) {
            return subScore;
        } else {
            return subScore * getDrillData().goal_score;
        }
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel model) {
        if (checkTimeTampered()) {
            return;
        }
        // Reads the field directly; getRecord returns the same object.
        if (record.isEnded()) {
            LogUtils.error(TAG, "onHit: record.getEnd_time() = " + record.getEnd_time());
            return;
        }
        final Record record = getRecord();
        // Success and error counts come from the action and are added to the record's totals.
        // Success also fires onHitIncrease and onScore.
        if (action.getSucc_count() > 0) {
            record.setSucc_count(record.getSucc_count() + action.getSucc_count());
            onHitIncrease();
            onScore();
        }
        if (action.getError_count() > 0) {
            record.setError_count(record.getError_count() + action.getError_count());
        }
        if (DebugConfig.isDebug()) {
            LogUtils.info(TAG, "onHit: interrupt = " + record.getInterrupt_count());
        }
        addInteraction(interaction, action);
        updateMetricAmount();
        // On finish the end time is stamped at once, and endDrill runs after getFinishDelayMills
        // on the control view's handler.
        if (isDrillFinished()) {
            getRecord().setEnd_time(System.currentTimeMillis());
            getDrillCtrlView().postDelayed(DrillRecordActivity.this::endDrillOnHit, getFinishDelayMills());
        }
        super.onHit(interaction, action, model);
    }
}
