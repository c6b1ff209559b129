/*
 * Decides whether a basketball dribble action counts as a hit for one frame of pose and detection
 * results. hitDetect finds the ball among the detected boxes, then reads static state on
 * BasketballHintHelper: hand, change and crossover flags plus the left, right and crossing points.
 * A first pass over the required body parts only plays corrective audio hints. A second set of
 * gates then decides success, and the first target ball whose body-part condition holds is marked
 * hit and returned.
 */
package com.fenratia.gsport.model.action;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.Rect;

import app.detect.BasketballHintHelper;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.object.Basketball;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.List;

public class BasketballAction extends Action {
    private String height;//"high","low"
    private String orbit;//"v"

    private static long lastSuccessMill = 0;

    public String getHeight() {
        return height;
    }

    public String getOrbit() {
        return orbit;
    }

    @Override
    public ObjectModel hitDetect(Rect humanRect, HumanResult result) {
        if (humanRect == null || result == null) return null;
        PointF[] bodyKeyPoints = result.getBodyKeyPoints();
        List<BBox> bBoxes = result.getbBoxes();
        // Fewer than 14 keypoints or no detected boxes means the frame cannot be judged, so no hit
        // is reported.
        if (bodyKeyPoints == null || bodyKeyPoints.length < 14
                || bBoxes == null || bBoxes.size() <= 0) return null;
        BBox selectBall = BasketballHintHelper.findBall(bBoxes, result.getBodyRect(true));
        // Returns early, with no hint, when the helper rejects the selected ball against the
        // keypoints.
        if (!BasketballHintHelper.check(selectBall, bodyKeyPoints)) return null;
        // This loop never returns a result. Each failed gate plays one hint and moves on to the
        // next body part, and a part that passes every gate resets the helper's hint count.
        for (Body b : getBody()) {
            String body_part = b.getBody_part();
            String action_height = height;
            String action_orbit = orbit;
            // Bit 0x2 of handFlags gates left_hand and bit 0x1 gates right_hand.
            if (body_part.equals("left_hand")
                    && ((BasketballHintHelper.handFlags & 0x2) == 0)) {
                BasketballHintHelper.playHint("sound/bball/hint_left.mp3");
                continue;
            }
            if (body_part.equals("right_hand")
                    && ((BasketballHintHelper.handFlags & 0x1) == 0)) {
                BasketballHintHelper.playHint("sound/bball/hint_right.mp3");
                continue;
            }
            boolean stand = action_orbit.toLowerCase().equals("v");
            PointF pF1 = BasketballHintHelper.leftPoint;
            PointF pF2 = BasketballHintHelper.rightPoint;
            // A v orbit needs the hands spread apart: with wideWidth 200, the absolute difference
            // of right.x and left.x must exceed 100.
            if (stand && !(Math.abs(pF2.x - pF1.x) > BasketballHintHelper.wideWidth / 2.0F)) {
                BasketballHintHelper.playHint("sound/bball/hint_wider.mp3");
                continue;
            }
            if (action_height.equals("high")
                    && ((BasketballHintHelper.handFlags & 0x20) == 0)) {
                BasketballHintHelper.playHint("sound/bball/hint_high.mp3");
                continue;
            }
            if (action_height.equals("low")
                    && ((BasketballHintHelper.handFlags & 0x40) == 0)) {
                BasketballHintHelper.playHint("sound/bball/hint_low.mp3");
                continue;
            }
            if (body_part.equals("crossover_hand")) {
                // handFlags and changeFlags together must carry both 0x1 and 0x2. For example,
                // handFlags 0x1 with changeFlags 0x2 gives 0x3 and passes.
                if (((BasketballHintHelper.handFlags | BasketballHintHelper.changeFlags) & 0x03) != 0x03) {//双手都要通过
                    BasketballHintHelper.playHint("sound/bball/hint_hand.mp3");
                    continue;
                } else if (!(Math.abs(BasketballHintHelper.crossTo.x - BasketballHintHelper.crossFrom.x) >
                        BasketballHintHelper.crossWidth / 2.0F
                        && Math.abs(pF2.x - pF1.x) > BasketballHintHelper.wideWidth / 2.0F)) {//计算双手过人交叉
                    // Reached when the crossing span from crossFrom to crossTo is not above half
                    // of crossWidth, or when the hands are not spread past half of wideWidth.
                    BasketballHintHelper.playHint("sound/bball/hint_wider.mp3");
                    continue;
                }
            }
            BasketballHintHelper.hintCount = 0;
        }//end for body
        // The height and v-orbit gates are repeated here because the loop above only plays hints;
        // these checks are what actually block a hit.
        if (height.equals("high")
                && ((BasketballHintHelper.handFlags & 0x20) == 0)) {
            return null;//高未过 返回
        }
        if (height.equals("low")
                && ((BasketballHintHelper.handFlags & 0x40) == 0)) {
            return null;//低未过 返回
        }
        if (orbit.toLowerCase().equals("v")) {
            // flag is nonzero when some hand bit is set in both changeFlags and handFlags. For
            // example, 0x1 and 0x3 give 0x1, which passes this part.
            int flag = 0x03 & BasketballHintHelper.changeFlags & BasketballHintHelper.handFlags;
            PointF pF1 = BasketballHintHelper.leftPoint;
            PointF pF2 = BasketballHintHelper.rightPoint;
            if (flag == 0 || !(Math.abs(pF2.x - pF1.x) > BasketballHintHelper.wideWidth / 2.0F)) {
                return null;//V未过 返回
            }
        }
        for (ObjectModel oM : getTarget_object()) {
            // Every target object must be a Basketball, or the cast throws.
            Basketball basketball = (Basketball) oM;
            for (Body b : getBody()) {
                // free skips the hand checks. crossover_hand here relies on crossoverDone rather
                // than the span test used for the hints.
                if (b.getBody_part().equals("free")//自由，不检测手
                        || (b.getBody_part().equals("left_hand")
                            && ((BasketballHintHelper.handFlags & 0x2) != 0))
                        || (b.getBody_part().equals("right_hand")
                            && ((BasketballHintHelper.handFlags & 0x1) != 0))
                        || (b.getBody_part().equals("change_hand")
                            && (((BasketballHintHelper.handFlags | BasketballHintHelper.changeFlags) & 0x03) == 0x03))
                        || (b.getBody_part().equals("crossover_hand")
                            && BasketballHintHelper.crossoverDone())
                ) {
                    // lastSuccessMill is static, so this timestamp is shared by all instances.
                    lastSuccessMill = System.currentTimeMillis();
                    basketball.setHit(true);
                    setEnd_time(System.currentTimeMillis());
                    return basketball;
                }
            }
        }
        return null;
    }
}
