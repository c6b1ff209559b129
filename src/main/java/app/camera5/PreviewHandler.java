/*
 * Handles detection-side work on its looper. Code 100 processes the latest preview frame unless
 * the renderer is released. Code 101 initialises the DetecterHelper singleton with the renderer's
 * model parameters. Code 102 copies the renderer's image size into DetecterHelper's static preview
 * fields. Exceptions are logged and swallowed.
 */
package app.camera5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenratia.gkid.utils.LogUtils;

import app.detect.DetecterHelper;

/**
 * 运算处理的Handler
 */
public final class PreviewHandler extends Handler {
    public final CameraRenderer display;

    public PreviewHandler(CameraRenderer display, Looper looper) {
        super(looper);
        this.display = display;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraRenderer display = this.display;
        try {
            switch (msg.what) {
                case 100: // preview data arrived
                    if (!display.released) {
                        CameraRenderer.processImageData(display);
                    }
                    break;

                case 101: // load model
                    // Ball detection is enabled alongside body detection only in bodyAndBall mode.
                    boolean isBoth = display.body_mode == CameraRenderer.TrackMode.bodyAndBall;
                        // set up the detector with the model
                        DetecterHelper.getInstance(display.context).init(display.modelPara, isBoth);
                    break;

                case 102: // refresh image size
                    DetecterHelper.getInstance(display.context);
                    int imgWidth = display.mImageWidth;
                    int imgHeight = display.mImageHeight;
                    // Copies the renderer's size fields unchanged; their values come from the
                    // string parsed on the camera thread.
                    DetecterHelper.previewHeight = imgHeight;
                    DetecterHelper.previewWidth = imgWidth;
                    break;
            }
        } catch (Throwable e) {
            LogUtils.exception("CameraDisplay", e);
        }
    }

}
