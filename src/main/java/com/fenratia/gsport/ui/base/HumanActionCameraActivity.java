/*
 * Runs the camera side of a human-pose drill screen. Each detected pose passes through
 * preProcResult, which maps its points to the screen, drops frames whose joint visibility is below
 * drill-configured thresholds and fills weak points from the previous frame. While a drill runs,
 * the same path buffers keypoints and fake scores and queues a log entry. Buffered jump-rope
 * frames are analysed on a single background executor, and the results are posted back to the UI
 * thread. There they are stored on the Record or, in competition drills, scored for cheating with
 * escalating hints. startDrill allocates the buffers, endDrill and endRecord flush them, and the
 * lifecycle methods start and stop the accelerometer listener and the camera renderer's threads
 * and GL resources.
 */
package com.fenratia.gsport.ui.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import app.detect.OrientationState;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.AiDataUploadReq;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.widget.DrawDetectView;
import com.fenratia.gsport.widget.GLTextureView;
import com.fenratia.gsportuibase.R;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera5.CameraRenderer;
import app.camera5.GlFrame;
import app.camera5.ReleaseTask;
import debug.DebugConfig;
import app.detect.DetectorJump2Helper;
import app.detect.HumanLogUploader;
import app.detect.ModelConfig2;
import app.detect.OppoUtil;
import app.detect.LogWriteTask;
import device.Accelerometer;
import logging.AppLog;
import device.PermissionUtil;
import app.util.TrackOverrideCreator;
import jump.JumpAction;

/**
 * Subclasses tune behaviour through getBodyPointIndex, resultAdjustToScreen, onLastDetect and the
 * cheat-hint callbacks, and through the buffer caps before startDrill allocates the lists.
 */
public abstract class HumanActionCameraActivity extends DrillRecordActivity {

    protected FrameLayout id_preview_layout;
    protected GLTextureView glSurfaceView;
    protected CardView cv_camera;
    protected Accelerometer mAccelerometer = null;
    protected CameraRenderer mCameraDisplay;
    protected int mBodyModelIndex = 1;
    /**
     * Debug toggle for drawing keypoints; switchDrawPoint mirrors it into the renderer's busy
     * flag.
     */
    protected boolean showPoints = false;
    /**
     * Wall-clock time of the last unfiltered frame with keypoints, reset to 0 in startDrill; while
     * it is 0, drawObject reports total elapsed time instead.
     */
    protected long lastDetectTime = 0;
    /**
     * Previous accepted result; preProcResult hands it to replaceLowVisiblePoints so weak joints
     * of the new frame can be filled from it.
     */
    protected HumanResult lastHumanResult;

    @Keep
    public static class GameConfig {
        private boolean is_competition;
        /**
         * Defaults to true; Gson runs the no-argument constructor, so a config that omits this key
         * keeps cheat checks on.
         */
        private boolean enable_cheat_check = true;

        private GameConfig() {
        }

        public boolean isCompetition() {
            return is_competition;
        }

        public boolean isEnableCheatCheck() {
            return enable_cheat_check;
        }
    }

    private String TAG = HumanActionCameraActivity.class.getSimpleName();
    /**
     * Holds up to jumpRopeSkeletonSize keypoint-only copies for jump analysis. Null means nothing
     * is being collected, either because the drill is not jump rope or because the analysis
     * already ran.
     */
    protected List<HumanResult> jumpRopeSkeletons;
    /**
     * Fake-score copies collected while a non-sit-up drill runs, turned into FakeData by
     * endRecord.
     */
    protected List<HumanResult> fakeDetectResult;
    /**
     * Every competition analysis result received, kept for the whole drill and cleared in
     * startDrill and onDestroy.
     */
    protected List<AiDataUploadReq.AiData> aiDataList;
    /**
     * 绘制 HumanResult
     */
    protected DrawDetectView drawDetectView, alignDetectView;
    protected Paint mPaint = new Paint();
    public Handler mHandler = new Handler();


    private boolean isEnableCheatCheck = true;

    /**
     * Frames per competition analysis window; at 14 joints with x and y each, a full window
     * becomes 150 × 28 = 4200 floats.
     */
    private final int competitionCheatCheckSize = 150;
    private ArrayList<HumanResult> competitionCheckList;
    private boolean isCompetitionDrill;
    /**
     * Counts analysis windows whose normal score fell below 0.3; onCompetitionCheat maps the count
     * to hints.
     */
    private int competitionCheatCount = 0;
    protected boolean isCompetitionFinalWarning;

