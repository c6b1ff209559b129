/*
 * Shows a camera preview through a GL texture view and feeds each preview frame to body and ball
 * detectors. The constructor makes this object the view's renderer, starts a camera handler thread
 * and a detection handler thread, and posts a first message to each. previewCallback swaps each
 * new frame into mImageData_m under this object's monitor, gives the old buffer back to the camera
 * and posts message 100 to detectHandler. processImageData swaps that frame into imageData_d, runs
 * the detectors chosen by body_mode and submits a DetectDrawTask to executorService_OP.
 * onDrawFrame latches the frame from the SurfaceTexture, runs it through GlFrame and, when a
 * FrameListener is ready, ArRenderer, and hands sizes and textures to the HumanListener.
 */
package app.camera5;

import debug.DebugConfig;

import ai.ll.detector.od.BBox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.view.Surface;


import app.detect.OrientationState;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.DeviceChecks;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.human.HumanListener;
import android.util.Size;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.widget.DrawDetectView;
import com.fenratia.gsport.widget.GLTextureView;
import com.tencent.bugly.crashreport.CrashReport;
import com.bravevik.app.ui.drill.DeferredActionRunner;

import app.detect.DetecterHelper;
import app.detect.Detection;
import app.detect.SettingsCache;

import app.result.DetectResult;

import com.taobao.android.mnn.MNNImageProcess;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.camera.CameraProxy;


import ar.ArRenderer;
import ar.FrameBuffer;
import video.FrameListener;

import device.Accelerometer;
import logging.AppLog;

