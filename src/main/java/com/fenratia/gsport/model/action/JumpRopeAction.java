package com.fenratia.gsport.model.action;

import android.graphics.Rect;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.JumpRope;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.utils.pose.JumpRopeFactory;
import com.fenratia.gsport.utils.pose.JumpRopeMonitor;

/**
 * this class defines the jum-rope action in games.
 * it can detect the person pose to make sure the user really do the action' pose.
 */
public class JumpRopeAction extends Action {
    private static final String TAG = "JumpRopeAction";

    /**
     * jump rope posture
     */
    public enum Posture {

        // 基础跳
        together_foot,
        left_foot,
        right_foot,
        alternative_foot,


        // 多跳
        jumping_jack,
        side_jump,
        quick_jump

    }

    /**
     * the jump rope alg module which can process the input impact to get the sure action result
     */
    private transient JumpRopeMonitor jumpRope;
    /**
     * jump rope posture
     */
    private Posture posture;

    /**
     * 跳绳检测算法配置
     */
    private Object alg_config;


    /**
     * this function provide a way to get the jump rope algorithm info
     *
     * @return the algorithm info, or an empty string on error
     */
    public String getAlgInfo() {
        // Any failure, including a monitor that could not be created, yields "".
        try {
            return getJumpRope().getAlgInfo();
        } catch (Throwable t) {
            LogUtils.errorWithThrowable(TAG, "getAlgInfo: ", t);
        }
        return "";
    }

    public float getElbowAngle() {
        // Returns 0 when the monitor is unavailable or throws.
        try {
            return getJumpRope().getElbowAngle();
        } catch (Throwable t) {
            LogUtils.errorWithThrowable(TAG, "getElbowAngle: ", t);
        }
        return 0f;
    }

    /**
     * this function provide a way to get jump rope object
     * 获取跳绳实例
     *
     * @return the instance of jump rope object
     */
    public JumpRopeMonitor getJumpRope() {
        // The monitor is built lazily from alg_config. If building throws, the field stays null,
        // the next call retries, and callers may receive null.
        try {
            if (jumpRope == null) {
                jumpRope = JumpRopeFactory.getJumpRope(alg_config);
            }
        } catch (Throwable t) {
            LogUtils.errorWithThrowable(TAG, "getJumpRope: ", t);
        }
        return jumpRope;
    }

    /**
     * this function provide a way to get jump rope posture
     * 获取跳绳姿态, 如单跳,交替
     *
     * @return the posture contents
     */
    public Posture getPosture() {
        return posture;
    }

    /**
     * this function notice the jump-rope that there is a new result root, and waiting for next answer
     *
     * @param humanRect the person rect area
     * @param result    the person's key point result.
     * @return the object of jump-rope
     */
    @Override
    public ObjectModel hitDetect(Rect humanRect, HumanResult result) {
        // Frames without key points are never fed to the monitor.
        if (null == humanRect || null == result || null == result.getBodyKeyPoints()) {
            return null;
        }

        try {
            // Each frame is added once. posePerformed is checked before poseInterrupted, so if
            // both are true, a performed pose wins.
            JumpRopeMonitor jump = getJumpRope();
            jump.addResult(result);
            if (jump.posePerformed()) {
                return new JumpRope().setHumanResult(result)
                        .setSingleLeg(jump.isSingleLeg());
            }
            if (jump.poseInterrupted()) {
                LogUtils.info(TAG, "hitDetect: interrupt");
                return new Interrupt();
            }
        } catch (Throwable t) {
            // Any error, including a null monitor, is logged and the frame reports nothing.
            LogUtils.errorWithThrowable(TAG, "hitDetect: ", t);
        }

        return null;
    }

    /**
     * alg_config is read only when the monitor is first built. Changing it afterwards has no
     * effect on an existing monitor.
     */
    public void setAlg_config(Object alg_config) {
        this.alg_config = alg_config;
    }
}
