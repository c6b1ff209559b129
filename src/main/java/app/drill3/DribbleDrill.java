/*
 * A dribble drill that tracks body and ball, picks a candidate ball from each frame's detections
 * and judges whether either hand is near it. detectDribbleBall stores its pick in dribbleBox, and
 * isHandNearBall reads that field, so the detection must run first on the same frame for the hand
 * check to match it. startDrill sets the shared ball score threshold from the drill's
 * ball-visibility setting.
 */
package app.drill3;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;

import app.camera5.CameraRenderer;
import app.detect.BallDetectHelper;

public class DribbleDrill extends DrillBaseActivity {

    public BBox dribbleBox;

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    public final BBox detectDribbleBall(HumanResult humanResult) {
        BBox closeBall = null;
        // dribbleBox is cleared up front, so a frame with no accepted ball leaves it null and
        // isHandNearBall returns false.
        dribbleBox = null;

        List<BBox> boxes = humanResult.getbBoxes();

        if (boxes != null && boxes.size() > 0) {
            RectF bodyRect = mainBodyRect;
            // This fills the per-drill mainBodyRect in place instead of allocating a rectangle
            // each frame.
            humanResult.getMainBodyRectF(0.1f, bodyRect);
            if (boxes.size() != 0 && bodyRect != null) {
                // Only the first detection is considered, so a first box below ballMinScore gives
                // no ball even if a later box scores higher.
                BBox firstBox = boxes.get(0);
                if (firstBox.s >= BallDetectHelper.ballMinScore) {
                    RectF ballRect = BallDetectHelper.tempRect;
                    ballRect.set(firstBox.x2, firstBox.y1, firstBox.x1, firstBox.y2);
                    //球框不高于人体框才算
                    if (!(ballRect.height() > bodyRect.height())) {
                        closeBall = firstBox;
                    }
                }
            }
            dribbleBox = closeBall;
            if (closeBall != null && isShowPoints()) {//调试用
                drawBox(dribbleBox);
            }
            return dribbleBox;
        }
        return null;
    }

    /**
     * 估算手是否打到球
     */
    public boolean isHandNearBall(HumanResult humanResult) {
        BBox bBox = dribbleBox;
        if (humanResult != null && bBox != null) {
            //注意左右手
            PointF left_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand);
            PointF right_hand = humanResult.getBodyPoint( HumanResult.BodyIndex.right_hand);

            return (BallDetectHelper.isPointNearBall(bBox, left_hand) || BallDetectHelper.isPointNearBall(bBox, right_hand));
        }
        return false;
    }

    public final RectF mainBodyRect = new RectF();

    @Override
    public void startDrill() {
        super.startDrill();

        float ball_visible = getBall_visible();
        // Values outside [0, 1), for example 1 or a negative setting, leave the previous threshold
        // unchanged. ballMinScore is static, so the value stays in effect after this drill.
        if (0 <= ball_visible && ball_visible < 1) {
            BallDetectHelper.ballMinScore = ball_visible;
        }
    }
}