    /**
     * These static forwarders are what the lambdas on the executor and on the UI thread call to
     * reach the private instance methods.
     */
    public static void runComputeCompetitionData(HumanActionCameraActivity act, ArrayList<HumanResult> points) {
        act.computeCompetitionData(points);
    }

    public static void runComputeJumpData(HumanActionCameraActivity act, List<HumanResult> points, Record record) {
        act.computeJumpData(points, record);
    }

    public static void runHandleJumpData(HumanActionCameraActivity act, AiDataUploadReq.AiData data, Record record) {
        act.handleJumpData(data, record);
    }

    public static void runHandleCompetitionData(HumanActionCameraActivity act, AiDataUploadReq.AiData data) {
        act.handleCompetitionData(data);
    }

    /**
     * Single worker thread created in startDrill for jump-rope drills, so jump and competition
     * analyses run one at a time; shut down in onDestroy.
     */
    private ExecutorService threadExecutor;
    /**
     * Starts the jump analysis once the skeleton buffer is full. isDoubleJumpDetecting keeps a
     * second task from being submitted while one runs. The buffer and record are captured here, so
     * the task works on this drill's data even if the fields change later.
     */
    public void doubleJumpDetect() {
        Record record = getRecord();
        if (isFinishing() || !drillStarted() || record == null) return;
        if (isDoubleJumpDetecting) return;
        List<HumanResult> points = jumpRopeSkeletons;
        if (points == null || points.size() < jumpRopeSkeletonSize) return;
        ExecutorService executor = threadExecutor;
        if (executor != null) {
            isDoubleJumpDetecting = true;
            executor.submit(() -> runComputeJumpData(this, points, record));
        }
    }

    /**
     * Runs on the UI thread after computeJumpData. Setting jumpRopeSkeletons to null stops further
     * collection in logHumanFilter, so the analysis happens once per drill. If the activity is
     * finishing or the drill has stopped, only the busy flag is reset and the buffer is left as it
     * is.
     */
    private void handleJumpData(AiDataUploadReq.AiData data, Record record) {
        if (isFinishing() || !drillStarted()) {
            isDoubleJumpDetecting = false;
            return;
        }

        if (data != null) {
            record.setJumprope(data);
        }
        jumpRopeSkeletons = null;
        isDoubleJumpDetecting = false;
    }

    /**
     * Runs on threadExecutor, off the UI thread; the result, which may be null, is handed back
     * through runOnUiThread so that Record and the flags are changed only there.
     */
    private void computeJumpData(List<HumanResult> points, Record record) {
        HumanLogUploader.getInstance();
        AiDataUploadReq.AiData data = HumanLogUploader.detectTripleJump(points);
        // 跨线程执行， 需要同步
        runOnUiThread(() -> runHandleJumpData(this, data, record));
    }

    /**
     * UI-thread half of the competition analysis; when the drill is over, the buffer is dropped
     * and the result ignored.
     */
    private void handleCompetitionData(AiDataUploadReq.AiData data) {
        if (isFinishing() || !drillStarted()) {
            competitionCheckList = null;
            return;
        }

        verifyCompetitionCheck(data);
    }

    /**
     * Unlike the jump analysis, this repeats. Each time 150 accepted frames have gathered, a copy
     * goes to the executor and the live list is emptied so the next window starts at zero. For
     * example, frames 1 to 150 form the first window and frames 151 to 300 the second.
     */
    private void doubleCompetitionJumpDetect() {
        Record record = getRecord();
        if (isFinishing() || !drillStarted() || record == null) return;
        ArrayList<HumanResult> points = competitionCheckList;
        if (points == null || points.size() < competitionCheatCheckSize) return;

        ExecutorService executor = threadExecutor;
        if (executor != null) {
            // Copying before the clear keeps the background task's list separate from the one
            // logHumanFilter keeps filling.
            ArrayList<HumanResult> clone = (ArrayList<HumanResult>) points.clone();

            if(clone instanceof ArrayList){
                ArrayList<HumanResult> humanResultList = clone;
                competitionCheckList.clear();
                executor.submit(() -> runComputeCompetitionData(this, humanResultList));
            }


        }
    }

