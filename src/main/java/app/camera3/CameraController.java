/*
 * Drives a camera2 device through an integer state machine and reports failures to registered
 * callbacks. A caller moves the state to 4 (opening) through reconfigure or resume. openCamera2
 * then picks a camera, sets up the subclass's outputs and asks CameraManager to open it. The
 * asynchronous onOpened continues into createSession, which moves 4→5; once the session is
 * configured, it starts a repeating request and moves 5→6. Every change goes through the
 * synchronized transitionTo, which checks a table of allowed predecessors and calls
 * onStateChanged. The callbacks re-read state and config, so a release or restart that races an
 * asynchronous step closes the stale device or session.
 */
package app.camera3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;


import app.camera4.Camera2Manager;
import app.camera4.CameraInfo;

import app.capture.ActionHandle;
import app.capture.CaptureCallback;


import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CameraController implements ActionHandle {

    public volatile CameraInfo cameraInfo;  //保存 CameraCharacteristics
    // 记录当前的状态：-1 出错，0 已释放，1 空闲，2/3 关闭会话后重开，4 打开中，5 创建会话中，6 工作中
    public final AtomicInteger state = new AtomicInteger(0);
    public StateListener previewView; //观察state变化回调接口
    public volatile Camera2Manager config;
    public volatile CameraDevice device; //camera2 设备，打开成功后保存，主要是复用
    public volatile CameraCaptureSession session;    //保存  createCaptureSession 成功的session 为了切换事务 暂停和结束做复用
    /**
     * The facing last requested. reconfigure compares against it to decide whether to reopen, and
     * resume reuses it.
     */
    public boolean frontFacing = true;

    /**
     * 错误回调
     */
    public final CopyOnWriteArraySet<CaptureCallback> stateCallbacks = new CopyOnWriteArraySet<>();

    /**
     * 状态变化
     **/
    public abstract void onStateChanged(int oldCode, int newCode);

    /** Told of every accepted state change, after the controller's own handling. */
    public interface StateListener {
        void onStateChanged(int oldCode, int newCode);
    }

    /**
     * 创建请求事务
     **/
    public abstract CaptureRequest.Builder createRequestBuilder(CameraDevice device, ArrayList<Surface> tempSurfaces) throws CameraAccessException;

    /**
     * Returns 0 once the open request is queued, else an error code. 4 means no CAMERA permission
     * (checked at runtime from API 23), and 5 means no matching camera or unreadable
     * characteristics. 100 means the primary surface was invalid after setup, 2 means camera info
     * was cleared, and 6 means openCamera threw. Codes 4, 5 and 6 also go through notifyError; 100
     * and 2 do not. The caller must already have set state 4, or onOpened closes the device. The
     * instance must be an ExtendedCameraController because of the cast below.
     */
    @SuppressLint("MissingPermission")
    public final int openCamera2(Camera2Manager context, boolean isFrontCamera) {  //打开相机
        int ret;
        Activity activity = (Activity) context.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ret = 4;
            notifyError(ret, "No camera permission");
        } else {
            CameraManager cameraManager = (CameraManager) context.cameraManager;
            String cameraId = null;
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                int len = cameraIdList.length;
                int i = 0;
                // A camera whose LENS_FACING equals 1 when isFrontCamera is set, or 0 otherwise,
                // is taken at once. An external lens is kept as a fallback, and a later external
                // one replaces it. Cameras without LENS_FACING are skipped.
                while (i < len) {
                    String id = cameraIdList[i];
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    if (lensFacing != null) {
                        if (lensFacing == (isFrontCamera ? 1 : 0)) {
                            cameraId = id;
                            break;
                        } else {
                            if (lensFacing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                                cameraId = id;
                            }
                        }
                    }
                    i++;
                }
            } catch (Exception e) {
                // 查询中断时沿用已找到的摄像头
            }
            // From here on, 5 is the code for both "no camera found" and characteristics that
            // throw.
            ret = 5;
            if (cameraId == null) {
                notifyError(ret, "No camera found");
            } else {
                try {
                    CameraCharacteristics cameraCharacteristics = ((CameraManager) context.cameraManager).getCameraCharacteristics(cameraId);
                    Integer sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    int degrees = 0;
                    // Display rotation becomes degrees, for example ROTATION_90 gives 90; an
                    // unexpected value leaves 0.
                    switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                        case Surface.ROTATION_270:
                            degrees = 270;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_0:
                            degrees = 0;
                            break;
                        default:
                            // Do nothing
                    }
                    CameraInfo info = cameraInfo = new CameraInfo(cameraCharacteristics, cameraId,
                            sensorOrientation != null ? sensorOrientation : 0, degrees, isFrontCamera);
                    boolean available = true;
                    Handler handler = (Handler) context.handler;
                    // Only the primary output's surface validity decides availability. When it is
                    // invalid, the secondary and tertiary outputs are not set up at all.
                    ExtendedCameraController controller = (ExtendedCameraController) this;
                    if (controller.primaryOutput != null) {
                        controller.primaryOutput.setup(activity, info, handler);
                        available = controller.primaryOutput.isSurfaceValid();   //primary
                    }
                    if (available && controller.secondaryOutput != null) {
                        controller.secondaryOutput.setup(activity, info, handler);
                        available = true;
                    }
                    if (available && controller.tertiaryOutput != null) {
                        controller.tertiaryOutput.setup(activity, info, handler);
                        available = true;
                    }
                    if (!available) {
                        ret = 100;
                    } else {
                        ret = 0;
                    }
                } catch (CameraAccessException e) {
                    notifyError(ret, "Camera characteristics not found");
                }
            }
        }
        if (ret != 0) {
            return ret;
        }
        // 成功后打开相机设备
        final CameraInfo current = cameraInfo;
        // A move to 2, 3, -1 or 0 nulls cameraInfo in onStateChanged, so the field is read again
        // before use.
        if (current == null) {
            return 2;
        }
        Handler handler = (Handler) context.handler;  //子线程
        // These callbacks run on config's handler thread, which may be after the state has already
        // moved on.
        CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(final CameraDevice opened) {
                // A release or an error while opening leaves state 4, so the new device is closed
                // instead of being stored.
                if (getState() != 4) {  //不再处于打开中
                    opened.close();
                    return;
                }
                Camera2Manager context = config;
                // release nulls config, and a finishing activity also aborts the open.
                if (context == null || ((Activity) context.context).isFinishing() || ((Activity) context.context).isDestroyed()) {
                    opened.close();
                    notifyError(2, "Camera2 context state is abnormal.");
                    return;
                }
                // 记录句柄
                device = opened;
                // 创建Session
                createSession(opened, current, context);
            }

            @Override
            public void onDisconnected(final CameraDevice cameraDevice) {
                // Closing here and then going through notifyError also triggers the -1 teardown of
                // any stored session and device.
                cameraDevice.close();
                notifyError(6, "Camera2 device disconnected");
            }

            @Override
            public void onError(final CameraDevice cameraDevice, int i) {
                cameraDevice.close();
                String message = "Camera2 open error: " + i;
                notifyError(6, message);
            }
        };
        try {
            ((CameraManager) context.cameraManager).openCamera(current.cameraId, deviceCallback, handler);
            // 0 only means the open request was accepted; the outcome arrives in deviceCallback.
            return 0;
        } catch (CameraAccessException e) {
            notifyError(6, "Open camera error: " + e);
            return 6;
        }
    }

    /**
     * Moves 4→5 and asks the device to build a session over the surfaces that createRequestBuilder
     * collects. Returns 0 once the session is requested. It returns 2 when the state was not 4 or
     * the activity is finishing, and 7 when building the request or creating the session throws.
     * The result arrives later in onConfigured.
     */
    public final int createSession(CameraDevice device, CameraInfo info, Camera2Manager context) {
        int ret = 2;
        if (!transitionTo(5)) {
            return ret;
        }
        Activity activity = (Activity) context.context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            notifyError(2, "Camera2 context state is abnormal.");
            return ret = 2;
        }
        Handler handler = (Handler) context.handler;
        ArrayList<Surface> tempSurfaces = new ArrayList<>();
        CaptureRequest.Builder builder;
        try {
            // The subclass fills tempSurfaces with every session output. The returned builder,
            // built before the session exists, is what onConfigured later repeats.
            builder = createRequestBuilder(device, tempSurfaces);
        } catch (Exception e) {
            notifyError(ret = 7, "Camera2 session request error: " + e.getMessage());
            return ret;
        }
        CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession s) { //会话
                int state = getState();
                Camera2Manager context = config;
                if (context == null || ((Activity) context.context).isFinishing() || ((Activity) context.context).isDestroyed()) {
                    notifyError(2, "Camera2 context state is abnormal.");
                    return;
                }
                // resume moves 5→4 to ask for this restart; the new createSession call moves 4→5
                // again.
                if (state == 4) { //如果此时又回到打开中，关闭会话，然后重新创建
                    s.close();
                    createSession(device, info, context); //再创建一次
                    return;
                }
                // Any other state, such as 1 after an error or 0 after release, makes this session
                // stale, so both it and the device are closed.
                if (state != 5) { //不再处于创建会话中
                    s.close();
                    device.close();
                    return;
                }
                session = s;   //会话创建成功
                try {
                    s.setRepeatingRequest(builder.build(), null, (Handler) context.handler); //设置为重复请求
                    // Accepted only from 5; a state change during setRepeatingRequest leaves the
                    // state untouched.
                    transitionTo(6);   //状态为工作中
                } catch (CameraAccessException e) {
                    notifyError(8, "Camera2 request session error: " + e);
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession s) {  //配置失败
                notifyError(8, "Camera2 session configure error");
            }
        };
        try {
            device.createCaptureSession(tempSurfaces, callback, handler);
            return ret = 0;
        } catch (Exception e) {
            notifyError(ret = 7, "Camera2 create session error: " + e.getMessage());
            return ret;
        }
    }

    //开启摄像头
    public final int resume() {
        // Returns 1 after releasing when config is missing, and 3 when camera info is gone.
        // Returns 2 in states 0, 1, -1, 2 and 3, where nothing can resume; otherwise it returns
        // the code of the step it triggers.
        int curState = getState();
        // Example: in state 6, the move to 3 closes the session and device. reconfigure with the
        // same facing then finds state 3, moves 3→4 and calls openCamera2.
        if (curState == 6) { //工作中：关闭当前会话后重新打开
            if (isActive()) {
                transitionTo(3);
            }
            return reconfigure(frontFacing);
        } else {
            if (curState == 4) { //打开中：继续打开设备或创建会话
                final Camera2Manager context = config;
                if (context == null) {
                    release();
                    return 1;    //参数错误
                }
                final CameraDevice openingDevice = device;
                final CameraInfo info = cameraInfo;
                if (info == null) {
                    return 3;   //数据错误
                }
                // A null device means onOpened has not stored one yet, so the device is opened
                // again; otherwise only the session is missing.
                if (openingDevice == null) {
                    return openCamera2(context, info.useBack);
                }
                return createSession(openingDevice, info, context);   //同步执行
            } else {
                // In state 5 this only moves back to 4. The pending onConfigured then sees 4,
                // closes its session and builds a new one.
                if (curState == 5 && transitionTo(4)) {
                    return 0;
                }
            }
        }
        return 2;
    }

    //恢复相机输出，判断是否切换相机
    public final int reconfigure(boolean isFrontCamera) {
        // frontFacing is updated before any check, so even a refused call records the new facing.
        // Returns 1 without config, 2 without a camera manager or when no move applies, and 9 when
        // released. Returns 0 when already running or building a session with the same facing;
        // otherwise it returns openCamera2's code.
        boolean changed = (frontFacing != isFrontCamera);
        frontFacing = isFrontCamera;
        Camera2Manager context = config;
        if (context == null) {
            return 1;
        }
        if (context.cameraManager == null) {
            return 2;
        }
        int state = getState();
        if (state == 0) {
            return 9;
        }
        if (state == 6 || state == 5) { //工作中或创建会话中
            // Example: in state 6 with the facing changed, the state goes 6→2, which closes the
            // device, then 2→4, and openCamera2 opens the other camera.
            if (changed && transitionTo(2)) { //切换相机，先关闭
                if (transitionTo(4)) {
                    return openCamera2(context, isFrontCamera);
                }
            } else {
                return 0;
            }
        } else if (transitionTo(4)) {
            return openCamera2(context, isFrontCamera);
        }
        return 2;     //状态错误
    }

    //释放状态
    public final void release() {
        // The move to 0 closes the session and device, detaches the primary output and releases
        // the other outputs through onStateChanged. Quitting the handler thread afterwards stops
        // later camera callbacks from running, and any that do run see config null.
        transitionTo(0);
        Camera2Manager context = config;
        this.config = null;
        if (context != null) {
            ((HandlerThread) context.handlerThread).quitSafely();
        }
    }

    //通知错误
    public final void notifyError(int code, String message) {
        // Goes through -1, whose state hook closes the session and device, unless the state is
        // already -1. Callbacks receive the state read afterwards, normally -1. The state is then
        // set to 1, so a later reconfigure can move 1→4.
        transitionTo(-1);
        int erroState = getState();
        for (CaptureCallback callback : stateCallbacks) {   //通知错误信息
            callback.onResult(code, message, erroState);
        }
        // 回到空闲状态
        transitionTo(1);
    }

    public final int getState() {
        return this.state.get();
    }

    /**
     * Accepts a move only from the listed predecessors; -1 and 0 can be reached from any other
     * state. A repeated or refused move returns false without calling onStateChanged. Being
     * synchronized makes the check and set atomic, and onStateChanged runs while the lock is held.
     * Example: 5→4 is allowed for resume's restart, but 6→4 is not, so a running camera has to
     * pass through 2 or 3.
     */
    public final synchronized boolean transitionTo(final int newCode) {
        boolean accept;
        final int oldCode = getState();
        if (oldCode == newCode) {
            return false;
        }
        switch (newCode) {   //此时oldCode 所处状态， newCode，即将切换的状态
            case 1:
                accept = (oldCode == -1 || oldCode == 0);
                break;
            case 2:
                accept = (oldCode == 4 || oldCode == 5 || oldCode == 6);
                break;
            case 3:
                accept = (oldCode == 4 || oldCode == 5
                        || oldCode == 6 || oldCode == 2);
                break;
            case 4:
                accept = (oldCode == 1 || oldCode == 5
                        || oldCode == 2 || oldCode == 3);
                break;
            case 5:
                accept = (oldCode == 4);
                break;
            case 6:
                accept = (oldCode == 5);
                break;
            case -1:
            case 0:
                accept = true;
                break;
            default:
                accept = false;
        }
        if (accept) {
            this.state.set(newCode);
            onStateChanged(oldCode, newCode);
            return true;
        }
        return false;
    }

    public final boolean isActive() {
        int state = getState();
        return state == 4 || state == 5
                || state == 6;        //打开中、创建会话中、工作中
    }
}
