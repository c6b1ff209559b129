package pose;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResult.BodyIndex;

/**
 * Reads single body key points from a {@link HumanResult}; null when the point is missing.
 */
public final class BodyPointUtils {

    private BodyPointUtils() {
    }

    public static PointF getHead(HumanResult result) {
        return result.getBodyPoint(BodyIndex.head);
    }

    public static PointF getNeck(HumanResult result) {
        return result.getBodyPoint(BodyIndex.neck);
    }

    public static PointF getShoulder(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_shoulder : BodyIndex.right_shoulder);
    }

    public static PointF getElbow(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_elbow : BodyIndex.right_elbow);
    }

    public static PointF getHand(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_hand : BodyIndex.right_hand);
    }

    /** The torso's own key point, the neck (the model has no chest or spine point); shoulders and hips are read separately. */
    public static PointF getTorsoPoint(HumanResult result) {
        return result.getBodyPoint(BodyIndex.neck);
    }

    /** Hip is the buttocks key point of that side. */
    public static PointF getHip(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_buttocks : BodyIndex.right_buttocks);
    }

    public static PointF getKnee(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_knee : BodyIndex.right_knee);
    }

    public static PointF getFoot(HumanResult result, boolean isLeft) {
        return result.getBodyPoint(isLeft ? BodyIndex.left_foot : BodyIndex.right_foot);
    }

    /** The point only when its visibility reaches minVisible, else null. */
    public static PointF getKeyPoint(HumanResult result, float minVisible, BodyIndex index) {
        if (result.getBodyVisible(index) < minVisible) {
            return null;
        }
        return result.getBodyPoint(index);
    }
}
