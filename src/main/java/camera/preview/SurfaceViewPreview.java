/*
 * Connects the camera preview to a SurfaceView. attachListener registers the holder callback and
 * stores the controller handle. configure picks an output size from the requested size or the view
 * frame, and posts a UI action when that size changes. updateOutput resizes the view's layout so
 * the preview either fits inside its parent or fills it, keeping the preview's aspect, and fixes
 * the buffer size. Surface changes trigger layoutRunnable after a 16 ms delay. When the surface is
 * destroyed, the pending run is cancelled and the controller moves to state 2.
 */
package camera.preview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravevik.app.ui.drill.DeferredActionRunner;
import com.bravevik.app.ui.drill.UiActionRunnable;

import app.camera3.CameraController;
import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.camera4.CameraUtils;
import app.capture.ActionHandle;
import camera.output.SurfacePreview;

public class SurfaceViewPreview extends SurfacePreview {
    public final SurfaceView surfaceView;
    /**
     * When true, the view is scaled to cover its parent and may overflow it; when false, it fits
     * fully inside.
     */
    public final boolean cropToFill;
    /**
     * Posted by surfaceChanged and cancelled by surfaceDestroyed.
     */
    public final UiActionRunnable layoutRunnable = new UiActionRunnable(this, 11);
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            View view = SurfaceViewPreview.this.surfaceView;
            UiActionRunnable runnable = SurfaceViewPreview.this.layoutRunnable;
            // Removing the callback before posting again makes a burst of surfaceChanged calls
            // within 16 ms run the action only once.
            view.removeCallbacks(runnable);
            SurfaceViewPreview.this.surfaceView.postDelayed(runnable, 16L);
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // A pending layout run is cancelled so it cannot run after the surface is gone.
            SurfaceViewPreview.this.surfaceView.removeCallbacks(SurfaceViewPreview.this.layoutRunnable);

            ActionHandle page = (ActionHandle) SurfaceViewPreview.this.handle;
            if (page == null) {
                return;
            }

            ((CameraController) page).transitionTo(2);
        }
    };

    public SurfaceViewPreview(SurfaceView surfaceView, boolean cropToFill) {
        super();
        this.surfaceView = surfaceView;
        this.cropToFill = cropToFill;
    }

    @Override
    public Surface getSurface() {
        // The holder's surface is returned even when it is not valid; isSurfaceValid reports that
        // case.
        return this.surfaceView.getHolder().getSurface();
    }

    @Override
    public final boolean isSurfaceValid() {
        return this.surfaceView.getHolder().getSurface().isValid();
    }

    @Override
    public void release() {
        // Clearing the handle and removing the callback stop surface events from reaching the
        // controller after release.
        this.handle = null;
        this.surfaceView.getHolder().removeCallback(this.surfaceCallback);
    }

    @Override
    public Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler handler) {
        Size customSize = (Size) this.requestedSize;
        int targetWidth;
        int targetHeight;
        // The requested size is used only when both sides are positive; otherwise the view frame,
        // or 1280x720, applies.
        if (customSize != null && customSize.getWidth() > 0 && customSize.getHeight() > 0) {
            targetWidth = customSize.getWidth();
            targetHeight = customSize.getHeight();
        } else {
            Rect frame = this.surfaceView.getHolder().getSurfaceFrame();
            targetWidth = frame.width() > 0 ? frame.width() : 1280;
            targetHeight = frame.height() > 0 ? frame.height() : 720;
            // For a sideways rotation the request is swapped, for example a 1080x2340 frame
            // becomes 2340x1080.
            if (info.rotation % 180 != 0) {
                int temp = targetWidth;
                targetWidth = targetHeight;
                targetHeight = temp;
            }
        }

        // The SurfaceHolder class selects sizes the camera can output to a SurfaceView.
        Size optimalSize = CameraUtils.chooseOptimalSize(info.characteristics, SurfaceHolder.class, targetWidth, targetHeight);

        Camera2OutputIntro oldSize = (Camera2OutputIntro) this.lastOutput;
        Camera2OutputIntro newSize = new Camera2OutputIntro(optimalSize.getWidth(), optimalSize.getHeight(), info);
        this.lastOutput = newSize;
        // Nothing is posted when the new result equals the previous one.
        if (oldSize == null || !oldSize.equals(newSize)) {
            this.surfaceView.post(new DeferredActionRunner(this, 15));
        }

        return newSize;
    }

    @Override
    public final void updateOutput() {
        ActionHandle page = (ActionHandle) this.handle;
        Camera2OutputIntro size = (Camera2OutputIntro) this.lastOutput;
        // Resizing needs a controller handle, a configured size and a valid surface; without any
        // of them the call does nothing.
        if (page != null && size != null && isSurfaceValid()) {
            SurfaceView view = this.surfaceView;
            View parent = (View) view.getParent();
            int parentWidth;
            int parentHeight;
            // A view with no parent is measured against its own size.
            if (parent == null) {
                parentWidth = view.getWidth();
                parentHeight = view.getHeight();
            } else {
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
            }

            // Zero sizes return early, before they could enter the ratio divisions below.
            if (parentWidth == 0 || parentHeight == 0 || size.width == 0 || size.height == 0) {
                return;
            }

            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                return;
            }

            SurfaceHolder holder = view.getHolder();
            if (holder == null) {
                return;
            }

            int rotatedWidth;
            int rotatedHeight;
            // The camera size is turned to the display orientation: 1920x1080 at rotation 90
            // becomes 1080x1920, a ratio of 0.5625.
            if (size.rotation % 180 != 0) {
                rotatedWidth = size.height;
                rotatedHeight = size.width;
            } else {
                rotatedWidth = size.width;
                rotatedHeight = size.height;
            }

            float previewRatio = 1.0f * rotatedWidth / rotatedHeight;
            float containerRatio = 1.0f * parentWidth / parentHeight;

            int targetWidth;
            int targetHeight;
            // For a 1080x1440 preview (ratio 0.75) in a 1080x1920 parent (0.5625), fill mode gives
            // 1440x1920 and spills past the sides, while fit mode gives 1080x1440.
            if (this.cropToFill) {
                if (previewRatio > containerRatio) {
                    targetHeight = parentHeight;
                    targetWidth = Math.round(parentHeight * previewRatio);
                } else {
                    targetWidth = parentWidth;
                    targetHeight = Math.round(parentWidth / previewRatio);
                }
            } else if (previewRatio > containerRatio) {
                targetWidth = parentWidth;
                targetHeight = Math.round(parentWidth / previewRatio);
            } else {
                targetHeight = parentHeight;
                targetWidth = Math.round(parentHeight * previewRatio);
            }

            // The change is measured before the params are overwritten, so an unchanged size does
            // not trigger a new layout.
            boolean changed = params.width != targetWidth || params.height != targetHeight;
            params.width = targetWidth;
            params.height = targetHeight;
            // Gravity 17 is Gravity.CENTER, so a cropped view overflows its FrameLayout parent
            // equally on both sides.
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = 17;
            }

            // The buffer keeps the camera's unrotated size, while the layout carries the rotated
            // display size.
            holder.setFixedSize(size.width, size.height);
            if (changed) {
                view.setLayoutParams(params);
            }

            Size ignored = new Size(targetWidth, targetHeight);
        }
    }

    public final void attachListener(ActionHandle page) {
        // The callback is registered before the handle is set; surfaceDestroyed does nothing while
        // the handle is null.
        this.surfaceView.getHolder().addCallback(this.surfaceCallback);
        this.handle = page;
    }
}