    /**
     * Flattens the window into one float array for DetectorJump2Helper and wraps its three scores
     * into an AiData. A null window or a null action leads to null being posted to
     * handleCompetitionData, which then does nothing.
     */
    private void computeCompetitionData(ArrayList<HumanResult> points) {
        HumanLogUploader.getInstance();
        AiDataUploadReq.AiData data = null;
        if (points != null) {
            // Lazy creation with a second check inside the lock, because this runs on the worker
            // thread and the helper instance is a shared static field.
            if (DetectorJump2Helper.instance == null) {
                synchronized (DetectorJump2Helper.class) {
                    if (DetectorJump2Helper.instance == null) {
                        DetectorJump2Helper.instance = new DetectorJump2Helper(DebugConfig.appContext);
                    }
                }
            }
            DetectorJump2Helper helper = DetectorJump2Helper.instance;
            // 每帧 14 个关节点，每个点 x、y 两个值
            float[] input;
            // An empty window gives a null input rather than a zero-length array.
            if (points.size() == 0) {
                input = null;
            } else {
                input = new float[points.size() * 14 * 2];
                Iterator<HumanResult> iterator = points.iterator();
                // offset advances 28 floats per frame, so joint j of the third frame lands at 56 +
                // 2j and 57 + 2j. A frame without keypoints is skipped without advancing offset,
                // which leaves zeros at the end of the array.
                int offset = 0;
                while (iterator.hasNext()) {
                    PointF[] bodyKeyPoints = iterator.next().getBodyKeyPoints();
                    if (bodyKeyPoints == null) {
                        LogUtils.debug("DetectorJump2Helper", "convert() points == null: index = [" + offset / 28 + "]");
                        continue;
                    }
                    for (int j = 0; j < bodyKeyPoints.length; j++) {
                        int index = j * 2 + offset;
                        PointF point = bodyKeyPoints[j];
                        input[index] = point.x;
                        input[index + 1] = point.y;
                    }
                    offset += 28;
                }
            }
            JumpAction action = helper.detect(input);
            if (action != null) {
                LogUtils.debug("SimpleLogger", "detectDoubleJump(): action = [" + new Gson().toJson(action) + "]");
                AiDataUploadReq.AiData.DetailBean bean = new AiDataUploadReq.AiData.DetailBean();
                // scores is read as three values in fixed order: normal, double and no-rope; only
                // the normal score is checked later, by verifyCompetitionCheck.
                bean.setNormal((double) action.scores[0]);
                bean.setDoubleX((double) action.scores[1]);
                bean.setNorope((double) action.scores[2]);
                data = new AiDataUploadReq.AiData();
                data.setDetail(bean);
                data.setActionClass(0);
            }
        }
        AiDataUploadReq.AiData competitionData = data;
        // 跨线程执行， 需要同步
        runOnUiThread(() -> runHandleCompetitionData(this, competitionData));
    }

    /**
     * Called for every frame while the drill runs and once more with a null result at the end.
     * Each call first gives both analyses a chance to start. It then builds a log entry for the
     * current image count and queues a LogWriteTask on the uploader's IO executor, passing the
     * current buffer lists with it.
     */
    private void logHuman(HumanResult result, boolean uploadOne) {
        Record record = getRecord();
        if (record == null) return;
        doubleJumpDetect();
        doubleCompetitionJumpDetect();
        HumanLogUploader.UploadLogEntry entry = HumanLogUploader.newLogEntry(getApplicationContext(), record.getRecord_id(), record.getImage_count(), result);
        HumanLogUploader uploader = HumanLogUploader.getInstance();
        LogWriteTask task = new LogWriteTask(uploader, entry, uploadOne,getApplicationContext(),jumpRopeSkeletons,fakeDetectResult,getHumanLogSignUrl());
        uploader.ioExecutor.submit(task);
    }

    /**
     * Buffer caps; protected so subclasses can change them before startDrill allocates the lists.
     */
    protected int jumpRopeSkeletonSize = 600;
    protected int fakeResultSize = 600;

    /**
     * Keypoints are copied into fresh HumanResult objects holding only the keypoints, or only the
     * fake score. Each buffer stops growing at its cap instead of rolling over. Filtered frames
     * are not buffered but are still logged.
     */
    private void logHumanFilter(HumanResult result, boolean filter) {
        if (result != null && result.getBodyKeyPoints() != null && !filter) {
            if (jumpRopeSkeletons != null) {
                if (jumpRopeSkeletons.size() < jumpRopeSkeletonSize) {
                    jumpRopeSkeletons.add(new HumanResult().setBodyKeyPoints(result.getBodyKeyPoints()));
                }
            }
            if (competitionCheckList != null) {
                if (competitionCheckList.size() < competitionCheatCheckSize) {
                    competitionCheckList.add(new HumanResult().setBodyKeyPoints(result.getBodyKeyPoints()));
                }
            }
        }

        if (result != null && result.getFakeScore() != null && !filter) {
            if (fakeDetectResult != null) {
                if (fakeDetectResult.size() < fakeResultSize) {
                    fakeDetectResult.add(new HumanResult().setFakeScore(result.getFakeScore()));
                }
            }
        }

        logHuman(result, false);

    }

