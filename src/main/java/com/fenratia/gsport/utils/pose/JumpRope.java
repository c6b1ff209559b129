/*
 * Counts a rope jump only when three sub-monitors agree in the same call: a FullBodyJump on head,
 * neck and left shoulder, a JumpRopeHandMove on the hands, and a JumpRopeHandShape on arm angles.
 * handleNewResult feeds every frame to the first two and feeds the hand-shape monitor only while
 * the body is going down. The timestamps and interrupt flag are static, so all instances share
 * them and reset() clears them for every instance.
 */
package com.fenratia.gsport.utils.pose;


import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.HashMap;

import logging.AppLog;

public class JumpRope extends JumpRopeMonitor {
    private static final String TAG = "JumpRope";
    private static final String ALG_VERSION = "1.0.0";
    private static volatile long lastMills;
    private static volatile long lastJumpedMills;
    private static volatile boolean stateInterrupted = false;
    private FullBodyJump fullBodyJump;
    private JumpRopeHandMove handMove;
    private JumpRopeHandShape handShape;
    private String configStr;

    public JumpRope() {
        this(PoseMonitor.FRAME_COUNT_1_SEC);
    }

    private JumpRope(int frameCount) {
        super(frameCount);
        fullBodyJump = new FullBodyJump(frameCount);
        handMove = new JumpRopeHandMove(frameCount);
    }

    public JumpRope(String configStr) {
        this(PoseMonitor.FRAME_COUNT_1_SEC);
        this.configStr = configStr;
        AppLog.info(TAG, "new JumpRope, version:%s configStr:%s", ALG_VERSION, configStr);
    }

    public static void reset() {
        lastMills = 0;
        lastJumpedMills = 0;
        stateInterrupted = false;
    }

    @Override
    public String getAlgInfo() {
        HashMap<String, String> httpParams = new java.util.HashMap<>(java.util.Collections.singletonMap("version", ALG_VERSION));
        httpParams.put("config", configStr);
        return new Gson().toJson(httpParams);
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        lastMills = newResult.getMills();
        fullBodyJump.addResult(newResult);
        handMove.addResult(newResult);
        if (fullBodyJump.isGoingDown()) {
            handShape.addResult(newResult);
        } else {
            // Outside the going-down phase the hand-shape monitor is replaced as soon as it holds
            // any samples, so each downward phase is judged on a fresh monitor.
            if (handShape == null || handShape.started()) {
                handShape = new JumpRopeHandShape(FRAME_COUNT_1_SEC);
            }
        }
    }

    @Override
    public boolean poseInterrupted() {
        long offset = lastMills - lastJumpedMills;
        // Reports an interruption once per gap: with lastJumpedMills 1000 and lastMills 2600 the
        // offset 1600 returns true and latches stateInterrupted, and later calls return false
        // until posePerformed clears it.
        if (offset < 1500 || stateInterrupted) {
            return false;
        } else {
            stateInterrupted = true;
            return true;
        }
    }

    @Override
    public boolean posePerformed() {
        boolean jump = fullBodyJump.posePerformed();
        boolean handShapePerformed = handShape.posePerformed();
        boolean handMovePerformed = handMove.posePerformed();
        AppLog.debug(TAG, "jump: %b, handMove: %b, handShape: %b", jump, handMovePerformed, handShapePerformed);
        boolean performed = jump && handMovePerformed && handShapePerformed;
        if (performed) {
            stateInterrupted = false;
            lastJumpedMills = lastMills;
        }
        return performed;
    }

    @Override
    public float getElbowAngle() {
        if (handShape == null) {
            return 0f;
        }
        return handShape.getElbowAngle();
    }
}
