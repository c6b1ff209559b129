/*
 * Decides, from a time-ordered list of pose frames, whether the person stood on one leg for at
 * least 500 ms, and whether each arm was raised and straight at the newest and oldest matching
 * frames. getStandOneFootInfo first waits until config.getMin_duration() has passed since
 * lastDetectMills. It then calls findAction, which walks the frames from newest to oldest back to
 * lastDetectMills and scores each one with the leg, foot and arm helpers into a single
 * StandOneFootInfo. When the matched frames span 500 ms or more, lastDetectMills moves up to the
 * newest match, so later calls skip the frames already counted.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ListIterator;

/**
 * 单脚站立检测
 * 时间范围内检测双腿，若一个膝盖角度为钝角、一个脚距地面距离为较小或零、且左右膝盖不同，则认为单脚站立，持续时长不小于0.5
 * 若用户同时展开双臂，则标记站立后展开双臂
 */
public class StandOneFootDetect extends BaseDetect {

    private static final String TAG = "StandOneFootDetect";

    public StandOneFootDetect(Drill.DetectConfig config) {
        super(config);
        // Starting the window at construction time means findAction ignores frames older than this
        // object, and getStandOneFootInfo returns null until min_duration has passed.
        lastDetectMills = currentTimeMillis();
    }

    /**
     * Result of one findAction pass. The frames are walked backwards, so first* fields come from
     * the newest matching frame and last* fields from older matches. lastDetectMil stays -1 when
     * only one frame matched.
     */
    public static class StandOneFootInfo extends DetectInfo {
        public boolean standOnLeftFoot = false;
        public boolean standOnRightFoot = false;
        public long firstDetectMil = -1;
        public long lastDetectMil = -1;

        /**
         * Arm flags stay false unless that arm's elbow and hand reached the visibility score in
         * the frame that set them.
         */
        public boolean firstLeftArmReached = false;
        public boolean firstRightArmReached = false;
        public boolean lastLeftArmReached = false;
        public boolean lastRightArmReached = false;
    }