    @Override
    public CameraRenderer getCameraDisplay() {
        return mCameraDisplay;
    }

    @Override
    public void setCameraDisplay(CameraRenderer mCameraDisplay) {
        this.mCameraDisplay = mCameraDisplay;
    }

    /**
     * Visibility thresholds come from the drill; a missing drill or a stored value of 0 falls back
     * to the default, so 0 itself cannot be configured. Here the default is 2f / 10, that is 0.2.
     */
    public float getBody_average_visible() {
        if (getDrill() != null && getDrill().getBody_average_visible_cent_move() != 0)
            return getDrill().getBody_average_visible_cent_move();
        return 2f / 10;
    }

    public float getBody_align_visible() {
        if (getDrill() != null && getDrill().getBody_align_visible_cent_move() != 0)
            return getDrill().getBody_align_visible_cent_move();
        return 2f / 10;
    }

    public float getBody_drill_visible() {
        if (getDrill() != null && getDrill().getBody_drill_visible() != 0)
            return getDrill().getBody_drill_visible();
        return 2f / 10;
    }

    public float getBody_replace_visible() {
        if (getDrill() != null && getDrill().getBody_replace_visible() != 0)
            return getDrill().getBody_replace_visible();
        return 2f / 10;
    }

    /**
     * Default 2f / 5, that is 0.4.
     */
    public float getBall_align_visible() {
        if (getDrill() != null && getDrill().getBall_align_visible() != 0)
            return getDrill().getBall_align_visible();
        return 2f / 5;
    }

    /**
     * Default 1f / 2, that is 0.5.
     */
    public float getBall_visible() {
        if (getDrill() != null && getDrill().getBall_visible() != 0)
            return getDrill().getBall_visible();
        return 1f / 2;
    }

    /**
     * Per-joint thresholds keyed by BodyIndex constant names and used by filter; null when there
     * is no drill, which disables that check.
     */
    public LinkedTreeMap<String, Float> getBody_visible() {
        if (getDrill() == null) return null;
        return getDrill().getBody_visible();
    }

    /**
     * Joint subset passed to getAvgBodyVisible in filterAvg; subclasses override this default of
     * null.
     */
    public HumanResult.BodyIndex[] getBodyPointIndex(){return null;}

    /**
     * Draws the body box found with the align threshold, scaled to the canvas by torsoIndent.
     * Corner radius is 2% and stroke width 0.5% of the value TrackOverrideCreator derives from
     * canvas height and width, with the stroke truncated to an int.
     */
    public void drawHumanRect(Canvas canvas, Paint mPaint, HumanResult result, float torsoIndent) {
        if (canvas == null) return;
        if (result == null) return;
        RectF rect = result.getBodyRect(true, false, getBody_align_visible());
        if (rect == null) return;
        RectF rectF = HumanResult.scale(rect, torsoIndent, getCanvasWidth(), getCanvasHeight());
        float diagonal = (float) TrackOverrideCreator.sqrtOfPowerPlus(getCanvasHeight(), 2, Math.pow(getCanvasWidth(), 2));
        float radius = 0.02f * diagonal;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth((int) (0.005f * diagonal));
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        mPaint.setColor(Color.rgb(0x00, 0xda, 0x00));
    }

    public HumanResult getLastHumanResult(){
        return lastHumanResult;
    }

    /**
     * In live mode, the default camera card is removed from the preview and the live card and
     * texture view are used instead. initCameraDisplay runs last because, on first use, the
     * renderer is built on whichever glSurfaceView was chosen.
     */
    @Override
    public void findViews() {
        super.findViews();
        id_preview_layout = findViewById(R.id.id_preview_layout);

        glSurfaceView = findViewById(R.id.id_gl_sv);


        cv_camera = findViewById(R.id.cv_camera);

        if (isLive()) {
            id_preview_layout.removeView(cv_camera);
            cv_camera = findViewById(R.id.cv_camera_live);
            glSurfaceView = findViewById(R.id.gsf_live);
        }
        alignDetectView = findViewById(R.id.alignDetectView);
        drawDetectView = findViewById(R.id.drawDetectView);

        alignDetectView.setVisibility(View.VISIBLE);
        drawDetectView.setVisibility(View.VISIBLE);

        initCameraDisplay();
    }


