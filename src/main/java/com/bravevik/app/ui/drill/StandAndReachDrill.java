/*
 * Runs a stand-and-reach drill. startDrill builds a StandAndReachDetect from the drill's config or
 * from a fallback. detectHit feeds each frame to the detector and, once it reports a pose, checks
 * posture and scores how far the hands reach along the legs. onHit plays a sound, shows the score
 * beside the hand and advances the interaction.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;

import app.drill3.DrillBaseActivity;
import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.StandAndReachDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.StandAndReach;
import com.bravevik.app.R;

public final class StandAndReachDrill extends DrillBaseActivity {
    /**
     * Created on the first start that has no drill config, then reused; its minimum duration is
     * set to 500 on every such start.
     */
    public Drill.StandAndReachConfig fallbackConfig = null;
    public StandAndReachDetect standAndReachDetect;


    /**
     * True when the first point's y is greater than or equal to the second's; e.g. hand y 320
     * against knee y 300 is true.
     */
    public static boolean isHigherThan(HumanResult result, HumanResult.BodyIndex left, HumanResult.BodyIndex right) {
        return result.getBodyPoint(left).y >= result.getBodyPoint(right).y;
    }
    /**
     * Compares the first point's y with the mean y of the other two; with foot y 400 and knee y
     * 300, the hand needs a y of at least 350.
     */
    public static boolean isAboveMidpoint(HumanResult result, HumanResult.BodyIndex left, HumanResult.BodyIndex begin, HumanResult.BodyIndex end) {
        return result.getBodyPoint(left).y >= (result.getBodyPoint(begin).y + result.getBodyPoint(end).y) / 2;
    }

    @Override
    public float getBody_average_visible() {
        float bodyV = super.getBody_average_visible();
        // Only an exact 0.45 from the base becomes 0.2; every other value passes through
        // unchanged.
        return bodyV == 0.45f ? 0.2f : bodyV;
    }

    @Override
    public float getBody_drill_visible() {
        float bodyV = super.getBody_drill_visible();
        // Only an exact 0.2 becomes 0.3; detectHit uses this value both when adding a frame and
        // when querying.
        return bodyV == 0.2f ? 0.3f : bodyV;
    }

    @Override
    public ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setMove(true);
        return modelPara;
    }
    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult result) {
        float body_drill_visible = getBody_drill_visible();
        // The frame is added before the query so the decision includes it; a null info sends the
        // frame to the action's own hitDetect.
        standAndReachDetect.add(result,body_drill_visible);
        StandAndReach standAndReach;
        StandAndReachDetect.StandAndReachInfo info = standAndReachDetect.isStandAndReach(body_drill_visible);
        if(info != null) {
            // Checks run in order and any failure returns null: neither side visible,
            // isHandUnderButtocks false (logged only), then isLegStraight, isCalfStand and
            // isArmAtOneSite, each of which shows a 2000 ms hint when it fails.
            if (!info.isLeftVisible() && !info.isRightVisible()) {
                LogUtils.debug("StandAndReachActivity","hitDetect()" + " !info.isBodyVisible()");
                return null;
            }

            if(!info.isHandUnderButtocks()){
                LogUtils.debug("StandAndReachActivity","hitDetect()" + " !info.isHandUnderButtocks()");
                return null;
            }

            if(!info.isLegStraight()){
                showHint("腿伸直一些", 2000);
                return null;
            }
            if(!info.isCalfStand()) {
                showHint("腿站直", 2000);
                return null;
            }
            if(!info.isArmAtOneSite()) {
                showHint("手臂放在腿前方", 2000);
                return null;
            }


                // Scoring reads the info's first frame and uses both sides when both are visible,
                // otherwise the visible side. A hand at the foot–knee midpoint gives 6, at the
                // knee 3 and at the buttocks 1. If none holds, the action's score is unchanged.
                HumanResult first = info.getFirst();
                if (info.isLeftVisible() && info.isRightVisible()) {
                    if (isAboveMidpoint(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.left_knee) &&
                            isAboveMidpoint(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_foot, HumanResult.BodyIndex.right_knee)) {
                        action.setScore(6.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_knee) && isHigherThan(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_knee)) {
                        action.setScore(3.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_buttocks) && isHigherThan(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_buttocks)) {
                        action.setScore(1.0);
                    }
                } else if (info.isLeftVisible()) {
                    if (isAboveMidpoint(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.left_knee)) {
                        action.setScore(6.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_knee)) {
                        action.setScore(3.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.left_buttocks)) {
                        action.setScore(1.0);
                    }
                } else if (info.isRightVisible()) {
                    if (isAboveMidpoint(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_foot, HumanResult.BodyIndex.right_knee)) {
                        action.setScore(6.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_knee)) {
                        action.setScore(3.0);
                    } else if (isHigherThan(first, HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.right_buttocks)) {
                        action.setScore(1.0);
                    }
                }

                standAndReach = new StandAndReach().setInfo(info);

            return standAndReach;
        }else {
            return action.hitDetect(rect, result);
        }
    }


    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel model) {
        super.onHit(interaction, action, model);
        playSuccessSound();

        // The score is read back through action.getScore(getRecord()) and truncated to int for the
        // animation.
        int score = (int) action.getScore(getRecord()).doubleValue();
        StandAndReach standAndReach = (StandAndReach) model;
        StandAndReachDetect.StandAndReachInfo info = standAndReach.getInfo();
        HumanResult first = info.getFirst();
        PointF LR = null;
        PointF LR_L = null;
        // The hand point anchors the label and the buttocks point sets its side; both use centre
        // points when both sides are visible.
        if(info.isLeftVisible() && info.isRightVisible()) {
            LR = first.getHandCenter();
            LR_L = first.getButtocksCenter();
        }else if(info.isLeftVisible()) {
            LR = first.getBodyPoint(HumanResult.BodyIndex.left_hand);
            LR_L = first.getBodyPoint(HumanResult.BodyIndex.left_buttocks);
        }else if(info.isRightVisible()) {
            LR = first.getBodyPoint(HumanResult.BodyIndex.right_hand);
            LR_L = first.getBodyPoint(HumanResult.BodyIndex.right_buttocks);
        }

        int dp10 = DensityUtils.dpToPx(getContext(), 40);
        // The label is pushed 40 dp away from the buttocks side and clamped to the canvas; e.g.
        // hand x 100, buttocks x 200 and 40 dp of 120 px give x 0.
        PointF point = LR.x < LR_L.x ? new PointF(Math.max(LR.x - dp10, 0),LR.y) : new PointF(Math.min(LR.x + dp10, getCanvasWidth()),LR.y);

        runOnUiThread(new ScoreAnimTask(this, score, point, 6));

        advanceInteraction(0);
    }

    @Override
    public void startAlign() {
        preAlignView.setAlignBody(R.drawable.pic_hit_align_stand_and_reach);
        super.startAlign();
    }

    @Override
    public void startDrill() {
        // Each start builds a new detector, so frames added in an earlier round are not part of
        // its input.
        Drill.StandAndReachConfig standAndReachConfig = currentDrill != null && currentDrill.getStandAndReachConfig() != null ? currentDrill.getStandAndReachConfig() : null;
        if(standAndReachConfig == null) {
            if(fallbackConfig == null) {
                fallbackConfig = new Drill.StandAndReachConfig();
            }
            fallbackConfig.setMin_duration(500);
            standAndReachConfig = fallbackConfig;
        }
        standAndReachDetect = new StandAndReachDetect(standAndReachConfig);
        super.startDrill();
    }

}