    /**
     * A leg passes when the computeTriangleAngle result for hip, foot and knee is at least angle,
     * and footGroundDistance, which also holds a computeTriangleAngle result, is at most height.
     * findAction passes 170 and 10.
     */
    private boolean isLegStraight(HumanResult result, boolean leftFoot, float angle, float height) {
        double kneeAngle;
        double footGroundDistance;
        if(leftFoot) {
            kneeAngle = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.left_buttocks), result.getBodyPoint(HumanResult.BodyIndex.left_foot), result.getBodyPoint(HumanResult.BodyIndex.left_knee));
            // The helper point takes the foot's x and the hip's y, so it sits level with the hip,
            // straight above or below the foot, and the triangle has a right angle there.
            footGroundDistance = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.left_buttocks), new PointF(result.getBodyPoint(HumanResult.BodyIndex.left_foot).x, result.getBodyPoint(HumanResult.BodyIndex.left_buttocks).y), result.getBodyPoint(HumanResult.BodyIndex.left_foot));
        } else {
            kneeAngle = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.right_buttocks), result.getBodyPoint(HumanResult.BodyIndex.right_foot), result.getBodyPoint(HumanResult.BodyIndex.right_knee));
            footGroundDistance = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.right_buttocks), new PointF(result.getBodyPoint(HumanResult.BodyIndex.right_foot).x, result.getBodyPoint(HumanResult.BodyIndex.right_buttocks).y), result.getBodyPoint(HumanResult.BodyIndex.right_foot));
        }
        if (kneeAngle >= angle && footGroundDistance <= height) {
            return true;
        }
        return false;
    }

    /**
     * Checks the foot named by isLeftFoot against the other leg. That foot must be no lower than
     * halfway between the other leg's knee and foot, with 5% slack. Example: knee y 400 and foot y
     * 600 give a half-length of 100, so the raised foot passes at y up to 505.
     */
    private boolean isFootReached(HumanResult result, boolean isLeftFoot) {
        if(isLeftFoot) {
            float distance = result.getBodyPoint(HumanResult.BodyIndex.right_knee).y +
                    Math.abs(result.getBodyPoint(HumanResult.BodyIndex.right_knee).y - result.getBodyPoint(HumanResult.BodyIndex.right_foot).y) / 2 * 1.05f;
            if (result.getBodyPoint(HumanResult.BodyIndex.left_foot).y <= distance) {
                return true;
            }
        } else {
            float distance = result.getBodyPoint(HumanResult.BodyIndex.left_knee).y +
                    Math.abs(result.getBodyPoint(HumanResult.BodyIndex.left_knee).y - result.getBodyPoint(HumanResult.BodyIndex.left_foot).y) / 2 * 1.05f;
            if (result.getBodyPoint(HumanResult.BodyIndex.right_foot).y <= distance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Here armStraightAngle is used as a vertical distance in the same units as the point
     * coordinates, where a smaller y is higher; findAction passes 120.
     */
    private boolean isArmReached(HumanResult result, boolean isLeftSide, float armStraightAngle) {
        if (isLeftSide) {
            // When the elbow or hand is at or above the shoulder, the smaller rise must be within
            // twice the threshold. If one joint is above and the other below, the min is negative
            // and the check passes. Example: shoulder y 300, elbow 250 and hand 100 give min(50,
            // 200) = 50, within 240.
            if(result.getBodyPoint(HumanResult.BodyIndex.left_elbow).y <= result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y
                    || result.getBodyPoint(HumanResult.BodyIndex.left_hand).y <= result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y) {
                float distance = Math.min(result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y - result.getBodyPoint(HumanResult.BodyIndex.left_elbow).y,
                        result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y - result.getBodyPoint(HumanResult.BodyIndex.left_hand).y);
                if(distance <= (armStraightAngle * 2)) {
                    return true;
                }
            } else {
                // Both joints are below the shoulder here, so the smaller drop must be within the
                // threshold. Example: shoulder 300, elbow 320 and hand 450 give 20, which passes.
                float distance = Math.min(result.getBodyPoint(HumanResult.BodyIndex.left_elbow).y - result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y,
                        result.getBodyPoint(HumanResult.BodyIndex.left_hand).y - result.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y);
                if(distance <= armStraightAngle) {
                    return true;
                }
            }
        } else {
            // Same rules as the left side, using the right shoulder, elbow and hand.
            if(result.getBodyPoint(HumanResult.BodyIndex.right_elbow).y <= result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y
            || result.getBodyPoint(HumanResult.BodyIndex.right_hand).y <= result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y) {
                float distance = Math.min(result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y - result.getBodyPoint(HumanResult.BodyIndex.right_elbow).y,
                        result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y - result.getBodyPoint(HumanResult.BodyIndex.right_hand).y);
                if(distance <= (armStraightAngle * 2)) {
                    return true;
                }
            } else {
                float distance = Math.min(result.getBodyPoint(HumanResult.BodyIndex.right_elbow).y - result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y,
                        result.getBodyPoint(HumanResult.BodyIndex.right_hand).y - result.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y);
                if(distance <= armStraightAngle) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Passes when the computeTriangleAngle result for shoulder, hand and elbow reaches
     * armStraightAngle; findAction uses 120.
     */
    private boolean isArmStraight(HumanResult result, boolean isLeftSide, float armStraightAngle) {
        double angle;
        if (isLeftSide) {
            angle = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.left_shoulder), result.getBodyPoint(HumanResult.BodyIndex.left_hand), result.getBodyPoint(HumanResult.BodyIndex.left_elbow));


        } else {
            angle = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.right_shoulder), result.getBodyPoint(HumanResult.BodyIndex.right_hand), result.getBodyPoint(HumanResult.BodyIndex.right_elbow));

        }
        if( angle < armStraightAngle) {
            return false;
        }
        return true;
    }


    /**
     * Scans frames not older than lastDetectMills, from newest to oldest. leg_visible_score serves
     * as the visibility cut-off for both legs and arms.
     */
    private StandOneFootInfo findAction(float leg_visible_score) {
        StandOneFootInfo info = new StandOneFootInfo();
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        while (iterator.hasPrevious()) {
            HumanResult result = iterator.previous();
            // The break relies on frames being stored in ascending time order, so the first frame
            // older than the window ends the scan.
            if ( result.mills < lastDetectMills ) {
                break;
            }
            // A frame counts only if both knees and at least one foot reach the score. Other
            // frames are skipped without resetting anything already found.
            boolean leg_visible = result.getBodyVisible(HumanResult.BodyIndex.left_knee) >= leg_visible_score
                    && result.getBodyVisible(HumanResult.BodyIndex.right_knee) >= leg_visible_score
                    && (result.getBodyVisible(HumanResult.BodyIndex.left_foot) >= leg_visible_score
                    || result.getBodyVisible(HumanResult.BodyIndex.right_foot) >= leg_visible_score);
            if( !leg_visible) {
                continue;
            }

            boolean leftLegStraight = isLegStraight(result, true, 170, 10);
            // The foot checks take the opposite side. Standing on the left means the left leg
            // passes isLegStraight and the right foot is raised, which isFootReached(result,
            // false) tests.
            boolean leftFootReached = isFootReached(result, false);
            boolean rightLegStraight = isLegStraight(result, false, 170, 10);
            boolean rightFootReached = isFootReached(result, true);
            boolean leftStand = (leftLegStraight && leftFootReached);
            boolean rightStand = (rightLegStraight && rightFootReached);
            // Exclusive or drops frames where both legs qualify or neither does.
            if( leftStand ^ rightStand) {
                // The first match seen is the newest frame. The stance side is taken from it alone
                // and is not compared with older matches.
                if(info.firstDetectMil == -1) {
                    info.firstDetectMil = result.getMills();
                    info.standOnLeftFoot = leftStand;
                    info.standOnRightFoot = rightStand;

                    //标记第一次展开双臂
                    boolean leftArmVisible = result.getBodyVisible(HumanResult.BodyIndex.left_elbow) >= leg_visible_score
                            && result.getBodyVisible(HumanResult.BodyIndex.left_hand) >= leg_visible_score;
                    if(leftArmVisible) {
                        boolean leftArmStraight = isArmStraight(result, true, 120);
                        boolean leftArmReached = isArmReached(result, true, 120);
                        info.firstLeftArmReached = (leftArmStraight && leftArmReached);
                    }

                    boolean rightArmVisible = result.getBodyVisible(HumanResult.BodyIndex.right_elbow) >= leg_visible_score
                            && result.getBodyVisible(HumanResult.BodyIndex.right_hand) >= leg_visible_score;
                    if(rightArmVisible) {
                        boolean rightArmStraight = isArmStraight(result, false, 120);
                        boolean rightArmReached = isArmReached(result, false, 120);
                        info.firstRightArmReached = rightArmStraight && rightArmReached;
                    }
                } else {
                    //标记最后一次展开双臂
                    info.lastDetectMil = result.getMills();
                    // Each older match overwrites lastDetectMil, so it ends at the oldest matching
                    // frame. Each last arm flag ends at the oldest match in which that arm was
                    // visible.
                    boolean leftArmVisible = result.getBodyVisible(HumanResult.BodyIndex.left_elbow) >= leg_visible_score
                            && result.getBodyVisible(HumanResult.BodyIndex.left_hand) >= leg_visible_score;
                    if(leftArmVisible) {
                        boolean leftArmStraight = isArmStraight(result, true, 120);
                        boolean leftArmReached = isArmReached(result, true, 120);
                        info.lastLeftArmReached = (leftArmStraight && leftArmReached);
                    }

                    boolean rightArmVisible = result.getBodyVisible(HumanResult.BodyIndex.right_elbow) >= leg_visible_score
                            && result.getBodyVisible(HumanResult.BodyIndex.right_hand) >= leg_visible_score;
                    if(rightArmVisible) {
                        boolean rightArmStraight = isArmStraight(result, false, 120);
                        boolean rightArmReached = isArmReached(result, false, 120);
                        info.lastRightArmReached = rightArmStraight && rightArmReached;
                    }
                }
            }
        }
        return info;
    }

    /**
     * Returns null while less than min_duration has passed since lastDetectMills, or when there
     * are no frames. Otherwise it returns the StandOneFootInfo whether or not the stance lasted
     * 500 ms, so callers must check its timestamps themselves.
     */
    public StandOneFootInfo getStandOneFootInfo(float leg_visible_score) {

        if(currentTimeMillis() - lastDetectMills < config.getMin_duration()) {
            //时间范围内缓存检测结果
            return null;
        }
        if(humanResults.size() < 1) {
            return null;
        }


        StandOneFootInfo info = findAction(leg_visible_score);
        // Span between the newest and oldest match, or 0 when only one frame matched. Example:
        // matches at 1600 and 1000 give 600, which meets the 500 ms rule.
        long dif = info.lastDetectMil == -1 ? 0 : Math.abs(info.firstDetectMil - info.lastDetectMil);
        // Logged at error level on every call that reaches findAction, whether or not the span
        // reaches 500.
        LogUtils.error(TAG, "findAction --> : " + (dif >= 500) + " leftArmReached : " + info.firstLeftArmReached + "-" + info.lastLeftArmReached + " rightArmReached : " + info.firstRightArmReached +"-"+info.lastRightArmReached);
        if( dif >= 500) {
            // Moving the window start to the newest match (1600 in the example) stops the next
            // call from counting these frames again, and the min_duration wait then runs from that
            // time.
            lastDetectMills = info.firstDetectMil != -1 ? info.firstDetectMil : humanResults.getLast().mills;
            return info;
        }
        return info;
    }
}