    /**
     * Hook called from drawObject with the milliseconds since the last keypoint frame; empty here.
     */
    public void onLastDetect(long elapsedMills) {
    }


    /**
     * @return 反馈结果是否自适应屏幕
     */
    public boolean resultAdjustToScreen() {
        return true;
    }

    /**
     * Order matters: points are mapped to screen coordinates, nested results included, then
     * filtered, then buffered and logged, and only after that are weak points replaced from the
     * previous frame. A null result, or a filtered one without bounding boxes, returns true at
     * once without reaching the base class or updating lastHumanResult. A filtered result with
     * boxes keeps them but loses its keypoints and visibilities.
     */
    @Override
    public boolean preProcResult(HumanResult result, int nChanel, int pixFormat) {
        if (result == null) {
            return true;
        }

        if(resultAdjustToScreen()){
            result.adjustToScreenPointsMin(getCanvasWidth(), getCanvasHeight(),nChanel, pixFormat);
            if(result.getHumanResults()!=null){
                for(HumanResult d:result.getHumanResults()){
                    d.adjustToScreenPointsMin(getCanvasWidth(), getCanvasHeight(),nChanel, pixFormat);

                }
            }
        }


        // Either check flags the frame: an average visibility of 0.15 against the default 0.2
        // filters it even when every per-joint threshold passes.
        boolean filter = filterAvg(result, getBody_average_visible()) || filter(result, getBody_visible());
        if (drillStarted()) {
            logHumanFilter(result, filter);
        }
        if (filter) {
            if(result.getbBoxes()==null){
                return true;
            }
            result.setBodyKeyPoints(null);
            result.setBodyVisibles(null);
        }
        result.replaceLowVisiblePoints(lastHumanResult, getBody_replace_visible());
        lastHumanResult = result;
        return super.preProcResult(result, nChanel, pixFormat);
    }

    /**
     * In debug builds, a started drill draws onto drawDetectView and clears alignDetectView, and
     * before the start the roles swap. The return value is true except in debug builds while a
     * drill runs with points shown.
     */
    @Override
    public boolean drawHumanAction(HumanResult result, int nChanel, int pixFormat, boolean filter) {
        super.drawHumanAction(result, nChanel, pixFormat, filter);
        if (result != null && !filter) {

            if (result.getBodyKeyPoints() != null) {

                lastDetectTime = System.currentTimeMillis();
            }


            if (DebugConfig.isDebug()) {
                if (isShowPoints()) {
                    (drillStarted() ? drawDetectView : alignDetectView)//画点
                            .draw(result, 1.02f, getBody_average_visible(), getBall_visible());//吧result里的数据画上去
                    (drillStarted() ? alignDetectView : drawDetectView).clear();
                } else {
                    drawDetectView.clear();
                    alignDetectView.clear();
                }
            }


        }

        boolean showPoints = this.showPoints;
        boolean visible = drillStarted() ? !showPoints : true;
        return ( DebugConfig.isDebug()?visible:true);
    }

