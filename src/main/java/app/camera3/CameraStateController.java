/*
 * Implements the controller's state hook. On each accepted transition it updates the running and
 * paused flags, tears down camera resources on moves to 2, 3, -1 or 0, and then forwards the
 * change to previewView. Teardown closes the session and device, clears cameraInfo and releases
 * the secondary and tertiary outputs; a move to 0 also detaches the primary output. Because it
 * runs inside transitionTo's lock, the listener is told only after teardown has finished.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;


import com.fenratia.gkid.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CameraStateController extends CameraController {  //控制各种状态
    public final AtomicBoolean running = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();

    @Override
    public final void onStateChanged(int oldCode, int newCode) {
        if (running.get()) {
            switch (newCode) {
                case 6:
                    paused.get();
                    break;
                case 2:
                    // While running, a move to 2 or 3 clears both flags unless paused is set, and
                    // a move to 0 always clears them.
                    if (!running.get() || !paused.get()) {
                        clearFlags();
                    }
                    break;
                case 3:
                    if (!paused.get()) {
                        clearFlags();
                    }
                    break;
                case 0:
                    clearFlags();
                    break;
            }
        }
        // 关闭、出错或释放时回收会话和设备
        if (newCode == 2 || newCode == 3 || newCode == -1 || newCode == 0) {
            boolean released = newCode == 0;
            if (session != null) {
                session.close();
                session = null;
            }
            if (device != null) {
                device.close();
                device = null;
            }
            // This requires the concrete controller to be an ExtendedCameraController.
            ExtendedCameraController e = (ExtendedCameraController) this;
            e.cameraInfo = null;
            if (released) {
                // setListener(null) only detaches, because the state is already 0 and nothing is
                // reattached.
                e.setListener(null);
            }
            if (e.secondaryOutput != null) {
                e.secondaryOutput.release();
            }
            if (e.tertiaryOutput != null) {
                e.tertiaryOutput.release();
            }
        }
        StateListener listener = this.previewView;
        if (listener != null) {
            listener.onStateChanged(oldCode, newCode);
        }
    }

    public final void clearFlags() {
        // Clears nothing when the controller is not running, so paused keeps its value.
        if (!running.get()) {
            return;
        }
        running.set(false);
        paused.set(false);
    }
}
