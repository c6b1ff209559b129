package com.bravevik.app.ui.drill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import app.camera5.CameraRenderer;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.PrefsUtil;
import com.taobao.android.mnn.MNNNetInstance;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * The sit-up drill launched by playing_type runs on a keypoint file: the MNN stand-in gives the
 * project's pose detector one frame of the file per camera frame.
 */
@RunWith(RobolectricTestRunner.class)
public class SitUpDrillTest {
    static String resource(String name) throws Exception {
        return new java.io.File(SitUpDrillTest.class.getResource(name).toURI()).getPath();
    }

    /** The camera stand-in: Robolectric's camera; frames go to the renderer's own preview callback. */
    static void cameraFrames(DrillActivity activity, int frames) throws Exception {
        SitUpDrill drill = (SitUpDrill) activity.delegate;
        for (int i = 0; i < frames; i++) {
            CameraRenderer r = drill.getCameraDisplay();
            if (r != null && r.cameraProxy != null && r.cameraProxy.camera != null && r.mImageWidth > 0) {
                r.previewCallback.onPreviewFrame(new byte[r.mImageWidth * r.mImageHeight * 3 / 2], r.cameraProxy.camera);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try { com.elvishew.xlog.XLog.init(com.elvishew.xlog.LogLevel.ALL); } catch (Throwable ignored) { }
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(1, info);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        MNNNetInstance.useKeypoints(resource("/pose/sit_up_3.txt"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putBoolean(host, "showSitUpHintDialog", false);
        BaseDrill drill = new BaseDrill();
        drill.playing_type = "sit_up";
        drill.drill_type = "count";
        drill.play_seconds = 20;
        DrillActivityHelper.startDrill(host, 0, drill);
        Intent next = shadowOf(host).getNextStartedActivity();
        DrillActivity activity = Robolectric.buildActivity(DrillActivity.class, next).setup().get();
        cameraFrames(activity, 200);
        SitUpDrill d = (SitUpDrill) activity.delegate;
        app.detect.DetecterHelper h = app.detect.DetecterHelper.getInstance(activity);
        System.out.println("DBG body=" + h.bodyDetector + " net=" + (h.bodyDetector == null ? null : h.bodyDetector.net) + " pw=" + app.detect.DetecterHelper.previewWidth + " last=" + d.getLastHumanResult() + " aligning=" + d.preAligning + " canvas=" + d.getCanvasWidth() + "x" + d.getCanvasHeight());
        com.fenratia.gsport.human.HumanResult lr = d.getLastHumanResult();
        System.out.println("DBG2 cause=" + d.cause + " view=" + d.preAlignView.getViewRect() + " vis=" + d.getBody_align_visible() + " rect=" + (lr == null ? null : lr.getBodyRect(false, true, d.getBody_align_visible())) + " pts=" + (lr == null ? null : java.util.Arrays.toString(lr.getBodyKeyPoints())) + " sc=" + (lr == null ? null : java.util.Arrays.toString(lr.getBodyVisibles())));
        System.out.println("COUNT " + d.sitUpCount + " phase " + d.phase + " frame " + d.frameNum);
    }
}