public final class CameraRenderer implements GLTextureView.Renderer {
    public CameraThreadHandler cameraHandler;
    public HandlerThread cameraThread;
    public final Context context;
    /**
     * Counts frames modulo bodyInterval; body detection runs only when the count is 1, and other
     * frames reuse cashdetection.
     */
    public int frameCounter = 0;
    public int bodyInterval = 1;
    public GlFrame glRenderer;
    public final GLTextureView textureView;
    public HandlerThread detectThread = null;
    public PreviewHandler detectHandler = null;
    public TrackMode body_mode;
    public DrawDetectView drawDetectView = null;
    public SurfaceTexture surfaceTexture = null;
    /**
     * -1 means no camera texture exists; createSurfaceTexture makes one only in that state and
     * releaseTextures puts it back.
     */
    public int textureId = -1;
    public int mSurfaceWidth = 0;
    public int mSurfaceHeight = 0;
    public CameraProxy cameraProxy = null;
    public int mImageWidth = 0;
    public int mImageHeight = 0;
    public int cameraId;
    public boolean switchingCamera = false;
    /**
     * Newest preview frame, written by previewCallback and swapped into imageData_d by
     * processImageData, always under this object's monitor.
     */
    public byte[] mImageData_m = null;
    /**
     * Frame the detectors read; it becomes the spare buffer again at the next swap.
     */
    public byte[] imageData_d = null;
    public boolean released = false;
    public List<Detection> detections = null;
    public EGLContext eglContext = null;
    public ArRenderer arRenderer = null;
    public HumanListener listener = null;
    public ModelPara modelPara = null;
    public long lastFrameTime = 0;
    public boolean detectEnabled = true;
    /** Set while the debug key points are shown; DetectDrawTask then draws them. */
    public boolean busy = false;
    public ArrayList<String> names = null;
    public final Size cameraSize;
    /**
     * Set to the arrival time of the newest frame and passed to DetectDrawTask as that frame's
     * time.
     */
    public long mLastLogTime = 0;
    public boolean bFirst = true;
    public boolean refreshGL = false;
    public FrameListener frameListener = null;
    public final ExecutorService executorService_OP = Executors.newSingleThreadExecutor();
    public final ExecutorService executorService_show = Executors.newSingleThreadExecutor();
    /**
     * Last body detection list, reused on frames that bodyInterval skips.
     */
    public ArrayList cashdetection = null;
    public boolean refresh = false;
    public long m_start_ts = 0;
    /**
     * Added to the detector direction before it is taken modulo 4.
     */
    public int screenState = 0;
    /**
     * Works with the single buffer queued in startPreview: each frame's buffer is kept and the
     * previous one is handed back, so the camera always has a buffer to fill.
     */
    public final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            try {
                long curTime = System.currentTimeMillis();
                long lastTime = CameraRenderer.this.lastFrameTime;
                long interval = curTime - lastTime;
                // Logs gaps between frames longer than 100 ms; the first frame is skipped because
                // lastFrameTime starts at 0.
                if (interval > 100 && lastTime > 0) {
                    LogUtils.debug("CameraDisplay", "onPreviewFrame() interval = " + interval);
                }
                CameraRenderer cameraRenderer = CameraRenderer.this;
                cameraRenderer.lastFrameTime = curTime;
                // lastFrameTime is already updated, so a dropped frame still counts for the next
                // gap check.
                if (cameraRenderer.switchingCamera || cameraRenderer.released || cameraRenderer.cameraProxy.camera == null || data == null) {
                    return;
                }
                byte[] imageData = cameraRenderer.mImageData_m;
                // One YUV 4:2:0 frame is width*height*3/2 bytes, for example 640x480 gives 460800;
                // a buffer of another size is replaced.
                if (imageData == null || imageData.length != cameraRenderer.mImageHeight * cameraRenderer.mImageWidth * 3 / 2) {
                    cameraRenderer.mImageData_m = new byte[((cameraRenderer.mImageWidth * cameraRenderer.mImageHeight) * 3) / 2];
                }
                byte[] bArr;
                // The buffer swap and its timestamp change together, so processImageData's own
                // locked swap always reads a matching pair.
                synchronized (cameraRenderer) {
                    cameraRenderer.mLastLogTime = System.currentTimeMillis();
                    bArr = cameraRenderer.mImageData_m;
                    cameraRenderer.mImageData_m = data;
                }
                try {
                    // Queues the replaced buffer for the camera to reuse; a failure is logged and
                    // the frame is still passed on.
                    cameraRenderer.cameraProxy.camera.addCallbackBuffer(bArr);
                } catch (Throwable e) {
                    LogUtils.exception("CameraDisplay", e);
                }
                // Removing before sending keeps at most one message 100 waiting, so a slow
                // detector skips stale frames instead of building a backlog.
                cameraRenderer.detectHandler.removeMessages(100);
                cameraRenderer.detectHandler.sendEmptyMessage(100);
                HumanListener humanListener = cameraRenderer.listener;
                if (humanListener != null) {
                    // After the swap mImageData_m is the frame that just arrived.
                    humanListener.onPreviewFrame(cameraRenderer.mImageData_m, camera);
                }
                cameraRenderer.textureView.requestRender();
            } catch (Throwable e2) {
                LogUtils.exception("CameraDisplay", e2);
            }
        }
    };

    /**
     * Thread setup order matters: the camera and detect handlers are created after the GL view is
     * configured, and body_mode and modelPara are set before message 101 is sent to the detect
     * handler.
     */
    public CameraRenderer(Context context, GLTextureView textureView, TrackMode trackMode, ModelPara modelPara, BaseDrill drill, Size cameraSize) {
        new Paint();
        this.cameraId = SettingsCache.getCameraId(context);
        this.textureView = textureView;
        this.context = context;
        // Asks the view for an OpenGL ES 2 context before the renderer is set.
        textureView.setEGLContextClientVersion(2);
        textureView.setRenderer(this);
        textureView.setRenderMode(0);
        this.cameraSize = cameraSize;
        LogUtils.info("CameraDisplay", "CameraDisplay: cameraSize.getWidth = " + cameraSize.getWidth() + ", cameraSize.getHeight = " + cameraSize.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 100, 100));
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 32 bytes hold the eight floats placed below.
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Full-frame texture coordinates, the same order as GlFrame/ArRenderer's unrotated TEXTURE.
        floatBuffer.put(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}).position(0);
        this.glRenderer = new GlFrame();
        // arRenderer is created only for these four drill playing types and stays null for all
        // others.
        if ("move_ar".equals(drill.playing_type) || "tempo_cut".equals(drill.playing_type) || "tempo_jump".equals(drill.playing_type) || "tempo_swing".equals(drill.playing_type)) {
            this.arRenderer = new ArRenderer();
        }
        HandlerThread handlerThread = new HandlerThread("CameraThread");
        this.cameraThread = handlerThread;
        handlerThread.start();
        CameraThreadHandler handler = new CameraThreadHandler(this, this.cameraThread.getLooper());
        this.cameraHandler = handler;
        handler.sendEmptyMessage(100);
        HandlerThread handlerThread2 = new HandlerThread("DetectThread");
        this.detectThread = handlerThread2;
        // The detect thread gets priority 10, the highest Java thread priority.
        handlerThread2.setPriority(10);
        this.detectThread.start();
        PreviewHandler detect = new PreviewHandler(this, this.detectThread.getLooper());
        this.detectHandler = detect;
        this.body_mode = trackMode;
        this.modelPara = modelPara;
        detect.sendEmptyMessage(101);
    }

    /**
     * Needs a SurfaceTexture and non-zero image size; if either is missing it logs and returns
     * before touching the camera.
     */
    public static void startPreview(CameraRenderer renderer) {
        if (renderer.surfaceTexture == null) {
            LogUtils.error("CameraDisplay", "startPreview fail: mSurfaceTexture == null");
            return;
        }
        int width = renderer.mImageWidth;
        int height = renderer.mImageHeight;
        if (width == 0 || height == 0) {
            LogUtils.error("CameraDisplay", "startPreview fail: mImageWidth = " + renderer.mImageWidth + ", mImageHeight = " + renderer.mImageHeight);
            return;
        }
        CameraProxy cameraProxy = renderer.cameraProxy;
        Camera camera = cameraProxy.camera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Height goes first, so mImageHeight is used as the camera preview width.
            parameters.setPreviewSize(height, width);
            cameraProxy.camera.setParameters(parameters);
        }
        // One frame-sized buffer is queued; previewCallback keeps recycling buffers of this size.
        byte[] callbackBuffer = new byte[((renderer.mImageWidth * renderer.mImageHeight) * 3) / 2];
        renderer.cameraProxy.camera.addCallbackBuffer(callbackBuffer);
        CameraProxy proxy = renderer.cameraProxy;
        SurfaceTexture texture = renderer.surfaceTexture;
        // If the texture cannot be attached, the error is reported and the preview is not started.
        try {
            proxy.camera.setPreviewTexture(texture);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            LogUtils.exception("CameraProxy", e);
            return;
        }
        Camera.PreviewCallback callback = renderer.previewCallback;
        try {
            if (callback != null) {
                proxy.camera.setPreviewCallbackWithBuffer(callback);
            }
            proxy.camera.startPreview();
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            LogUtils.exception("CameraProxy", e);
        }
    }

    /**
     * Runs one detection pass on the newest frame; it does nothing while the camera is switching.
     */
    public static void processImageData(CameraRenderer renderer) {
        long startTime = System.currentTimeMillis();
        android.os.Process.setThreadPriority(-19);
        if (renderer.switchingCamera) {
            return;
        }
        // With detection off, only a DeferredActionRunner with code 18 is submitted, and only when
        // a listener is set.
        if (!renderer.detectEnabled) {
            if (renderer.listener != null) {
                renderer.executorService_OP.submit(new DeferredActionRunner(renderer, 18));
            }
            return;
        }
        byte[] imageData = renderer.imageData_d;
        if (imageData == null || imageData.length != renderer.mImageHeight * renderer.mImageWidth * 3 / 2) {
            renderer.imageData_d = new byte[((renderer.mImageWidth * renderer.mImageHeight) * 3) / 2];
        }
        int length = renderer.imageData_d.length;
        byte[] frameData = renderer.mImageData_m;
        // Skips the frame while the newest frame's size differs from the current image size, for
        // example just after the size changes.
        if (length != frameData.length) {
            return;
        }
        long frameTime;
        // swap the latest preview frame into the detection buffer
        synchronized (renderer) {
            frameTime = renderer.mLastLogTime;
            byte[] spare = renderer.imageData_d;
            renderer.imageData_d = renderer.mImageData_m;
            renderer.mImageData_m = spare;
        }
        int isFront = renderer.cameraId == 1 ? 1 : 0;
        // Accelerometer direction to the detector's rotation index: one step back, with 0
        // wrapping to 3.
        int accelDirection = Accelerometer.direction;
        int rotation = accelDirection - 1 < 0 ? accelDirection ^ 3 : accelDirection - 1;
        if (isFront == 0 && rotation == 0) {
            rotation = 2;
        } else if (isFront == 0 && rotation == 2) {
            rotation = 0;
        }
        Camera.CameraInfo cameraInfo = renderer.cameraProxy.cameraInfo;
        int orientation = cameraInfo == null ? 0 : cameraInfo.orientation;
        int direction = ((orientation == 270 && (rotation & 1) == 1
                || orientation == 90 && (rotation & 1) == 0 ? rotation ^ 2 : rotation) + renderer.screenState) % 4;
        ArrayList list = new ArrayList<>();
        DetectResult ballResult = null;
        long ballTime = 0L;
        long bodyTime = 0L;
        // The ball detector runs for the ball and bodyAndBall modes, and only when it exists and
        // the preview size is known.
        if (renderer.body_mode == TrackMode.ball || renderer.body_mode == TrackMode.bodyAndBall) {
            long ballStart = System.currentTimeMillis();
            DetecterHelper helper = DetecterHelper.getInstance(renderer.context);
            byte[] data = renderer.imageData_d;
            if (helper.ballDetector != null && DetecterHelper.previewWidth != 0 && DetecterHelper.previewHeight != 0) {
                try {
                    DetectResult result = new DetectResult();
                    boolean upsideDown = DebugConfig.isFlipped();
                    Context helperContext = helper.context;
                    // The ball rotation is 180 when upside down. Otherwise it is 0 when OrientationState.landscape is
                    // set, 270 for camera id 1, and 90 for other cameras.
                    int ballRotation = upsideDown ? 180 : OrientationState.landscape ? 0 : SettingsCache.getCameraId(helperContext) == 1 ? 270 : 90;
                    System.currentTimeMillis();
                    // Returned boxes are in the rotated image's coordinates, which is why the
                    // mirror below uses the rotated width.
                    ArrayList boxes = helper.ballDetector.detect(data, DetecterHelper.previewWidth, DetecterHelper.previewHeight, ballRotation);
                    result.modelName = (String) helper.modelNames.get(helper.ballDetector);
                    int currentCameraId = SettingsCache.getCameraId(helperContext);
                    // mirror the boxes horizontally when the image is flipped
                    if (DebugConfig.isFlipped() || DebugConfig.isFlipped() == (currentCameraId != 1)) {
                        // size is the image width after rotation. With size 720, x1 = 100 and x2 =
                        // 300 become 420 and 620, so x1 stays less than x2.
                        int size = OrientationState.landscape ? DetecterHelper.previewWidth : DetecterHelper.previewHeight;
                        for (BBox box : (ArrayList<BBox>) boxes) {
                            float extent = size;
                            float mirroredX1 = extent - box.x2;
                            box.x2 = extent - box.x1;
                            box.x1 = mirroredX1;
                        }
                    }
                    result.boxes = boxes;
                    ballResult = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ballTime = System.currentTimeMillis() - ballStart;
        }
        // Body detection runs for body and bodyAndBall; in ball mode list stays empty.
        if (renderer.body_mode != TrackMode.ball) {
            long bodyStart = System.currentTimeMillis();
            int interval = renderer.bodyInterval;
            if (interval > 1) {
                // With bodyInterval 3 the counter goes 1, 2, 0, 1, ..., so detection runs on every
                // third frame; with interval 1 the counter is unchanged and every frame is
                // detected.
                renderer.frameCounter = (renderer.frameCounter + 1) % interval;
            }
            if (interval > 1 && renderer.frameCounter != 1) {
                list = renderer.cashdetection;
                // Reused results cost no detection time, so bodyTime is reported as 0.
                bodyTime = 0L;
            } else {
                boolean flip = renderer.shouldFlipImage();
                DetecterHelper helper = DetecterHelper.getInstance(renderer.context);
                byte[] data = renderer.imageData_d;
                boolean skipRotation = DeviceChecks.INSTANCE.getE3DeviceMatch();
                MNNImageProcess.Format format = MNNImageProcess.Format.YUV_NV21;
                if (skipRotation && !OrientationState.landscape) {
                    // With skipRotation set and OrientationState.landscape clear, the frame is passed unrotated with
                    // height and width swapped.
                    list = helper.detect(0.0F, DetecterHelper.previewHeight, DetecterHelper.previewWidth, format, flip, data);
                } else {
                    // Detector rotation: 180 when upside down, 0 in landscape, 270 when the image
                    // is flipped, otherwise 90.
                    list = helper.detect(DebugConfig.isFlipped() ? 180 : OrientationState.landscape ? 0 : flip ? 270 : 90, DetecterHelper.previewWidth, DetecterHelper.previewHeight, format, flip, data);
                }
                bodyTime = System.currentTimeMillis() - bodyStart;
                // A result finished after a camera switch or release is dropped, and no draw task
                // is submitted for it.
                if (renderer.switchingCamera || renderer.released) {
                    return;
                }
                renderer.cashdetection = list;
            }
            renderer.detections = list;
            System.currentTimeMillis();
        }
        // Runs on the single-thread executor, so draw tasks keep frame order; frameTime ties the
        // result to the frame's arrival time.
        renderer.executorService_OP.submit(new DetectDrawTask(renderer, list, bodyTime, ballResult, ballTime, frameTime));
        long now = System.currentTimeMillis();
        // Restarts m_start_ts on the first pass and then whenever a second or more has passed.
        if (renderer.bFirst) {
            renderer.m_start_ts = now;
            renderer.bFirst = false;
        } else if ((int) (now - renderer.m_start_ts) >= 1000) {
            renderer.m_start_ts = now;
        }
        long cost = System.currentTimeMillis() - startTime;
        // Logs passes that take more than 200 ms.
        if (cost > 200) {
            LogUtils.debug("CameraDisplay", "processImageData() take time = " + cost);
        }
    }

    /**
     * Front-facing cameras (facing 1) are mirrored, and upside-down mode toggles that mirroring.
     * Without OrientationState.landscape the camera orientation is passed on; with it the orientation is 0.
     */
    public final void adjustTextureBuffer2() {
        // Without a GlFrame or camera proxy there is nothing to adjust.
        if (this.glRenderer == null || this.cameraProxy == null) {
            return;
        }
        boolean flipHorizontal = false;
        Camera.CameraInfo cameraInfo = this.cameraProxy.cameraInfo;
        if (cameraInfo != null && cameraInfo.facing == 1) {
            flipHorizontal = true;
        }
        if (DebugConfig.isFlipped()) {
            flipHorizontal = !flipHorizontal;
        }
        Camera.CameraInfo info = this.cameraProxy.cameraInfo;
        LogUtils.debug("CameraDisplay", "adjustTextureBuffer() orientation = " + (info == null ? 0 : info.orientation));
        if (!OrientationState.landscape) {
            GlFrame glFrame = this.glRenderer;
            Camera.CameraInfo info2 = this.cameraProxy.cameraInfo;
            glFrame.adjustTextureBuffer(info2 != null ? info2.orientation : 0, flipHorizontal, true);
            return;
        }
        // In landscape the second argument is the inverse of the upside-down flag and the third is
        // flipHorizontal, while portrait passes flipHorizontal and true.
        this.glRenderer.adjustTextureBuffer(0, !DebugConfig.isFlipped(), flipHorizontal);
    }

    /**
     * Makes GLES calls, so it must run on the thread that holds the view's GL context, as
     * switchCamera's queued event does.
     */
    public final void releaseTextures() {
        SurfaceTexture oldSurfaceTexture = this.surfaceTexture;
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
            this.surfaceTexture = null;
        }
        int i = this.textureId;
        if (i != -1) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
        }
        // All three ids are reset to -1 so later calls create new textures and never delete the
        // same one twice.
        this.textureId = -1;
        GlFrame glFrame = this.glRenderer;
        int i2 = glFrame.frameTextureId;
        if (i2 != -1) {
            GLES20.glDeleteTextures(1, new int[]{i2}, 0);
        }
        glFrame.frameTextureId = -1;
        int i3 = glFrame.outputTextureId;
        if (i3 != -1) {
            GLES20.glDeleteTextures(1, new int[]{i3}, 0);
        }
        glFrame.outputTextureId = -1;
    }

    /**
     * Sizes GlFrame's frame buffer and viewport from the surface and image sizes; if any size is
     * not yet positive it returns, and onDrawFrame tries again while GlFrame is not initialized.
     */
    public final void initGlRender() {
        if (this.glRenderer == null) {
            return;
        }
        if (this.mSurfaceWidth <= 0 || this.mSurfaceHeight <= 0 || this.mImageWidth <= 0 || this.mImageHeight <= 0) {
            return;
        }
        LogUtils.debug("CameraDisplay", "initGLRender(): mSurfaceWidth = " + this.mSurfaceWidth + ", mSurfaceHeight = " + this.mSurfaceHeight);
        LogUtils.debug("CameraDisplay", "initGLRender(): mImageWidth = " + this.mImageWidth + ", mImageHeight = " + this.mImageHeight);
        // Landscape swaps the image sides, for example a 1280x720 image gives a 720x1280 frame
        // buffer.
        if (OrientationState.landscape) {
            this.glRenderer.initFrameBuffer(this.mImageHeight, this.mImageWidth);
        } else {
            this.glRenderer.initFrameBuffer(this.mImageWidth, this.mImageHeight);
        }
        if (OrientationState.landscape) {
            this.glRenderer.calculateViewport(this.mSurfaceWidth, this.mSurfaceHeight, this.mImageHeight, this.mImageWidth);
        } else {
            this.glRenderer.calculateViewport(this.mSurfaceWidth, this.mSurfaceHeight, this.mImageWidth, this.mImageHeight);
        }
        adjustTextureBuffer2();
    }

    /**
     * Returns true in upside-down mode, and otherwise only for camera id 1.
     */
    public final boolean shouldFlipImage() {
        if (DebugConfig.isFlipped()) {
            return true;
        }
        boolean isFrontCamera = this.cameraId == 1;
        if (DebugConfig.isFlipped()) {
            return !isFrontCamera;
        }
        return isFrontCamera;
    }

    /**
     * Creates the camera's GL texture and a SurfaceTexture around it only when none exists;
     * startPreview later points the camera at this SurfaceTexture.
     */
    public final void createSurfaceTexture() {
        if (this.textureId == -1) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(36197, textures[0]);
            GLES20.glTexParameterf(36197, 10241, 9729.0f);
            GLES20.glTexParameterf(36197, 10240, 9729.0f);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);
            this.textureId = textures[0];
            this.surfaceTexture = new SurfaceTexture(this.textureId);
        }
    }

    /**
     * Does nothing with only one camera or while a switch is running; switchingCamera makes the
     * preview callback, detection and drawing return early.
     */
    public final void switchCamera() {
        if (Camera.getNumberOfCameras() == 1 || this.switchingCamera) {
            return;
        }
        this.switchingCamera = true;
        this.cameraHandler.removeMessages(102);
        this.cameraHandler.sendEmptyMessage(102);
        // Toggles between camera ids 0 and 1 and saves the choice in SettingsCache and in
        // preferences under "cameraID".
        int newCameraId = 1 - this.cameraId;
        this.cameraId = newCameraId;
        SettingsCache.cameraId = newCameraId;
        PrefsUtil.putInt(newCameraId, "cameraID", this.context);
        this.cameraHandler.removeMessages(101);
        this.cameraHandler.sendEmptyMessage(101);
        // Texture work has to run on the GL thread, and message 103 is sent only after the new
        // SurfaceTexture exists.
        this.textureView.queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraRenderer.this.releaseTextures();
                CameraRenderer.this.createSurfaceTexture();
                CameraRenderer.this.cameraHandler.removeMessages(103);
                CameraRenderer.this.cameraHandler.sendEmptyMessage(103);
            }
        });
        this.textureView.requestRender();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long curTime = System.currentTimeMillis();
        try {
            // Nothing is drawn while switching, after release or without an open camera.
            if (this.switchingCamera || this.released || this.cameraProxy.camera == null) {
                return;
            }
            // GlFrame is set up lazily on the first usable frame; refreshGL asks for only the
            // texture coordinates to be redone.
            if (this.glRenderer == null || !this.glRenderer.initialized) {
                initGlRender();
                this.refreshGL = false;
            } else if (this.refreshGL) {
                adjustTextureBuffer2();
                this.refreshGL = false;
            }
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            if (surfaceTexture == null) {
                return;
            }
            try {
                // Latches the newest camera frame into the texture; on failure the frame is
                // skipped.
                surfaceTexture.updateTexImage();
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.exception("CameraDisplay", e);
                return;
            }
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16640);
            int detTextureId = this.textureId;
            FrameListener frameListener = this.frameListener;
            boolean isOES;
            // In render mode 2 the AR output texture is processed instead of the camera texture.
            if (frameListener != null && frameListener.renderMode == 2 && frameListener.ready) {
                this.arRenderer.onDrawFrame(gl);
                detTextureId = this.arRenderer.textureId;
                isOES = true;
            } else {
                isOES = false;
            }
            // Its result is the texture id used for the listener, blending and the on-screen draw.
            int detResult = this.glRenderer.processTexture(detTextureId, isOES);
            if (this.listener != null) {
                GlFrame glFrame = this.glRenderer;
                boolean landscape = OrientationState.landscape;
                // Landscape swaps the reported width and height to match the rotated frame buffer.
                this.listener.onDrawFrame(gl, glFrame, landscape ? this.mImageHeight : this.mImageWidth, landscape ? this.mImageWidth : this.mImageHeight);
            }
            FrameListener frameListener2 = this.frameListener;
            int outputTexture;
            // In render mode 1 the AR input is copied into GlFrame's frame buffer, then the
            // processed frame is blended into the AR output buffer, which becomes the texture
            // given to the listener.
            if (frameListener2 != null && frameListener2.renderMode == 1 && frameListener2.ready) {
                this.arRenderer.onDrawFrame(gl);
                GLES20.glBindFramebuffer(36160, this.glRenderer.frameBufferIds[0]);
                GlFrame glFrame2 = this.glRenderer;
                GLES20.glViewport(0, 0, glFrame2.width, glFrame2.height);
                ArRenderer arRenderer = this.arRenderer;
                arRenderer.copyDrawer.draw(arRenderer.inputFrameBuffer.textureId);
                GLES20.glBindFramebuffer(36160, 0);
                ArRenderer blendRenderer = this.arRenderer;
                GLES20.glBindFramebuffer(36160, blendRenderer.outputFrameBuffer.frameBufferId);
                GLES20.glClear(16384);
                FrameBuffer outputFrameBuffer = blendRenderer.outputFrameBuffer;
                GLES20.glViewport(0, 0, outputFrameBuffer.width, outputFrameBuffer.height);
                blendRenderer.blendDrawer.draw(detResult);
                GLES20.glBindFramebuffer(36160, 0);
                outputTexture = blendRenderer.outputFrameBuffer.textureId;
            } else {
                outputTexture = detResult;
            }
            if (this.listener != null) {
                this.listener.onDrawFrame(gl, outputTexture, this.surfaceTexture.getTimestamp());
            }
            // The frame buffer passes changed the viewport, so it is put back to the surface size
            // before the on-screen draw.
            GLES20.glViewport(0, 0, this.mSurfaceWidth, this.mSurfaceHeight);
            this.glRenderer.drawFrame(detResult);
        } catch (Throwable e2) {
            LogUtils.exception("CameraDisplay", e2);
        }
        // Logs draws that take more than 50 ms.
        long interval = System.currentTimeMillis() - curTime;
        if (interval > 50) {
            LogUtils.debug("CameraDisplay", "onDrawFrame() take time = " + interval);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        AppLog.info("CameraDisplay", "onSurfaceChanged width = " + width + ", height = " + height);
        this.mSurfaceHeight = height;
        this.mSurfaceWidth = width;
        GLES20.glViewport(0, 0, width, height);
        initGlRender();
        ArRenderer arRenderer = this.arRenderer;
        if (arRenderer != null) {
            arRenderer.onSurfaceChanged(gl, width, height);
        }
        this.eglContext = EGL14.eglGetCurrentContext();
        if (this.listener != null) {
            this.listener.onChangeEglContext(this.eglContext);
            this.listener.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        AppLog.info("CameraDisplay", "onSurfaceCreated");
        GLES20.glEnable(3024);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(2929);
        createSurfaceTexture();
        this.cameraHandler.removeMessages(103);
        this.cameraHandler.sendEmptyMessage(103);
        ArRenderer arRenderer = this.arRenderer;
        if (arRenderer != null) {
            arRenderer.onSurfaceCreated(gl, config);
            FrameListener frameListener = this.frameListener;
            if (frameListener != null) {
                // The player draws into the AR renderer's SurfaceTexture, and frameListener is
                // told when each new video frame is available.
                SurfaceTexture st = this.arRenderer.getSurfaceTexture();
                if (frameListener.player != null && st != null) {
                    st.setOnFrameAvailableListener(frameListener);
                    Surface surface = new Surface(st);
                    frameListener.player.setSurface(surface);
                    surface.release();
                }
            }
        }
    }

    /**
     * Chooses the detectors in processImageData: body only, ball only, or both.
     */
    public enum TrackMode {
        body,
        ball,
        bodyAndBall
    }
}
