/*
 * Base drill delegate that declares the hooks a drill screen can override, most of them no-ops or
 * fixed defaults, plus a few working helpers shared by drills. A host activity drives it through
 * the manual* methods: manualInit first, then manualStartDrill, manualPause and manualResume while
 * running, and manualRelease at the end. Results go back to the owner through the ApiListener
 * given to setApiListener. The drill-type checks read fields of the BaseDrill passed to
 * setDrillData, and most of them dereference it without a null check. The canvas size helpers fall
 * back to screen metrics when no root view is laid out.
 */
package com.fenratia.gsport.ui.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanListener;
import com.fenratia.gsport.human.HumanResult;
import android.util.Size;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.widget.DrillEndView;

import app.camera5.CameraRenderer;
import app.camera5.GlFrame;
import app.detect.SettingsCache;
import app.detect.ViewScaler;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrillApi extends ActivityDelegate implements HumanListener {
    private static final String TAG = "DrillApiActivity";

    /**
     * Context flags set by the host through setInLive and setInDrillCourse. In this class they are
     * only read back by isInLive and isInDrillCourse.
     */
    boolean inLive = false;
    boolean inDrillCourse = false;

    protected ApiListener apiListener;
    /**
     * Optional enclosing delegate, set through setParentApi. Nothing here reads it except
     * getParentApi.
     */
    public DrillApi parentApi;

    /** The drill this delegate plays, handed on by its host activity (DrillActivity, LandDrillActivity). */
    private BaseDrill drillData;

    public void setDrillData(BaseDrill drillData) {
        this.drillData = drillData;
    }

    public BaseDrill getDrillData() {
        return drillData;
    }

    /**
     * Returns 0 here; subclasses that inflate their own screen override it.
     */
    @Override
    public int getLayoutId(){
        return 0;
    }

    public void onElapsedSeconds(int seconds) {
    }

    public void onRemainSeconds(int seconds) {
    }

    public void initScene() {
    }

    public void playBreakSound(int who) {
    }

    public void startDrill() {
    }

    public void showDrillEndView() {
    }

    public void waitBattleReady() {
    }

    public void startAlignCheck() {
    }

    public void refreshDrillTime() {
    }

    public void refreshDrillScore() {
    }

    /**
     * Body tracking is the default. getPubDetectMode exposes whatever a subclass returns here.
     */
    public CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.body;
    }

    public void refreshPrepareText(String text) {
    }

    public void startPrepareCountDown() {
    }

    public void checkDirectionOnStart() {
    }

    public void startBattle() {
    }

    public void switchDrawPoint() {
    }

    public ConstraintLayout getCl_drill_lottie_back() {
        return null;
    }

    public ConstraintLayout getCl_drill_lottie_fore() {
        return null;
    }

    public ConstraintLayout getClDrillForeground() {
        return null;
    }

    public ConstraintLayout getPrepareView() {
        return null;
    }

    public ConstraintLayout getCl_drill_scene() {
        return null;
    }

    public DrillEndView getDrillEndView() {
        return null;
    }

    public int getScreenHeight() {
        return 0;
    }

    /**
     * Inflates with a null parent so nothing is attached. It then gives the view match-parent
     * width and wrap-content height, and pins its start, end and top to the parent (0 is the
     * parent id in ConstraintLayout). Sizes are scaled from a 375 x 667 design canvas to the
     * canvas root view. The caller must add the result to a ConstraintLayout for these constraints
     * to apply.
     */
    public View inflateAndResize(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;

        view.setLayoutParams(params);
        ViewScaler.createScaleSpec(375.0F, 667.0F, getCanvasRootView()).applyToView(view);
        return view;
    }

    /**
     * Uses the same 375 x 667 scale spec as inflateAndResize, so sizes computed here match views
     * built there. For example, with a factor of 2 a design size of 10 becomes 20.
     */
    public float getScaledSize(float size) {
        return ViewScaler.createScaleSpec(375.0F, 667.0F, getCanvasRootView()).scaleFactor(getContext()) * size;
    }

    public void onExitClicked() {
    }

    public Typeface getTypeface() {
        return null;
    }

    public void setTypeface(TextView textView, Typeface t) {

    }

    public void showScoreAnim(int score, PointF point) {

    }

    /**
     * Whether the drill is running. Kept here for every drill; game drills (GameKtBaseActivity)
     * read and write it directly as drillActive.
     */
    public boolean drillActive;

    /**
     * setDrillStarted, drillStarted and isDrillStarted all go through drillActive, so a subclass
     * that writes the field directly is seen by all three.
     */
    public void setDrillStarted(boolean started) {
        drillActive = started;
    }

    public boolean drillStarted() {
        return drillActive;
    }

    public boolean isDrillStarted() {
        return drillStarted();
    }

    public boolean drillTimeExpired() {
        return false;
    }

    public void onCountDown(int current) {
    }

    public boolean isMove() {
        // Landscape, plain and AR move drills return true; every other playing_type returns false.
        // A null drill or a null playing_type throws, because a String switch calls hashCode on
        // the value.
        switch (getDrillData().playing_type) {
            case "move_landscape":
            case "move":
            case "move_ar":
                return true;
        }

        return false;
    }

    // 取相机预览大小
    public Size getCameraSize() {
        // Chosen once and cached: 640 x 480 when isCamera4V3 is true, otherwise 1280 x 720. A
        // later change in isCamera4V3 does not change a size that is already cached.
        if (cameraSize == null) {
            cameraSize = isCamera4V3() ? new Size(640, 480) : new Size(1280, 720);
        }

        return cameraSize;
    }

    private Size cameraSize;
    public boolean isCamera4V3() {
        return false;
    }

    public String getFormatMaxScore() {
        return null;
    }

    /**
     * The metric_type checks call equals on the constant, so a null metric_type gives false, but a
     * null drill still throws.
     */
    public boolean isScoreDrill() {
        return "score".equals(getDrillData().metric_type);
    }

    /**
     * Unlike most type checks, this one returns false for a missing drill instead of throwing.
     */
    public boolean isPelveNex() {
        return getDrillData() != null && "ai_fitness".equals(getDrillData().entrance);
    }

    public boolean isTimeDrill() {
        return "duration".equals(getDrillData().metric_type);
    }

    public boolean isCountDrill() {
        return "count".equals(getDrillData().metric_type);
    }

    public String getFormatScore(int score) {
        return null;
    }

    public boolean is2PlayerCooperation() {
        return false;
    }

    public boolean is2PlayerPK() {
        return false;
    }

    public boolean capAiImages() {
        return false;
    }

    public String getPlayerCommonName() {
        // Doubles jump rope uses the word for contestant; every other playing type, including
        // unknown ones, gets the word for player.
        switch (getDrillData().playing_type) {
            case "jump_rope_doubles":
                return "选手";
        }

        return "玩家";
    }

    public String getRank_authority() {
        return null;
    }

    public long getMaxScreencapSeconds() {
        return 120;
    }

    public boolean isHalfBody() {
        return false;
    }

    /**
     * Both mode checks go through getDrillMode, which returns single here, so both are false
     * unless a subclass overrides getDrillMode.
     */
    public boolean isChallengeMode() {
        return getDrillMode() == Drill.DrillMode.challenge;
    }

    public boolean isBattleMode() {
        return getDrillMode() == Drill.DrillMode.battle;
    }

    public boolean canHit() {
        return true;
    }

    public int getBodyDetectStep() {
        return 1;
    }
    /**
     * Compares with the constant first, so a null finish_type gives false.
     */
    public boolean isFreeDrill() {
        return "free".equals(getDrillData().finish_type);
    }

    public void addInteraction(Interaction it, Action action) {
    }

    public ConstraintLayout getDrillCtrlView() {
        return null;
    }

    public Drill.DrillMode getDrillMode() {
        return Drill.DrillMode.single;
    }

    public Drill getDrill() {
        return null;
    }

    public long getRemainTimeMills() {
        return 0;
    }

    public long getElapsedMills() {
        return 0;
    }

    public void initRecord() {

    }

    public long getStartMills() {
        return 0;
    }

    public void onHalfTime() {

    }

    public void showHint(String hint, int length) {

    }

    public void setApiListener(ApiListener listener) {
        apiListener = listener;
    }

    public ApiListener getApiListener() {
        return apiListener;
    }

    public int getScore(int standard) {
        return 0;
    }

    public int getScore() {
        return 0;
    }

    public int getScore(Action action) {
        return 0;
    }

    public void stopRhythm() {

    }

    public void playRhythm() {

    }

    public int getRhythmFreq() {
        return 90;
    }

    public boolean canRhythm() {
        return false;
    }

    public long getTimeOneDrill() {
        return 0;
    }

    /**
     * A missing drill counts as not an exam rather than throwing.
     */
    public boolean isExam() {
        return getDrillData() == null ? false : getDrillData().is_exam_drill;
    }

    public boolean needAddWatermark() {
        return false;
    }

    public int getStartVideoId() {
        return 0;
    }

    public RecordRsp getRecordRsp() {
        return null;
    }

    public Record getRecord() {
        return null;
    }

    public boolean needUpdateView() {
        return false;
    }

    public boolean isJumpRope() {
        // Only the exact "jump_rope" type matches. "jump_rope_speed" is checked separately by
        // isJumpRopeSpeed and gives false here.
        switch (getDrillData().playing_type) {
            case "jump_rope":
                return true;
        }

        return false;
    }

    public boolean isJumpRopeSpeed() {
        return "jump_rope_speed".equals(getDrillData().playing_type);
    }

    public boolean isShake() {
        return false;
    }

    public boolean isPreAlign() {
        return false;
    }

    public void startAlign() {

    }

    public boolean isRhythmDialogShowing() {
        return false;
    }

    @Override
    public void onDrawFrame(GL10 gl, int textureId, long timestamp) {

    }

    @Override
    public void onChangeEglContext(EGLContext eglContext) {

    }

    @Override
    public void onDrawFrame(GL10 gl, ByteBuffer byteBuffer, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl, GlFrame glFrame, int width, int height) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    public boolean isInCourse() {
        return false;
    }

    public Record getRecordB() {
        return null;
    }

    public void endRecord() {

    }

    public void endRecordB() {

    }

    public void initRecordB() {

    }

    public void onPreAlignSuccess() {

    }

    public void onAlignSuccessAnim() {

    }

    public void showNobody(boolean show) {

    }

    public void showPrepareAfterPreAlign() {

    }

    public void onHit(boolean hit) {

    }

    public void onHit(Interaction it, Action action, ObjectModel om) {

    }

    public void checkTooNear(HumanResult result) {

    }

    public void setCameraDisplay(CameraRenderer display) {
    }

    public CameraRenderer getCameraDisplay() {
        return null;
    }

    /**
     * Does nothing when no CameraRenderer is attached. getCameraDisplay returns null in this
     * class, so only subclasses that supply a renderer can toggle detection.
     */
    public void setDetect(boolean flag) {
        if (getCameraDisplay() != null) {
            getCameraDisplay().detectEnabled = flag;
        }
    }

    public boolean isDetect() {
        // With no renderer attached, detection reports false.
        if (getCameraDisplay() != null) {
            return getCameraDisplay().detectEnabled;
        }

        return false;
    }

    public int getAccelerometerDirection() {
        return 0;
    }

    public boolean isDirectionCorrect() {
        return true;
    }

    public void releaseDetector() {
    }

    public void endDrill() {

    }

    public String getAlgInfo() {
        return null;
    }

    public void showTooNear(boolean show) {

    }

    public boolean isInLive() {
        return inLive;
    }

    public boolean isInDrillCourse() {
        return inDrillCourse;
    }

    public void setInDrillCourse(boolean in) {
        inDrillCourse = in;
    }

    public void setInLive(boolean in) {
        inLive = in;
    }

    public DrillApi getParentApi() {
        return parentApi;
    }

    public void setParentApi(DrillApi parent) {
        parentApi = parent;
    }

    /**
     * Returns null when the id finds nothing. Any Throwable, for example a ClassCastException when
     * the id belongs to a view that is not a ViewStub, is logged and also gives null, so callers
     * must handle null.
     */
    public View inflateViewStub(int id) {
        try {
            ViewStub stub = (ViewStub) findViewById(id);
            if (stub != null) {
                return stub.inflate();
            }
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }

        return null;
    }

    public void showScoreAnim(int targetScore, PointF endPoint, boolean playSuccessSound) {
    }

    /**
     * Uses the root's laid-out height. With no root, or before layout when the height is still 0,
     * it falls back to the full screen height.
     */
    public int getCanvasHeight() {
        ConstraintLayout root = getCanvasRootView();
        if (root != null) {
            int height = root.getHeight();
            if (height > 0) {
                return height;
            }
        }
        return DensityUtils.getScreenHeight(getContext());
    }

    /**
     * Uses the root's laid-out width when there is one. Otherwise it derives a width from the
     * screen size, capped at a 16:9 proportion of the shorter side.
     */
    public int getCanvasWidth() {
        ConstraintLayout root = getCanvasRootView();
        if (root != null) {
            int width = root.getWidth();
            if (width > 0) {
                return width;
            }
        }

        Context context = getContext();
        Boolean canvasWithUi = SettingsCache.screenCapWithUi;
        int w = DensityUtils.getScreenWidth(context);
        int h = DensityUtils.getScreenHeight(context);

        // The swap makes w the shorter side and h the longer, whatever the orientation. When w
        // equals h the swap changes nothing.
        if (w >= h) {
            int t = w;
            w = h;
            h = t;
        }

        // Integer arithmetic. For a 720 x 1600 screen, 720 * 16 / 9 = 1280, which is below 1600,
        // so the result is 1280. For 1080 x 1920 both values are 1920.
        return Math.min(h, w * 16 / 9);
    }

    public ConstraintLayout getCanvasRootView() {
        return null;
    }

    public void setTv_time(TextView view) {
    }

    public boolean isLive() {
        return false;
    }

    public boolean isTooNearShowing() {
        return false;
    }

    public boolean isRecordBroke(float score, boolean collaborate) {
        return false;
    }

    public void animShowExit() {

    }

    public void playSplashVideo() {

    }

    public void onSplashReady() {
    }

    public void onPendingAction() {
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }

    public void onLogUpload(int logLevelUpload) {
    }

    /** The drill's record has reached the server (null: it could not be sent); the drill's owner gets it. */
    public void onRecordUpload(RecordRsp rsp) {
        // With no listener set, the upload result is dropped.
        if (apiListener != null) {
            apiListener.onRecordReady(rsp);
        }
    }

    public void onScreenFrameBitmap(Bitmap targetBitmap, EmptyUiHolder holder2, float v) {
    }

    public void onMusicSwitch(SettingsCache.MusicMode musicMode) {
    }

    public void onScreenClicked() {
    }

    public void onRemainTenSec() {

    }

    public void onPlayEnd() {
    }

    public void onTimeout() {
    }

    public boolean isTooNear(HumanResult samp, float lower, float upper) {
        return false;
    }

    public ModelPara getModelPara() {
        // Builds a new ModelPara on every call. Half-body is set only when isHalfBody is true;
        // otherwise ModelPara keeps its own default.
        ModelPara modelPara = new ModelPara();
        if (isHalfBody()) {
            modelPara.setHalfBody(true);
        }
        return modelPara;
    }

    @Override
    public boolean drawHumanAction(HumanResult samp, int w, int h, boolean draw11Pt) {
        return false;
    }

    @Override
    public void drawHumanObject(HumanResult samp, int w, int h, boolean exerciseInBad) {
    }

    public boolean isRhythming() {
        return false;
    }

    public boolean isCloseVideo() {
        return false;
    }

    @Override
    public boolean preProcResult(HumanResult result, int w, int h) {
        return false;
    }

    /**
     * The public wrappers give outside callers the same values as the overridable getters,
     * subclass overrides included.
     */
    public ModelPara getPubModelPara() {
        return getModelPara();
    }

    public CameraRenderer.TrackMode getPubDetectMode() {
        return getDetectMode();
    }

    @Override
    public void drawObject(boolean isFullScreen) {
    }

    /**
     * These let a host that owns the real activity forward its lifecycle to this delegate's own
     * onPause, onResume and onDestroy.
     */
    public void manualPause() {
        onPause();
    }

    public void manualResume() {
        onResume();
    }

    public void manualInit(Bundle savedInstanceState) {
        // Follows normal screen setup order. Data comes first; view stubs are inflated before
        // findViews so the views inside them can be found; listeners are set on those views; late
        // data comes last.
        initData(savedInstanceState);
        initViewStub();
        findViews();
        setListeners();
        initDataLater();
    }

    /**
     * The listener hears onDrillStart before startDrill runs, and drillActive becomes true only
     * after startDrill returns. Code inside startDrill therefore still sees the drill as not
     * started.
     */
    public void manualStartDrill() {
        // start drill process
        if (apiListener != null) {
            apiListener.onDrillStart();
        }
        this.startDrill();
        this.setDrillStarted(true);
    }

    public void manualStartCheckDirection() {
        checkDirectionOnStart();
    }

    public void manualKeepResource(String resource) {

    }

    public void manualRelease() {
        onDestroy();
    }

    public void onTimeout(Interaction it, Action action) {

    }

    public void finishWithResult(boolean success) {
    }

    /**
     * Callbacks from the drill to its owner. The abstract methods must be implemented; the hit
     * reports below default to no-ops.
     */
    public interface ApiListener {
        void onResult(int resultSeconds, boolean needSyncScore);
        void onPause2();
        void onResume2();
        void onProgress(int progress);
        void onRecordReady(RecordRsp rsp);
        void onFinish(boolean success, int errCode, boolean isCooperation);
        void onCancel();
        void onDrillStart();

        void onDrillEnd();

        /**
         * Per-interaction reports. Listeners that do not follow single hits keep these no-ops.
         */
        default void onHit(boolean isError, int score, boolean setScore) {
        }

        default void onHitScore(int score, boolean setScore) {
        }

        default void onTimeout(int score) {
        }
    }

    public int isChallengeSuccess(boolean notify) {
        return -1;
    }
}