    /**
     * Sets orientation: landscape when DebugConfig forces it, otherwise from the drill data, but
     * portrait whenever OppoUtil.isOppoLandLargeScreen is true. It then prepares the paint and
     * returns before the accelerometer is created when neither authorization nor permission is
     * present. The started flag guards registration so the listener is not registered twice.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        LogUtils.debug(TAG, "initData() called with: orientation = [" + getResources().getConfiguration().orientation + "]");

        if (DebugConfig.isForceLandscape()) {
            OrientationState.landscape = true;
        } else {
            OrientationState.landscape = "landscape".equals(getDrillData().orientation);
        }


        if (OppoUtil.isOppoLandLargeScreen(getActivity())) {
            OrientationState.landscape = false;
        }


        mPaint = new Paint();
        mPaint.setColor(Color.rgb(240, 100, 100));
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);

        boolean authorized = ModelConfig2.isAuthorized(getContext());
        if (!authorized) {
            if (!PermissionUtil.isPermissionGranted(getApplicationContext())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "You should be authorized first!", Toast.LENGTH_SHORT).show();
                    }
                });
                finish();
                return;
            }
        }

        mAccelerometer = new Accelerometer(getApplicationContext());
        if (!mAccelerometer.started) {
            mAccelerometer.started = true;
            Accelerometer.direction = 1;
            SensorManager sensorManager = mAccelerometer.sensorManager;
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(mAccelerometer.listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * A missing or malformed game_config is printed and leaves the defaults, so the drill counts
     * as non-competition with cheat checks on.
     */
    @Override
    public void initDataLater() {
        super.initDataLater();
        try {
            GameConfig gameConfig = new Gson().fromJson(getDrillData().game_config, GameConfig.class);
            if (gameConfig != null) {
                isCompetitionDrill = gameConfig.isCompetition();
                isEnableCheatCheck = gameConfig.isEnableCheatCheck();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final boolean isEnableCheatCheck() {
        return isEnableCheatCheck;
    }

    public final boolean isCompetitionDrill() {
        return isCompetitionDrill;
    }

    /**
     * Sends the final log with a null result and uploadOne set, then drops both buffers so no more
     * frames are collected.
     */
    private void uploadHuman() {
        logHuman(null, true);
        jumpRopeSkeletons = null;
        fakeDetectResult = null;
    }

    /**
     * Builds the renderer on first use; later calls only refresh the mode and model parameters and
     * send message 101 to its detect handler. screenState is a quarter-turn count from 0 to 3. For
     * a 270-degree accelerometer direction it is 3 when cameraId is 1; otherwise it is negated,
     * giving -3 + 4 = 1.
     */
    public void initCameraDisplay() {
        if (mCameraDisplay == null) {
            mCameraDisplay = new CameraRenderer(getApplicationContext(), glSurfaceView, getDetectMode(), getModelPara(), getDrillData(),getCameraSize());
        } else {
            mCameraDisplay.body_mode = getDetectMode();
            mCameraDisplay.modelPara = getModelPara();
            mCameraDisplay.detectHandler.sendEmptyMessage(101);
        }
        mCameraDisplay.listener = this;
        // 根据加速度计方向计算旋转，取值 0~3
        int accelerometerDirection = getAccelerometerDirection();
        boolean frontFacing = mCameraDisplay.cameraId == 1;
        mCameraDisplay.screenState = accelerometerDirection / 90 % 4;
        if (!frontFacing) {
            mCameraDisplay.screenState = -mCameraDisplay.screenState;
        }
        // Java's % keeps the sign of a negative value, so the negated count is brought back into 0
        // to 3 by adding 4.
        while (mCameraDisplay.screenState < 0) {
            mCameraDisplay.screenState += 4;
        }
        mCameraDisplay.bodyInterval = getBodyDetectStep();

        if (DebugConfig.isDebug()) {
            mCameraDisplay.drawDetectView = alignDetectView;
        }
    }

    public boolean isShowPoints() {
        return showPoints;
    }

    @Override
    public void manualInit(Bundle savedInstanceState) {
        super.manualInit(savedInstanceState);
        if (DebugConfig.isDebug()) {
            switchDrawPoint();
        }
    }

    /**
     * Flips point drawing and mirrors the flag into the renderer's busy field so both stay in
     * step.
     */
    @Override
    public void switchDrawPoint() {
        showPoints = !showPoints;
        if (getCameraDisplay() != null) getCameraDisplay().busy = showPoints;
    }

    /**
     * Resets per-drill state before super.startDrill. Jump-rope drills get a fresh skeleton buffer
     * and, only the first time, the worker thread; competition drills also get the cheat window.
     * Non-sit-up drills collect fake scores and fetch a key-value config that is passed to the
     * uploader on an IO thread, with the subscription kept in its disposables.
     */
    @Override
    public void startDrill() {
        lastDetectTime = 0;
        isDoubleJumpDetecting = false;
        competitionCheatCount = 0;
        isCompetitionFinalWarning = false;
        if(aiDataList!=null){
            aiDataList.clear();
        }



        if (isJumpRope()) {
            jumpRopeSkeletons = new ArrayList<>(jumpRopeSkeletonSize);
            if (threadExecutor == null) threadExecutor = Executors.newSingleThreadExecutor();


            if (isCompetitionDrill)
                competitionCheckList = new ArrayList<>(competitionCheatCheckSize);
        }
        if (!getModelPara().isSitup()) {
            fakeDetectResult = new ArrayList<>(fakeResultSize);
            HumanLogUploader uploader = HumanLogUploader.getInstance();
            uploader.disposables.add(NetworkApi.getInstance().getKvConfig("ai_fake_people_rate_2203")
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(uploader::onFakePeopleRateConfig, Throwable::printStackTrace));
        }

        if (DebugConfig.isDebug()) {
            if (mCameraDisplay != null) {
                mCameraDisplay.drawDetectView = drawDetectView;
            }
        }

        super.startDrill();
    }

    /**
     * The competition window is emptied rather than nulled; uploadHuman then sends the final log
     * and nulls the other buffers.
     */
    @Override
    public void endDrill() {
        super.endDrill();
        if (competitionCheckList != null) {
            competitionCheckList.clear();
        }
        uploadHuman();

        if (DebugConfig.isDebug()) {
            if (mCameraDisplay != null) {
                mCameraDisplay.drawDetectView = alignDetectView;
            }
        }
    }

    /**
     * Builds FakeData only when no skeleton buffer is held: in non-jump drills, after the jump
     * analysis finished, or after uploadHuman. A null result from buildFakeData leaves the record
     * unchanged.
     */
    @Override
    public void endRecord() {
        super.endRecord();
        Record record = getRecord();
        if (record != null && jumpRopeSkeletons == null) {
            AiDataUploadReq.FakeData fakeData = HumanLogUploader.getInstance().buildFakeData(fakeDetectResult);

            if(fakeData!=null){

                record.setFakeData(fakeData);
            }

            fakeDetectResult = null;
        }
    }

    /**
     * 判断人体关节点可见度均值: 平均可见度应以图像中人体完整度为参考
     *
     * @return true 不完整， 应忽略即移返回
     */
    public boolean filterAvg(HumanResult result, float avgVisible) {
        // Uses the joint subset from getBodyPointIndex; a result exactly at the threshold is kept
        // because the comparison is strict.
        float visible = result.getAvgBodyVisible(getBodyPointIndex());
        boolean filter = visible < avgVisible;
        if (filter) {
            LogUtils.debug(TAG, "filterAvg(): avgVisible = [" + visible + "], threshold = [" + avgVisible + "]");
        }
        return filter;
    }

    /**
     * 判断人体关节点可见度
     *
     * @return true 不完整， 应忽略即移返回
     */
    public boolean filter(HumanResult result, LinkedTreeMap<String, Float> name_visible) {
        // Applied only while a drill runs; with no result or no map, nothing is filtered.
        if (result == null) return false;
        if (name_visible == null) return false;
        if (!drillStarted()) return false;
        Set<String> names = name_visible.keySet();
        // The first joint below its own threshold filters the frame, for example a visibility of
        // 0.4 against a map entry of 0.5. A key that is not a BodyIndex name, missing visibilities
        // or a null map value throw, are logged, and only that key is skipped.
        for (String name : names) {
            try {
                int ordinal = HumanResult.BodyIndex.valueOf(name).ordinal();
                float bodyVisible = result.getBodyVisibles()[ordinal];
                float visible = name_visible.get(name);
                if (bodyVisible < visible) {
                    LogUtils.debug(TAG, "filter(): name = [" + name + "], visible = [" + bodyVisible + "]");
                    return true;
                }
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }

        return false;
    }

    /**
     * Set when the jump analysis is submitted and cleared only by handleJumpData or startDrill, so
     * one analysis is in flight at a time.
     */
    boolean isDoubleJumpDetecting;


    /**
     * Re-registers the accelerometer if onPause removed it. The camera is restarted here only
     * outside drill courses and live mode. Any pending message 101 is removed before a new one is
     * sent so only one is queued, and a new GlFrame is set before the texture view resumes and
     * redraws.
     */
    @Override
    public void onResume() {
        AppLog.info(TAG, "onResume");
        super.onResume();

        //注册
        if (!mAccelerometer.started) {
            mAccelerometer.started = true;
            Accelerometer.direction = 1;
            SensorManager sensorManager = mAccelerometer.sensorManager;
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(mAccelerometer.listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if(mCameraDisplay!=null && !isInDrillCourse()  && !isInLive()) {
            AppLog.info("CameraDisplay", "onResume");
            mCameraDisplay.released = false;
            mCameraDisplay.cameraHandler.removeMessages(101);
            mCameraDisplay.cameraHandler.sendEmptyMessage(101);
            mCameraDisplay.glRenderer = new GlFrame();
            GLTextureView glView = mCameraDisplay.textureView;
            glView.onResume();
            glView.forceLayout();
            glView.requestRender();
        }
    }

    /**
     * Debug builds start with point drawing on, and mark the renderer busy if it already exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugConfig.isDebug()) {
            showPoints = true;
            if (mCameraDisplay != null) {
                mCameraDisplay.busy = true;
            }

            LogUtils.debug(TAG, "onCreate() called with: body_average_visible = [" + getBody_average_visible() + "], body_align_visible = [" + getBody_align_visible() + "]");
        }
    }

    /**
     * shutdownNow discards queued analyses and interrupts a running one. A drill still running
     * gets its final log here. The accelerometer is unregistered, and the renderer's camera,
     * threads and image buffers are released, each step checked for null so partial setup is
     * tolerated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (threadExecutor != null) threadExecutor.shutdownNow();
        if(aiDataList!=null){
            aiDataList.clear();
        }
        if (drillStarted()) {
            uploadHuman();
        }

        if(mAccelerometer!=null && mAccelerometer.started){
            mAccelerometer.started = false;
            mAccelerometer.sensorManager.unregisterListener(mAccelerometer.listener);//解除监听，省电
        }
        if(mCameraDisplay!=null) {
            if (mCameraDisplay.cameraProxy != null) {
                mCameraDisplay.cameraProxy.release();
                mCameraDisplay.cameraProxy = null;
            }
            if (mCameraDisplay.cameraThread != null) {
                try {
                    mCameraDisplay.cameraThread.quit();
                } catch (Exception e) {
                    LogUtils.exception("CameraDisplay", e);
                }
                mCameraDisplay.cameraThread = null;
            }
            if (mCameraDisplay.detectThread != null) {
                try {
                    mCameraDisplay.detectThread.quitSafely();
                } catch (Exception e) {
                    LogUtils.exception("CameraDisplay", e);
                }
                mCameraDisplay.detectThread = null;
            }
            mCameraDisplay.mImageData_m = null;
            mCameraDisplay.imageData_d = null;
        }


    }

    /**
     * Mirror of onResume: the released flag is set and message 102 sent first. ReleaseTask is then
     * queued on the texture view's event queue before the view is paused. All of this is skipped
     * in drill courses and live mode.
     */
    @Override
    public void onPause() {
        AppLog.info(TAG, "onPause");
        super.onPause();

        //解除注册
        if (mAccelerometer.started) {
            mAccelerometer.started = false;
            mAccelerometer.sensorManager.unregisterListener(mAccelerometer.listener);//解除监听，省电
        }
        if(mCameraDisplay!=null && !isInDrillCourse()  && !isInLive()) {
            AppLog.info("CameraDisplay", "onPause");
            mCameraDisplay.released = true;
            mCameraDisplay.cameraHandler.removeMessages(102);
            mCameraDisplay.cameraHandler.sendEmptyMessage(102);
            ReleaseTask releaseTask = new ReleaseTask(mCameraDisplay);
            GLTextureView glView = mCameraDisplay.textureView;
            glView.queueEvent(releaseTask);
            glView.onPause();
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_human_action_battle;
    }

    /**
     * While the drill runs, reports the time since the last keypoint frame, or the whole elapsed
     * time when none has been seen yet.
     */
    @Override
    public void drawObject(boolean startImmediately) {
        super.drawObject(startImmediately);
        if (drillStarted()) {
            onLastDetect(lastDetectTime == 0 ? getElapsedMills() : (System.currentTimeMillis() - lastDetectTime));
        }
    }

    /**
     * Marks the fifth counted cheat; subclasses can override this and onShowCheatHint to present
     * the hints.
     */
    public void onFinalShowCheatHint() {
        isCompetitionFinalWarning = true;
    }

    public void onShowCheatHint() {
    }


    /**
     * Hints fire only on the 1st and 3rd counted cheats and the final warning on the 5th; the 2nd,
     * 4th and 6th onward do nothing. The counter is reset in startDrill.
     */
    private void onCompetitionCheat() {
        ++competitionCheatCount;
        switch (competitionCheatCount) {
            case 1:
            case 3:
                onShowCheatHint();
                break;
            case 5:
                onFinalShowCheatHint();
                break;
            default:
                break;
        }
    }

    /**
     * Stores every non-null result even when cheat checks are off, then counts it as a cheat when
     * its normal score is below 0.3: 0.25 counts and 0.3 does not. computeCompetitionData sets a
     * detail on every non-null result it builds.
     */
    private void verifyCompetitionCheck(AiDataUploadReq.AiData data) {
        if (data == null) return;
        if (aiDataList == null) {
            aiDataList = new ArrayList<>();
        }
        aiDataList.add(data);
        if (!isEnableCheatCheck()) return;

        double normal = data.getDetail().getNormal();
        // normal 低于 0.3 视为作弊
        if(normal<0.3){
            onCompetitionCheat();
        }
    }
}
