/*
 * Records a drill session to video and captures AI still frames, then queues both for upload. GL
 * frame callbacks feed the recorder. With UI capture on, they also make the UI thread draw the
 * drill control view, Lottie animations and an optional watermark into a pooled ViewToGLRenderer,
 * so the video carries the on-screen UI. A single-thread executor runs the start, stop, pause,
 * resume, AI-capture and upload tasks in the order they are submitted. The shared field para holds
 * the recording's state, and its isLocal flag gates every frame path. Recording starts in
 * startDrill and stops at the time limit, on low frame rate, in endDrill or in onDestroy; the stop
 * moves the file into an upload folder and enqueues it.
 */
package com.fenratia.gsport.ui.base;

import ai.ll.unityrecord.RecordInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import app.detect.OrientationState;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp;
import com.fenratia.gkid.network.gsport.FestivalConfigRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.fenratia.gkid.utils.ServerDateUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.widget.DrillEndView;
import com.fenratia.gsport.widget.ViewToGLRenderer;
import com.fenratia.gsportuibase.R;

import app.camera5.GlFrame;
import app.detect.AiFrameCapturer;
import app.detect.CyclicObjectPool;
import app.detect.FestivalConfigHolder;
import app.detect.SettingsCache;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MultiCallback;
import app.dispatch2.SwitchCallbacks;
import com.airbnb.lottie.model.layer.CompositionLayer;
import render.FpsCounter;
import app.gl.video.GlRenderer;
import render.RenderFrameTask;
import render.RenderIndexTask;
import render.RestartRecordTask;
import render.SurfaceVideoRecorder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.opengles.GL10;

public abstract class ScreencapBaseActivity extends DrillNameActivity {

    /**
     * Name pattern for AI images taken at random moments, filled with the wall-clock time of the
     * capture; anti-cheat images use the plain "%d.jpg" pattern with the elapsed-time mark
     * instead.
     */
    private static final String CAP_FORMAT = "drill_%d.jpg";
    /**
     * Preferences key whose value is the user settings JSON that getRankAuthority parses with
     * Gson.
     */
    public static final String PREF_KEY_USER_SETTING = "user.setting";
    public static final String VAL_USER_SETTING_RANK_PRIVATE = "private";
    protected static final String TAG = "ScreencapActivity2";

    /** True while the phone is being shaken (set by ShakeStateListener). */
    public boolean phoneShaking = false;
    /** True while a dialog of this screen is showing; DismissFlagListener clears it. */
    public boolean dialogShowing = false;

    public static final String SCREENCAP_FOLDER_NAME = "screencap";
    public static final String VIDEOUPLOAD_FOLDER_NAME = "videoupload";
    public static final String IMAGEUPLOAD_FOLDER_NAME = "imageupload";
    public static final String VIDEO_SHARE_FOLDER_NAME = "video_share";

    protected static volatile int sCameraWidth; //竖屏时宽小，横屏时宽大，是相机返回到分辨率
    protected static volatile int sCameraHeight;

    protected static int imageWidth; //竖屏时宽小，横屏时宽大，是生成的图片尺寸
    protected static int imageHeight;

    /**
     * State of the current recording, shared by the GL thread, the UI thread and recordService.
     * startDrill resets it, and moveVideo and encodeVideoAndUpload read and fill it when the video
     * is handed over.
     */
    protected VideoFileInfo para = new VideoFileInfo();

    protected FpsCounter frameRateCounter;
    protected FpsCounter drawRateCounter;

    private long lastRenderMills; //上次截屏的时间戳

    /**
     * One worker thread, so startScreencapNow, stop, pause, resume, AI captures and zipping run
     * strictly in submission order. For example, a stop submitted after a start always runs after
     * the recorder has started.
     */
    private final ExecutorService recordService = Executors.newSingleThreadExecutor();

    /**
     * Receives, on the UI thread, a bitmap read from the next GL frame after screenCap is called.
     */
    public interface ScreenCapListener {
        public void onCaptured(Bitmap bitmap);
    }

    private AiFrameCapturer aiFrameCapturer;
    /**
     * Longest side, in pixels, for AI images. capAiImages sets it from frame_dropping_config; 0
     * means no downscaling.
     */
    private int aiTargetLongSide = 0;

    private AiFrameCapturer getAiFrameCapturer() {
        if (aiFrameCapturer == null)
            aiFrameCapturer = new AiFrameCapturer(recordService);
        return aiFrameCapturer;
    }

    private Float aiScaleCache;
    /**
     * The scale is computed on the first call and cached, so later calls with other sizes return
     * the same value. Example: with aiTargetLongSide 640 and a 1280x720 frame, the long side is
     * 1280 and the scale is 640/1280 = 0.5. With a target of 0, or one of 1280 or more, the scale
     * stays 1.
     */
    private float getAiScale(int width, int height) {
        if (aiScaleCache != null) return aiScaleCache;

        float scale = 1;
        int longSide = Math.max(width, height);
        if (aiTargetLongSide > 0 && aiTargetLongSide < longSide)
            scale = (float)aiTargetLongSide / longSide;
        aiScaleCache = scale;
        return scale;
    }

    //
    //region UI转视频
    protected Paint mTextPaint;
    /**
     * Direct buffer for glReadPixels, sized width*height*4 bytes for RGBA on the first capture.
     * The AI capture and screenCap paths then share it.
     */
    private ByteBuffer byteBuffer;
    /**
     * Pool of renderers that hold finished UI frames for RenderFrameTask. It is created lazily in
     * onDrawFrame and dropped in releaseRenderBuffer.
     */
    private CyclicObjectPool<ViewToGLRenderer> renderBuffer;
    /**
     * Renderer the UI thread is drawing into now. After each frame it is swapped through the pool.
     */
    private ViewToGLRenderer renderUi;

