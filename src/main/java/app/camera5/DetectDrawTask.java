/*
 * Carries one frame's detection output (human detections, a ball result and timings) and, when
 * run, builds a HumanResult from it and hands that to the renderer's listener. In debug mode while
 * display.busy, each human box is also drawn on drawDetectView, mirrored horizontally when the
 * renderer flips the image. The listener calls run in this order: preProcResult, then
 * drawHumanAction only if pre-processing did not handle the result, then drawHumanObject and
 * drawObject on every run that has a listener.
 */
package app.camera5;

import debug.DebugConfig;

import ai.ll.detector.od.BBox;

import app.detect.OrientationState;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.widget.DrawDetectView;

import java.util.List;

import app.detect.Detection;
import app.result.DetectResult;

public final class DetectDrawTask implements Runnable {
    public final List<Detection> humans;
    public final DetectResult ballDetection;
    public final CameraRenderer display;
    /**
     * Durations in milliseconds that are copied into the HumanResult; frameMillis is passed to
     * HumanResult.convert.
     */
    public final long ballDetectMillis, bodyDetectMillis, frameMillis;

    public DetectDrawTask(CameraRenderer display, List<Detection> humans, long bodyDetectMillis,
                   DetectResult ballDetection, long ballDetectMillis, long frameMillis) {
        this.display = display;
        this.humans = humans;
        this.bodyDetectMillis = bodyDetectMillis;
        this.ballDetection = ballDetection;
        this.ballDetectMillis = ballDetectMillis;
        this.frameMillis = frameMillis;
    }

    @Override
    public void run() {
        long ballDetectMillis = this.ballDetectMillis;
        long bodyDetectMillis = this.bodyDetectMillis;
        long frameMillis = this.frameMillis;
        CameraRenderer display = this.display;
        try {
            // When OrientationState.landscape is set, the preview width and height are swapped for every coordinate
            // below.
            int imageWidth = OrientationState.landscape ? display.mImageHeight : display.mImageWidth;
            int imageHeight = OrientationState.landscape ? display.mImageWidth : display.mImageHeight;

            boolean debug = DebugConfig.isDebug();
            List<Detection> humans = this.humans;
            if (debug && display.busy && humans != null && humans.size() > 0) {
                for (Detection human : humans) {
                    if (null != human.box) {
                        // Copying the box keeps the mirroring below from altering the detection
                        // that is converted into the HumanResult later.
                        BBox rect = new BBox();
                        rect.x1 = human.box.x1;
                        rect.x2 = human.box.x2;
                        rect.y1 = human.box.y1;
                        rect.y2 = human.box.y2;
                        if (display.shouldFlipImage()) {
                            // Mirrors around the image width: with imageWidth 640, x1 100 and x2
                            // 300 become 540 and 340, so x1 ends up greater than x2.
                            rect.x1 = imageWidth - rect.x1;
                            rect.x2 = imageWidth - rect.x2;
                        }
                        DrawDetectView drawView = display.drawDetectView;
                        if (null != drawView) {
                            drawView.drawHuman(rect, imageWidth, imageHeight);
                        }
                    }
                }
            }
            HumanResult hr = null;
            if (humans != null) {
                // A null list yields an empty HumanResult instead, so the drawHumanObject call
                // below still gets an object.
                hr = HumanResult.convert(humans, frameMillis);
                hr.setBodyDetectMills(bodyDetectMillis);
            } else {
                hr = new HumanResult();
            }

            DetectResult ballResult = ballDetection;
            if (null != ballResult) {
                // Raw casts pass the ball boxes and model name through without type checks.
                hr.setbBoxes((List) ballResult.boxes);
                hr.setBallModel((String) ballResult.modelName);
                hr.setBallDetectMills(ballDetectMillis);
            }
            boolean processed = false;
            // Pre-processing and action drawing happen only when there is at least one human or a
            // ball result.
            if (display.listener != null && (humans != null && humans.size() > 0 || ballResult != null)) {
                processed = display.listener.preProcResult(hr, imageWidth, imageHeight);
                if (!processed) {
                    display.listener.drawHumanAction(hr, imageWidth, imageHeight, display.switchingCamera);
                }
            }
            if (display.listener != null) {
                // Passes null instead of the result when preProcResult reported that it handled
                // it.
                display.listener.drawHumanObject(processed ? null : hr, imageWidth, imageHeight, display.switchingCamera);
            }
            if (display.listener != null) {
                display.listener.drawObject(display.switchingCamera);
            }
        } catch (Throwable e) {
            LogUtils.exception("CameraDisplay", e);
        }
    }
}