    /**
     * Runs on the UI thread, posted once per recorded GL frame. It paints the control view and
     * overlays into renderUi, fitted to the renderer's canvas. Any throw, including one from a
     * pool that was already released, is caught by the outer catch, which only logs, and that
     * frame is skipped.
     */
    private void drawFrameOnUi() {
        try {
            if(isFinishing()||!para.isLocal)
                return;
            // Skips this frame while the pool's sequence is ahead of its lastSeq counter, so the
            // UI thread does not overwrite a frame that the render side has not yet taken.
            if(renderBuffer.sequence>renderBuffer.lastSeq)
                return;
            Canvas uiFrame=renderUi.onDrawViewBegin();
            if(uiFrame!=null) {
                // Clears to fully transparent first; without this, pixels from the previous frame
                // would remain wherever the UI draws nothing.
                uiFrame.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                uiFrame.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // Scales the view, sized getCanvasWidth x getCanvasHeight, uniformly into the
                // renderer's canvas and centres the leftover margin. Example: canvas 720x1280 and
                // view 1080x1800 give k_x 0.667 and k_y 0.711. Width fills the canvas, the drawn
                // height is 1200, and the top offset is 1280*(0.711-0.667)/0.711/2 = 40.
                float k_x = (float) uiFrame.getWidth() / getCanvasWidth();
                float k_y = (float) uiFrame.getHeight() / getCanvasHeight();
                float dk = k_x - k_y;
                // Ratios within 1% of each other count as equal, so no offset is applied.
                if (Math.abs(dk) < k_y * 0.01) {
                    uiFrame.scale(k_x, k_x);
                } else if (k_x < k_y) { //宽铺满，高需要自适应
                    uiFrame.translate(0, uiFrame.getHeight() * (k_y - k_x) / k_y / 2);
                    uiFrame.scale(k_x, k_x);
                } else {
                    // Height fills the canvas and the leftover width is split on both sides.
                    // dk/k_x is the unused fraction of the canvas width.
                    uiFrame.translate(uiFrame.getWidth() * dk / k_x / 2, 0);
                    uiFrame.scale(k_y, k_y);
                }
                //draw ui
                View dv=getDrillCtrlView();
                try {
                    capUI(dv, uiFrame);
                } catch (Throwable t) {
                    LogUtils.exception(TAG, t);
                }
                // The watermark bitmap is built lazily at scale 1 on the first frame that needs
                // it. A failure here is logged without stopping the UI frame.
                if (needAddWatermark()) {
                    try {
                        if (bitmapWatermark == null) {
                            initWatermark(1);
                        }

                        addWatermark(uiFrame, dv.getWidth(), dv.getHeight());
                    } catch (Throwable t) {
                        LogUtils.exception(TAG, t);
                    }
                }
                renderUi.onDrawViewEnd();
                // Hands the drawn renderer to the pool; the next frame is drawn into the renderer
                // that the pool returns.
                renderUi=renderBuffer.rotate(renderUi);
            }
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
    }
    //endregion

    //region 节点逻辑
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.rgb(240, 100, 100));
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(32);

        // Fixes the static camera and recording sizes once per screen. Later pool items and the
        // recorder read them.
        setupImageDimension(getCameraSize().getWidth(), getCameraSize().getHeight());
    }

    @Override
    public void startDrill() {
        try {
            // Only logs free and total storage space; a failure here is printed and the drill
            // starts anyway.
            String absolutePath = AppFileUtils.getStorageDir(getContext()).getAbsolutePath();
            long availableSize = AppFileUtils.getAvailableSize(absolutePath);
            StatFs statFs = new StatFs(absolutePath);
            statFs.restat(absolutePath);
            LogUtils.info(TAG, "startDrill: availableSize = " + availableSize + " totalSize = "
                    + (long) statFs.getBlockCount() * statFs.getBlockSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the share copy from any earlier drill, because moveVideo writes a new video.mp4
        // there.
        clearVideoSharePath(getContext());
        String screencapPath = AppFileUtils.getCachePath(getContext(), SCREENCAP_FOLDER_NAME);
        File screencapDir = new File(screencapPath);
        // The screencap folder holds the video and the AI jpgs for this drill only. It is created,
        // or emptied if it already exists, before para.dirPath points to it.
        if (!screencapDir.exists()) {
            screencapDir.mkdirs();
        } else {
            AppFileUtils.clearDirectory(screencapPath);
        }
        para.dirPath = screencapPath;
        super.startDrill();
        // Compressed videos are never stored locally; needLocalStoreVideo returns false as soon as
        // this is true.
        para.isCompressed = needEnforceUploadVideo();
        long homeworkId = getDrillData().homework_id;
        String competitionId = getDrillData().competition_id;
        String eventType = getDrillData().event_type;
        String entrance = getDrillData().entrance;
        // The homework id, competition id, event type and entrance are kept in para's duration,
        // title, coverPath and fileName. needLocalStoreVideo later tests exactly these fields.
        para.duration = homeworkId;
        para.title = competitionId;
        para.coverPath = eventType;
        para.fileName = entrance;
        System.currentTimeMillis();
        // Each drill gets a new recorder. isSaved starts true and isLocal starts false until
        // startScreencapNow has started recording on recordService.
        para.uploadHelper = new SurfaceVideoRecorder();
        para.videoInfo = null;
        para.isSaved = true;
        para.isLocal = false;
        // Battle mode and closed video skip recording. The frame-rate counters and AI state below
        // are still reset.
        if (!isBattleMode() && !isCloseVideo()) {
            startScreencap();
        }
        frameRateCounter = new FpsCounter();
        frameRateCounter.duration = getFrame_rate_duration();
        drawRateCounter = new FpsCounter();
        drawRateCounter.duration = getFrame_rate_duration();
        aiImageMills = null;
        aiImageIndex = 0;
        // 复位 AI 截图器，回收上次训练遗留的图片
        if (aiFrameCapturer != null) {
            aiFrameCapturer.released = false;
            Bitmap bitmap;
            while ((bitmap = aiFrameCapturer.bitmapQueue.poll()) != null) {
                bitmap.recycle();
            }
            aiFrameCapturer.currentFrame = null;
            aiFrameCapturer.capturedCount = 0;
            aiFrameCapturer.savedCount = 0;
        }
    }

    /**
     * Capture moments for AI images, sorted ascending and consumed in order through aiImageIndex.
     * They are null until the first frame after the drill starts.
     */
    private List<Long> aiImageMills;
    private int aiImageIndex;
    @Override
    public void onDrawFrame(GL10 gl, GlFrame main, int width, int height) {
        super.onDrawFrame(gl, main, width, height);

        if(drillStarted() && capAiImages()) {
            // The list is built once per drill. startDrill sets it back to null so it is rebuilt.
            if (aiImageMills == null) {
                aiImageMills = new ArrayList<>();
                List<Long> antiCheatMills = antiCheatFrameMills();
                // Anti-cheat marks are elapsed milliseconds. Null and negative entries are
                // dropped, and duplicates are kept, which gives one capture per frame for each.
                if (antiCheatMills != null && !antiCheatMills.isEmpty()) {
                    aiImageUseElapsed = true;
                    // 使用后端反作弊的帧时间戳集合
                    // 抓取对应时刻的 ai 图片
                    for (Long mills : antiCheatMills) {
                        if (mills != null && mills >= 0L)
                            aiImageMills.add(mills);
                    }
                    Collections.sort(aiImageMills);
                } else {
                    // 在训练时长内随机选取截图时刻
                    aiImageUseElapsed = false;
                    // The random window is the drill length capped by the recording limit, but at
                    // least 30 s. Example: a 60000 ms drill with a 180 s limit gives min(60000,
                    // 180000) = 60000, so each of up to 300 moments is begin_time plus a value
                    // from 0 to 59999.
                    int duration = Math.max(Math.min((int) getTimeOneDrill(), (int) getMaxScreencapSeconds() * 1000), 30000);
                    for (int i=0; i < Math.min(getDrill().getAi_image_num(), 300); i++) {
                        long timestamp = getRecord().getBegin_time() + random.nextInt(duration);
                        aiImageMills.add(timestamp);
                    }
                    Collections.sort(aiImageMills);
                }
                aiImageIndex = 0;
            }

            // At most one image per frame. Once every moment has passed, nothing more is captured
            // this drill.
            if (aiImageIndex < aiImageMills.size()) {
                long timestamp = aiImageMills.get(aiImageIndex);
                // Elapsed mode fires once the drill has run for a while and its elapsed time
                // reaches the mark. Random mode compares the wall clock with the chosen instant.
                boolean willCap = aiImageUseElapsed ?
                        /* 用耗时判定 */
                        (getRecord() != null && getRecord().getResumeDuration() > 0 && getElapsedMills() >= timestamp) :
                        /* 用限时判定 */
                        (System.currentTimeMillis() - timestamp >= 0);
                if (willCap) {
                    if (byteBuffer == null) {
                        byteBuffer = ByteBuffer.allocateDirect(width * height * 4)
                                .order(ByteOrder.nativeOrder());
                    }

                    // Random mode names the file by the actual capture time. Elapsed mode names it
                    // by the mark, so the file name matches the requested moment.
                    long imageTimestamp = !aiImageUseElapsed? System.currentTimeMillis():timestamp;
                    String capFormat = aiImageUseElapsed ? "%d.jpg" : CAP_FORMAT;
                    String imageName = String.format(Locale.CHINA, "%s/" + capFormat, para.dirPath, imageTimestamp);
                    try {
                        // Capture work goes to the capturer, which was built on recordService. A
                        // failed capture is logged and the index still advances, so that moment is
                        // not retried.
                        getAiFrameCapturer().capture(main, byteBuffer, width, height, getAiScale(width, height), imageName);
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable(TAG, "capture ai image failed", e);
                    }
                    aiImageIndex++;
                }
            }
        }

        // The field is read again into a local, so a listener set concurrently from another thread
        // cannot be lost or fired twice here.
        if (drillStarted() && screenCapListener != null) {
            ScreenCapListener listener = screenCapListener;
            if (listener != null) {
                // Cleared before reading pixels, so each screenCap call yields exactly one bitmap.
                screenCapListener = null;
                if (byteBuffer == null) {
                    byteBuffer = ByteBuffer.allocateDirect(width * height * 4)
                                           .order(ByteOrder.nativeOrder());
                }
                Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                byteBuffer.rewind();
                // 从帧缓冲读取像素
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, main.frameBufferIds[0]);
                // Reads the main frame buffer, then rebinds the default framebuffer (0) so later
                // GL drawing is not redirected into it. The buffer is rewound before the read and
                // again before the copy into the bitmap.
                GLES20.glReadPixels(0, 0, main.width, main.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                byteBuffer.rewind();
                bm.copyPixelsFromBuffer(byteBuffer);
                // The bitmap is delivered on the UI thread, and ownership passes to the listener.
                runOnUiThread(() -> listener.onCaptured(bm));
            }
        }

    }

    @Override
    public void onDrawFrame(GL10 gl, int fboId, long texId) {
        super.onDrawFrame(gl, fboId, texId);

        if(drillStarted() && !isCloseVideo() && para.isLocal) {
            // Throttles recording to one frame per 27 ms, about 37 frames per second. Math.abs
            // also lets the next frame through if the clock jumps backwards.
            if(Math.abs(System.currentTimeMillis()-lastRenderMills)<27){
                return;
            }
            lastRenderMills=System.currentTimeMillis();
            // Without UI capture, only the camera texture is recorded. The task runs on the
            // recorder's render handler, not on this GL thread.
            if(!screencapWithUI()) { //不使用UI截屏
                SurfaceVideoRecorder recorder = para.uploadHelper;
                if(recorder.recording)
                    recorder.renderHandler.post(new RenderIndexTask(recorder,fboId,texId));
            }
            else {
                CyclicObjectPool<ViewToGLRenderer> pool = renderBuffer;
                // The first eligible frame only creates the pool and records no video frame. From
                // the next frame on, RenderFrameTask combines the camera texture with the pooled
                // UI frames at camera size.
                if(pool==null) {
                    renderBuffer=new ViewToGLRendererPool();
                }
                else {
                    SurfaceVideoRecorder recorder = para.uploadHelper;
                    int cameraWidth = sCameraWidth;
                    int cameraHeight = sCameraHeight;
                    if(recorder.recording) // 需在渲染线程中处理
                    {
                        recorder.renderHandler.post(new RenderFrameTask(recorder,cameraWidth,cameraHeight,
                                pool,fboId,texId));
                    }
                }

                // renderUi is sized from the static camera dimensions and is only created after a
                // release or at the first frame.
                if(renderUi==null) {
                    renderUi=new ViewToGLRenderer(sCameraWidth,sCameraHeight);
                }
                runOnUiThread(this::drawFrameOnUi); //主线程绘制ui
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume go through recordService, so they are ordered after any pending start
        // or stop. The paused flag prevents a second resume.
        recordService.submit(() -> {
            if (para.isLocal) {
                SurfaceVideoRecorder recorder = para.uploadHelper;
                // Recorder pause and resume are used only on Android N (API 24) and above; on
                // older versions the recording keeps running while the screen is paused.
                if (recorder != null && recorder.recording && recorder.paused && recorder.recorder != null
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        recorder.paused = false;
                        recorder.recorder.resume();
                    } catch (Throwable t) {
                        LogUtils.errorWithThrowable("VideoRecorder", "resume: ", t);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        recordService.submit(() -> {
            if (para.isLocal) {
                SurfaceVideoRecorder recorder = para.uploadHelper;
                if (recorder != null && recorder.recording && !recorder.paused && recorder.recorder != null
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        recorder.paused = true;
                        recorder.recorder.pause();
                    } catch (Throwable t) {
                        LogUtils.errorWithThrowable("VideoRecorder", "pause: ", t);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen mid-drill stops recording with forSubmit false, which
        // setRecord_screen records on the record.
        if(drillStarted() && !isBattleMode()) {
            stopScreencap(false);
        }
        // Recycles the AI bitmaps on this thread; the capturer's released flag is set so that work
        // still queued can see it.
        release();
        // shutdown lets tasks already submitted, such as the stop and upload queued just above,
        // still run.
        recordService.shutdown();
    }
    //endregion

    private void release() {
        if (aiFrameCapturer != null) {
            aiFrameCapturer.released = true;
            Bitmap cacheBitmap = aiFrameCapturer.cacheBitmap;
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
                aiFrameCapturer.cacheBitmap = null;
            }
            Bitmap bitmap;
            while ((bitmap = aiFrameCapturer.bitmapQueue.poll()) != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Exam drills record only the camera image; all other drills include the UI.
     */
    public boolean screencapWithUI() {
        return !isExamRank();
    }

    /**
     * 移动到上传队列
     */
    public static synchronized VideoFileInfo moveVideo(Context context, VideoFileInfo para,
                                                       Record record, int width, int height, long duration, long timeOneDrill, boolean last, SignBatchRsp.Data.Scene scene) {
        // Synchronized on the class because it moves files that stopScreencapNow and other callers
        // reach from worker threads. It returns null when the recording file is missing.
        String videoPath = para.getVideoPath();
        if (!AppFileUtils.fileExists(videoPath)) {
            LogUtils.error(TAG, "moveVideo: file not exist: " + videoPath);
            return null;
        }

        // The share copy is taken before the move, because the source file is gone afterwards.
        AppFileUtils.copyFile(videoPath, getVideoSharePath(context));

        // The upload folder path (videoupload/<record id>) is stored in para.fileId as well as
        // being used for the move.
        String uploadPath = UploadInfoHelper.getVideoPath(para.fileId = getVideoUploadFolder(context, record.getRecord_id()));
        AppFileUtils.moveFile(videoPath, uploadPath);
        // The upload bean is built only once per para. On later calls only the last flag, and when
        // last is true the mills value, are updated.
        if (para.videoInfo == null) {
            para.videoInfo = new VideoUploadResultReq.VideoInfosBean();
            para.videoInfo.setUser_id(NetworkApi.getInstance().getUserID());
            para.videoInfo.setRecord_id(record.getRecord_id());
            para.videoInfo.setCourse_drill_id(record.getUser_course_id());
            para.videoInfo.setCourse_id(record.getCourse_id());
            para.videoInfo.setDrill_id(record.getDrill_id());
            para.videoInfo.setScore(record.getScore());
            para.videoInfo.setFolderPath(para.fileId);
            para.videoInfo.setMills(duration);
            para.videoInfo.setFrameRate(29.5f);
            para.videoInfo.setForAi(!SettingsCache.isScreenCapWithUi(context));
            para.videoInfo.setWidth(width);
            para.videoInfo.setHeight(height);
            para.videoInfo.setPresignScene(scene);
        }
        // With last true, mills is replaced by the timeOneDrill argument. stopScreencapNow passes
        // the elapsed milliseconds in that position.
        para.videoInfo.setLast(last);
        if (last) {
            para.videoInfo.setMills(timeOneDrill);
        }
        if (para.videoInfo.getVideoGenInfos()==null)
            para.videoInfo.setVideoGenInfos(new ArrayList<>());
        return para;
    }

    /**
     * Returns true only when every test holds: not compressed, rank private or ignored, no
     * homework id, entrance not "homework", no competition id, not pending, and an empty event
     * type or one from the list. videoInfo is read only when isFromRecordPage is true.
     */
    public static boolean needLocalStoreVideo(Context context, VideoFileInfo fileInfo, boolean isFromRecordPage, boolean ignoreRankAuthority) {
        if (fileInfo.isCompressed) {
            return false;
        }
        String[] speStrings = {"fit_cat_adventure", "live_pk2109", "fit_cat_training", "custom_competition",
                "super_game", "class_island", "relay_race", "team_custom_competition", "dance_excise",
                "dance_exam", "champion","lab"};
        boolean result;
        // On the record page, this drill id with a score above 230 turns local storage off.
        boolean needSave =isFromRecordPage&& "jump_rope_landscape_2007".equals(fileInfo.videoInfo.getDrill_id()) && fileInfo.videoInfo.getScore() > 230;
        boolean hasRank=ignoreRankAuthority||VAL_USER_SETTING_RANK_PRIVATE.equals(getRankAuthority(context));
        result = !needSave &&
                hasRank &&
                        fileInfo.duration <= 0 &&
                        !"homework".equals(fileInfo.fileName) &&
                        TextUtils.isEmpty(fileInfo.title) && //非学生比赛的视频
                        !fileInfo.pending &&
                        (TextUtils.isEmpty(fileInfo.coverPath) || Arrays.asList(speStrings).contains(fileInfo.coverPath));
        return result;
    }

    public static void clearVideoSharePath(Context context) {
        AppFileUtils.clearDirectory(AppFileUtils.getCachePath(context, VIDEO_SHARE_FOLDER_NAME));
    }

    public static String getRankAuthority(Context context) {
        // Parses the stored settings JSON on each call. It returns null when the stored text
        // yields no object.
        CZUserSettingsRsp.DataBean setting = (CZUserSettingsRsp.DataBean) new com.google.gson.Gson().fromJson(PrefsUtil.getString(context, PREF_KEY_USER_SETTING, ""), CZUserSettingsRsp.DataBean.class);
        return setting == null ? null : setting.getRank_authority();
    }

    public static String getVideoUploadFolder(Context context, String recordId) {
        String filesPath = AppFileUtils.getFilesPath(context, VIDEOUPLOAD_FOLDER_NAME + "/" + recordId);
        File filesDir = new File(filesPath);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesPath;
    }

    public static void uploadScreenshot(Context context, ImageUploadSignReq imageReq) {
        if (imageReq == null) {
            return;
        }
        LogUtils.info(TAG, "uploadScreenshot: req = " + imageReq);
        UploadInfoHelper helper = UploadInfoHelper.getInstance();
        // Only enqueues the request; this method does not start processing the queue.
        helper.enqueueRecord(context, "screenshot", imageReq, false, true);
    }

    public static String getVideoSharePath(Context context) {
        return AppFileUtils.joinCachePath(context, VIDEO_SHARE_FOLDER_NAME, "video.mp4");
    }

    public static boolean encodeVideoAndUpload(Context context, VideoFileInfo fileInfo, String userToken) {
        if (fileInfo == null || fileInfo.videoInfo == null) {
            return false;
        }
        // The token is written onto the bean before it is enqueued, so the queued entry carries
        // it.
        fileInfo.videoInfo.userToken = userToken;
        Log.i(TAG, "encodeVideoAndUpload: bean = " + fileInfo.videoInfo);
        try {
            boolean needLocalStoreFile = needLocalStoreVideo(context, fileInfo, true, false);
            UploadInfoHelper helper = UploadInfoHelper.getInstance();
            // The third argument is true only after an earlier upload of this para, since isSaved
            // is cleared below. The fourth argument is true when the file need not be kept
            // locally. processQueue then runs on the helper's own executor.
            helper.enqueueRecord(context, "video_record", fileInfo.videoInfo, !fileInfo.isSaved, !needLocalStoreFile);
            Runnable task = () -> helper.processQueue(context);
            helper.singleExecutor.submit(task);
            fileInfo.isSaved = false;

            return true;
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
            return false;
        }
    }

    public static synchronized ImageUploadSignReq zipScreenShot(Context context, VideoFileInfo para, Record record, SignBatchRsp.Data.Scene scene) {
        // Collects the drill's jpgs. With none, no zip or request is made and null is returned.
        File[] files = AppFileUtils.listFilesMatching(para.dirPath, "jpg");
        if (files == null || files.length == 0) {
            LogUtils.info(TAG, "zipScreenShot: file not exist: " + para.dirPath);
            return null;
        }
        // The images are moved, not copied, so the screencap folder no longer holds them after
        // this call.
        String targetDir = AppFileUtils.getOrCreateCacheDir(context, IMAGEUPLOAD_FOLDER_NAME + "/" + record.getRecord_id());
        for (File file: files) {
            AppFileUtils.moveFile(file.getAbsolutePath(), targetDir + "/" + file.getName());
        }

        String zipPath = AppFileUtils.getCacheFilePath(context, IMAGEUPLOAD_FOLDER_NAME,
                "screenshot_" + record.getRecord_id() + ".zip");

        try {
            AppFileUtils.zipFile(targetDir, zipPath);
            ImageUploadSignReq imageReq = new ImageUploadSignReq();
            imageReq.setFilePath(zipPath);
            imageReq.setRecord_id(record.getRecord_id());
            imageReq.setDrill_id(record.getDrill_id());
            imageReq.setFile_name("screenshot_" + record.getRecord_id() + ".zip");
            imageReq.setPresignScene(scene);
            return imageReq;

        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            // If zipping fails, the moved images are deleted with their folder and null is
            // returned, so nothing is uploaded.
            AppFileUtils.deleteRecursively(targetDir);
            return null;
        }
    }

    @Override
    public void onElapsedSeconds(int seconds) {
        super.onElapsedSeconds(seconds);
        // Example: with a 180 s limit, the recording stops as the 181st second is reported, and is
        // marked for submit.
        if(para.isLocal&&getMaxScreencapSeconds()>0&&seconds>getMaxScreencapSeconds()) {
            stopScreencap(true);
        }
    }

    //region 截屏相关

    public boolean isRecordInCompetition() {
        return getDrillData().record_type==1;
    }

    public boolean isSuperArena(){ //超级竞技场
        BaseDrill bd = getDrillData();
        return "super_game".equals(bd.event_type);
    }

    public boolean isScreencaping() {
        return para.isLocal;
    }

    /**
     * 最大视频时长
     */
    @Override
    public long getMaxScreencapSeconds() {
        // Competition records allow 600 s and exams 180 s; all other drills use the base class
        // limit.
        return isRecordInCompetition() ? 600:(isExamRank()?180:super.getMaxScreencapSeconds());
    }

    /**
     * 是否考级
     */
    public boolean isExamRank() {
        BaseDrill bd = getDrillData();
        return "exam_rank".equals(bd.event_type);
    }

    private void startScreencapNow() {
        // Runs on recordService. The recorder shares the camera display's EGL context and records
        // at the halved image size at 30 fps.
        GlRenderer.RenderParams renderParams = new GlRenderer.RenderParams();
        renderParams.context = getCameraDisplay().eglContext;
        renderParams.width = imageWidth;
        renderParams.height = imageHeight;
        SurfaceVideoRecorder recorder = para.uploadHelper;
        Context context = getContext();
        String videoPath = para.getVideoPath();
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.path = videoPath;
        recordInfo.width = renderParams.width;
        recordInfo.height = renderParams.height;
        recordInfo.audioBitRate = 65536;
        recordInfo.videoBitrate = 917504;
        recordInfo.frameRate = 30.0f;
        recorder.startRecord2(context, recordInfo, renderParams);
        // Set only after startRecord2 returns, so frame callbacks start feeding the recorder only
        // once it has started.
        para.isLocal = true;
    }

    /**
     * Marks that a start task is queued. stopScreencap uses it to stop a recording whose start has
     * not run yet.
     */
    private boolean screencapRequested;

    public void startScreencap() {
        screencapRequested = true;
        recordService.submit(this::startScreencapNow);
    }

    public void stopScreencap(boolean forSubmit) {
        LogUtils.debug(TAG, "stopScreencap() called");
        // Does nothing when no recording is running and none is queued, so repeated stops are
        // harmless.
        if (!para.isLocal && !screencapRequested) {
            return;
        }
        screencapRequested = false;
        boolean wasLocal = para.isLocal;
        // Cleared immediately so the GL and UI frame paths stop feeding frames before the worker
        // stops the recorder.
        para.isLocal = false;
        getRecord().setRecord_screen(forSubmit);
        recordService.submit(() -> {
            // Covers a start still queued. If startScreencap's task runs before this one, it sets
            // isLocal true, and this check then stops that recording too.
            if (wasLocal || para.isLocal) {
                para.isLocal = false;
                stopScreencapNow();
            }
        });
    }

    /**
     * Runs on recordService. Order matters: the recorder stops and the render buffers are released
     * before the file is moved and enqueued, and the UI is notified last.
     */
    void stopScreencapNow() {
        try {
            para.uploadHelper.stopRecord();
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }

        // Stop and move failures are not propagated. If moveVideo returns null,
        // encodeVideoAndUpload returns false and onVideoMoved is still called.
        releaseRenderBuffer();

        String realUserToken = getRealUserToken();

        // 移到上传队列
        VideoFileInfo fileInfo = moveVideo(getApplicationContext(), para, getRecord(),
                                           imageWidth, imageHeight,
                                           getTimeOneDrill(), getElapsedMills(),
                                           true, getVideoSignScene());

        // 编码和上传
        encodeVideoAndUpload(getApplicationContext(), fileInfo, realUserToken);

        // 通知
        runOnUiThread(this::onVideoMoved);
    }

    /**
     * Hook called on the UI thread after the video has been handed to the upload queue.
     */
    public void onVideoMoved() {}

    public void uploadAiImages() {
        recordService.submit(this::uploadAiImagesNow);
    }

    void uploadAiImagesNow() {
        ImageUploadSignReq imageUploadSignReq = zipScreenShot(getApplicationContext(), para, getRecord(), getImageSignScene());
        // A request that already has a scene name keeps it; otherwise the AI image scene is used.
        if (imageUploadSignReq != null && TextUtils.isEmpty(imageUploadSignReq.getSceneName())) { // 没有单独的截屏 Scene Name 时使用 AI 图片的 Scene
            imageUploadSignReq.setSceneName(getAiImageScene());
        }
        uploadScreenshot(getApplicationContext(), imageUploadSignReq);
    }

    public String getRealUserToken(){
        return null;
    }

    /**
     * Called from recordService after a stop and from onChangeEglContext. Each release is caught
     * on its own, so both fields end up null even if one release throws.
     */
    public void releaseRenderBuffer(){
        if(renderUi!=null){
            try {
                renderUi.releaseSurface();
            } catch (Throwable t) {

                LogUtils.exception(TAG, t);
            }
            renderUi=null;
        }
        if(renderBuffer!=null) {
            try {
                renderBuffer.release();
            }catch (Throwable t){
                LogUtils.exception(TAG, t);
            }
            renderBuffer=null;
        }
    }
    //endregion

    private boolean isHomework(){
        // True only when the parent API has drill data whose entrance is "homework".
        DrillApi presenter=getParentApi();
        if(presenter != null&&presenter.getDrillData()!=null)
            return "homework".equals(presenter.getDrillData().entrance);
        return false;
    }

    //region 开关摄像头
    Boolean isCloseVideo;
    @Override
    public boolean isCloseVideo() {
        // Live sessions other than homework always count as closed and are not cached; this check
        // runs before the cache on every call.
        if(isInLive()&&!isHomework())
        {
            return true;
        }
        // The result is computed once and cached for the screen's lifetime.
        if (isCloseVideo == null) {
            BaseDrill drill=getDrillData();
            boolean closeDrillVideo=drill!=null&&drill.extraInfo!=null&&drill.extraInfo.getCloseVideo()!=null
                    ?drill.extraInfo.getCloseVideo():false;
            String authority=getRank_authority();
            // Video is closed when the drill itself asks for it, or when the rank authority is
            // "close_video" outside exams and competitions.
            isCloseVideo=closeDrillVideo || ("close_video".equals(authority)&&!(isExamRank() || isRecordInCompetition()));

            LogUtils.info(TAG, "isCloseVideo:closeDrillVideo="+closeDrillVideo+" ;rank_authority = " + authority+" ;result="+isCloseVideo);
        }
        return isCloseVideo;
    }
    //endregion

    public boolean isEnableVipHDRecord() {
        return false;
    }

    @Override
    public void onChangeEglContext(EGLContext eglCtx) {
        super.onChangeEglContext(eglCtx);
        // A new EGL context makes the pooled UI renderers unusable, so they are released. The
        // recorder is restarted on its render thread with the new context at the same size.
        if(drillStarted() && !isCloseVideo() && para.isLocal) {
            // 释放旧的视频缓存
            releaseRenderBuffer();

            // render线程重启录制
            GlRenderer.RenderParams renderParams = new GlRenderer.RenderParams();
            renderParams.context = eglCtx;
            renderParams.width = imageWidth;
            renderParams.height = imageHeight;
            if(para.uploadHelper.recording) {
                para.uploadHelper.renderHandler.post(new RestartRecordTask(para.uploadHelper, getContext(), renderParams));
            }
        }
    }


    //region 水印设置

    public void initWatermark(float k) {
        // Renders the watermark layout once into a bitmap sized by its cl_watermark child. k
        // scales the result, and drawFrameOnUi passes 1.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(hasDuilian ? R.layout.layout_watermark_duilian : R.layout.layout_watermark, null);
        TextView tvDate = view.findViewById(R.id.tv_date);
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        String date = format.format(new Date(now));
        tvDate.setText(date);
        boolean master = false;
        // The master badge is shown only for jump-rope drills whose logged-in user has the
        // hall-of-fame flag. If reading that flag fails, the badge stays hidden.
        if (isJumpRope()) {
            try {
                master = NetworkApi.getInstance().getLoginRsp().getUser().jump_rope_hall_of_frame;
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
            }
        }
        if (master) {
            view.findViewById(R.id.iv_master).setVisibility(View.VISIBLE);
        }
        if (hasDuilian) {
            // Picks a random pair. Entry 1 goes to the left text and entry 0 to the right.
            final String[] duilianArr = duilians[random.nextInt(duilians.length)];
            ((TextView)view.findViewById(R.id.tv_duilian_left)).setText(duilianArr[1]);
            ((TextView)view.findViewById(R.id.tv_duilian_right)).setText(duilianArr[0]);
        }
        View ctrlView = this.getDrillCtrlView();
        int w = ctrlView.getWidth();
        int h = ctrlView.getHeight();
        // Lays the layout out at the control view's exact size, so its watermark child is placed
        // as it would be on screen. A control view that has not been laid out gives a size of 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        View clWatermark = view.findViewById(R.id.cl_watermark);
        LogUtils.info(TAG, String.format(Locale.CHINA, "initWatermark: width(%d), height(%d)",
                clWatermark.getWidth(), clWatermark.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(clWatermark.getWidth(), clWatermark.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            try {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                clWatermark.draw(canvas);
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
            }
        }
        // When scaling, the unscaled bitmap is recycled and only the resized copy is kept.
        if (k != 1) {
            bitmapWatermark = resizeBitmap(bitmap, k);
            bitmap.recycle();
        } else {
            bitmapWatermark = bitmap;
        }
    }

    @Override
    public boolean needAddWatermark() {return false;}
    protected Bitmap bitmapWatermark;
    /**
     * Draws in the control view's coordinates, w x h. Example: a 300x100 bitmap on 1080x1920 goes
     * to (780, 1820) when isMove is true and to (0, 1820) otherwise. The couplet version is drawn
     * at (0, 0) because its bitmap spans the layout.
     */
    public void addWatermark(Canvas c,int w,int h){
        if(bitmapWatermark==null){
            return;
        }
        if (hasDuilian) {
            c.drawBitmap(bitmapWatermark, 0, 0, null);
        } else if (isMove()) {//平移
            c.drawBitmap(bitmapWatermark, w - bitmapWatermark.getWidth(), h - bitmapWatermark.getHeight(), null);
        } else {
            c.drawBitmap(bitmapWatermark, 0, h - bitmapWatermark.getHeight(), null);
        }
    }
    /**
     * createBitmap with the scale matrix and filtering on. Example: k 0.5 turns 400x200 into
     * 200x100.
     */
    public Bitmap resizeBitmap(Bitmap bitmap,float k){
        Matrix matrix = new Matrix();
        matrix.postScale(k, k);
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return tempBitmap;
    }
    //endregion


    private volatile ScreenCapListener screenCapListener;

    /**
     * The listener is volatile because the GL thread reads it in onDrawFrame. A second call before
     * the next frame replaces the first listener.
     */
    public void screenCap(ScreenCapListener listener) {
        //只支持下次渲染帧的一次截屏
        this.screenCapListener = listener;
    }

    /**
     * Cached decision, null until capAiImages first decides.
     */
    private Boolean capAiImages = null;

    @Override
    public boolean capAiImages() {
        if (capAiImages == null) {
            // Anti-cheat marks force capturing even when video is closed; otherwise capturing
            // needs open video and an image count above 0.
            if (hasAntiCheatFrameMills()) {
                capAiImages = true;
            } else {
                // Without drill data, capAiImages returns false and caches nothing, so the next
                // call decides again.
                if (getDrill() == null) {
                    return false;
                }
                capAiImages = !isCloseVideo() && getDrill().getAi_image_num() > 0;
            }

            // setup aiTargetLongSide parameter
            BaseDrill bd = getDrillData();
            // The AI downscale target is read together with the decision, so it is set before
            // onDrawFrame first calls getAiScale.
            if (bd != null && bd.frame_dropping_config != null) {
                aiTargetLongSide = bd.frame_dropping_config.target_long_side;
            }
        }
        return capAiImages;
    }

    /**
     * Minimum acceptable recording frame rate, defaulting to 12 when the drill gives none or 0.
     */
    public long getScreencap_frame_rate() {
        if(getDrill()!=null&&getDrill().getScreencap_frame_rate()>0)
            return getDrill().getScreencap_frame_rate();
        return 12;
    }

    /**
     * Length of the frame-rate window in milliseconds, defaulting to 3000.
     */
    public long getFrame_rate_duration() {
        if(getDrill()!=null&&getDrill().getFrame_rate_duration()>0)
            return getDrill().getFrame_rate_duration();
        return 3000;
    }

    @Override
    public void drawObject(boolean firstDraw) {
        super.drawObject(firstDraw);
        // Monitors the drawing rate while recording, from the first second after resume. Exams and
        // competition records are never stopped by it.
        if(drillStarted()&&para.isLocal&&frameRateCounter!=null&&getRecord().getResumeDuration()>=1000
                &&!isExamRank()&&!isRecordInCompetition()){
            // 记录本帧时间，并移除统计窗口之外的帧
            try {
                long now = System.currentTimeMillis();
                LinkedList<Long> timestamps = frameRateCounter.timestamps;
                timestamps.add(now);
                long windowStart = now - frameRateCounter.duration;
                // Keeps only the timestamps inside the last duration milliseconds, so the counter
                // reflects a sliding window.
                while (!timestamps.isEmpty() && timestamps.getFirst() < windowStart) {
                    timestamps.removeFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Waits until the window is full plus one second and at least 50 previews exist, then
            // acts only when the counter reports a rate above 0 and below the threshold.
            if(getRecord().getResumeDuration()>getFrame_rate_duration()+1000&&frameRateCounter.fps()>0&&frameRateCounter.fps()<getScreencap_frame_rate()&&
                    getRecord().getPreview_count()>=50) {
                // 帧率过低时停止录屏
                if(getRecord().getPreview_count()>=(getElapsedMills()*0.02)){
                    LogUtils.info(TAG, String.format(Locale.CHINA,"fps(%f) < threshold(%d), duration(%d), preview_count(%d), elapsed_mills(%d)",
                            frameRateCounter.fps(), getScreencap_frame_rate(), getFrame_rate_duration(), getRecord().getPreview_count(),getElapsedMills()));
                    stopScreencap(false);
                }else if(((float)getRecord().getImage_count()/getRecord().getPreview_count())<0.9){
                    LogUtils.info(TAG, String.format(Locale.CHINA,"fps(%f) < threshold(%d), duration(%d), preview_count(%d), image_count(%d)",
                            frameRateCounter.fps(), getScreencap_frame_rate(), getFrame_rate_duration(), getRecord().getPreview_count(),getRecord().getImage_count()));
                    stopScreencap(false);
                }
            }
        }
    }


    /**
     * Lottie views drawn behind and in front of the control view. LinkedHashSet keeps the order of
     * first addition and ignores repeats. endDrill clears both sets.
     */
    protected final Set<LottieAnimationView> lottieBack=new LinkedHashSet<>();
    public final Set<LottieAnimationView> lottieFore=new LinkedHashSet<>();
    public LottieAnimationView getLottieViewBack() {
        return null;
    }

    public LottieAnimationView getLottieViewFore() {
        return null;
    }
    @Override
    public void endDrill() {
        lottieBack.clear();
        lottieFore.clear();
        // Stops recording for submit before the AI upload is queued; both run on recordService, so
        // the video is moved before the images are zipped.
        if(!isBattleMode()&&!isCloseVideo())
        stopScreencap(true);
        boolean capAiImages = capAiImages();
        if (capAiImages) {
            uploadAiImages();
        }
        super.endDrill();
        showDrillEndView();
    }

    /**
     * The drill's end view, on the drill screen's end panel, made on first use; its close leaves the
     * drill with its result, as its countdown does. Written from callers: the layer that held it is
     * not in the checkout.
     */
    private DrillEndView drillEndView;

    @Override
    public DrillEndView getDrillEndView() {
        // The panel is looked up only while no view exists. If the panel is missing, null is
        // returned and the lookup is tried again on the next call.
        View panel = drillEndView == null ? findViewById(R.id.cl_drill_end_panel) : null;
        if (panel != null) {
            BaseDrill drill = getDrillData();
            drillEndView = new DrillEndView(this, panel, drill.metric_type, false, drill.progress_mills,
                    new DrillEndLambda(this, 0), drill.display_name, "combat".equals(drill.playing_type));
            drillEndView.setCloseClickListener(v -> stopDrill(true, false, true));
        }
        return drillEndView;
    }

    @Override
    public void showDrillEndView() {
        super.showDrillEndView();
        DrillEndView endView = getDrillEndView();
        if (endView != null) {
            endView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The record's answer fills the end view. A drill with a pause before what follows it
     * (progress_mills) counts it down there; at 0 the countdown's listener leaves the drill.
     */
    @Override
    public void onRecordUpload(RecordRsp rsp) {
        super.onRecordUpload(rsp);
        DrillEndView endView = getDrillEndView();
        if (endView != null && getRecord() != null) {
            endView.fillViewData(getRecord(), getRecordB(), rsp, isRecordBroke(1f, true));
            if (getDrillData().progress_mills > 0) {
                // Example: progress_mills 5500 gives a 5-second countdown, because the division
                // truncates.
                endView.startNextCountDown2((int) (getDrillData().progress_mills / 1000), new CallbackDispatcher(this, 29));
            }
        }
    }

    /**
     * Draw order sets the layering: back Lottie views, then the control view, then front Lottie
     * views. Hidden views are skipped, and a null view or canvas draws nothing.
     */
    public void capUI(View dc,Canvas canvas){
        if(dc==null||canvas==null) return;
        LottieAnimationView lottieViewBack = getLottieViewBack();
        if(lottieViewBack != null){
            lottieBack.add(lottieViewBack);
        }
        for (LottieAnimationView lottieView : lottieBack) {
            if(lottieView.getVisibility() == View.VISIBLE){
                drawLottieView(canvas, lottieView);
            }
        }
        dc.draw(canvas);
        LottieAnimationView lottieViewFore = getLottieViewFore();
        if(lottieViewFore != null){
            lottieFore.add(lottieViewFore);
        }
        for (LottieAnimationView lottieView : lottieFore) {
            if(lottieView.getVisibility() == View.VISIBLE){
                drawLottieView(canvas, lottieView);
            }
        }
    }
    public void drawLottieView(Canvas canvas, LottieAnimationView lottieAnimationView){
        try {
            LottieDrawable drawable;
            Matrix matrix;
            // A view whose drawable is not a LottieDrawable, or that has no composition, throws
            // here. The catch prints the error and skips that view.
            drawable = (LottieDrawable) lottieAnimationView.getDrawable();
            matrix = getMatrix(lottieAnimationView, drawable.getComposition());
            // LottieDrawable.draw(Canvas, Matrix) returns early without a composition layer or
            // composition; for software rendering it uses save/restore, which keeps the
            // concatenated matrix from affecting later drawing.
            drawable.draw(canvas, matrix);
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Builds a matrix that fits the composition inside the view at the smaller of the two size
     * ratios, centred, and then applies the view's scale, rotation and position. Example: a
     * 400x200 view and a 200x200 composition give ratios 2 and 1, so 1 is used.
     */
    private Matrix getMatrix(LottieAnimationView lottieAnimationView, LottieComposition composition) {
        float wKx = (1.0f * lottieAnimationView.getWidth()) / composition.getBounds().width();
        float hKx = (1.0f * lottieAnimationView.getHeight()) /composition.getBounds().height();
        Matrix matrix = new Matrix();
        float lottieViewX = lottieAnimationView.getX();
        float lottieViewY = lottieAnimationView.getY();
        float width = composition.getBounds().width()/2f ;
        float height= composition.getBounds().height()/2f ;
        float lottieviewWidth = lottieAnimationView.getWidth()/2f ;
        float lottieviewHeight= lottieAnimationView.getHeight()/2f ;
        // The two branches differ only in the ratio. The composition centre is moved to the
        // origin, scaled, rotated, and then placed at the view's centre (x + width/2, y +
        // height/2).
        if(wKx <= hKx){
            matrix.postTranslate(-width, -height);
            matrix.postScale(wKx * lottieAnimationView.getScaleX(), wKx* lottieAnimationView.getScaleY());
            matrix.postRotate(lottieAnimationView.getRotation());
            matrix.postTranslate(lottieViewX+lottieviewWidth, lottieViewY+lottieviewHeight);
        }else {
            matrix.postTranslate(-width, -height);
            matrix.postScale(hKx * lottieAnimationView.getScaleX(), hKx* lottieAnimationView.getScaleY());
            matrix.postRotate(lottieAnimationView.getRotation());
            matrix.postTranslate(lottieViewX+lottieviewWidth, lottieViewY+lottieviewHeight);
        }
        return matrix;
    }

    public boolean needEnforceUploadVideo() {
        return false;
    }

    /**
     * Recording size is half the camera size unless isCamera4V3. Example: 1280x720 becomes
     * 640x360. When OrientationState.landscape is false, width and height are swapped.
     */
    private void setupImageDimension(int width, int height) {

        int factor = 2;
        if(isCamera4V3()){
            factor = 1;
        }
        // Portrait swaps the camera's width and height, so the recording and renderer sizes follow
        // the screen's orientation.
        if (OrientationState.landscape) {
            sCameraWidth = width;
            sCameraHeight = height;
            imageWidth = width / factor;
            imageHeight = height / factor;
        } else {
            sCameraWidth = height;
            sCameraHeight = width;
            imageWidth = height / factor;
            imageHeight = width / factor;
        }
    }

    @Override
    public String getRank_authority(){
        // Cached once it is non-empty; an empty value is read from SettingsCache again on the next
        // call.
        if(TextUtils.isEmpty(rank_authority))
            rank_authority=SettingsCache.getRankAuthority(getContext());
        return rank_authority;
    }
    String rank_authority;

    private boolean aiImageUseElapsed = false;

    @Override
    public String getAiImageScene() {
        // Drills with anti-cheat marks upload their images under the frame-dropping scene instead
        // of the base scene.
        return hasAntiCheatFrameMills() ? "drill_frame_dropping" : super.getAiImageScene();
    }

    private List<Long> antiCheatFrameMills() {
        // Null when there is no drill data or extra info, and also when the list itself is null.
        return getDrillData() != null && getDrillData().extraInfo!=null ?
                getDrillData().extraInfo.getAntiCheatFrameMills() : null;
    }

    private boolean hasAntiCheatFrameMills() {
        List<Long> mills = antiCheatFrameMills();
        return mills != null && !mills.isEmpty();
    }

    private boolean hasDuilian = false;
    public void initHasDuilian() {
        try {
            Context context = getContext();
            // Requests the festival config only while it has not been shown. This call reads
            // whatever config the holder has at this moment.
            if (!FestivalConfigHolder.festivalShown) {
                NetworkApi.getInstance().getFestivalConfig().subscribe(new MultiCallback(context, 12), new SwitchCallbacks(11));
            }
            FestivalConfigRsp festivalConfig = FestivalConfigHolder.festivalConfig;
            if (festivalConfig != null && festivalConfig.getData() != null) {
                if (festivalConfig.getData().isEnabled()) {
                    long startTime = ServerDateUtils.getDate(festivalConfig.getData().getStart_time()).getTime();
                    long endTime = ServerDateUtils.getDate(festivalConfig.getData().getEnd_time()).getTime();
                    // Couplets show only from start_time up to, but not including, end_time, and
                    // only when the config is enabled. Any parse failure is logged and leaves
                    // hasDuilian unchanged.
                    hasDuilian = startTime <= System.currentTimeMillis() && System.currentTimeMillis() < endTime;
                    LogUtils.debug(TAG, "initHasDuilian() called hasDuilian = " + hasDuilian);
                }
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * Each row is one pair for the couplet watermark; initWatermark picks a row at random.
     */
    String[][] duilians = {
            {"运气牛年年有鱼", "福气旺柿柿如意"},
            {"辞旧迎新牛年到", "福禄寿禧来拜年"},
            {"贺佳节牛劲十足", "迎新春牛运亨通"},
            {"福旺财旺运气旺", "家兴人兴事业兴"},
            {"金牛贺岁家兴旺", "玉燕迎春福满堂"},
            {"一帆风顺年年好", "万事如意步步高"},
            {"欢声笑语贺新春", "欢聚一堂迎新年"},
            {"为民当效黄牛力", "报图壮怀赤子心"},
            {"天天运动过新年", "跳绳锻炼助健康"},
            {"鼠去牛来辞旧岁", "龙飞凤舞庆新春"},
            {"一帆风顺吉星到", "万事如意福临门"},
            {"金榜题名光耀第", "喜牛拱户院生财"},
            {"名题雁塔登金榜", "牛拱华门报吉祥"},
            {"多财多福多吉祥", "好年好景好运气"},
            {"富贵吉祥好运来", "平安如意福星照"},
            {"年年好运随春到", "日日财源顺意来"},
            {"花朝月夕多胜意", "岁岁年年长安康"}

    };
}
