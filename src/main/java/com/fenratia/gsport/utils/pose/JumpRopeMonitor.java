package com.fenratia.gsport.utils.pose;

/**
 *  Common base for the jump rope algorithm versions created by JumpRopeFactory.
 */
public abstract class JumpRopeMonitor extends PoseMonitor {
    public JumpRopeMonitor() {
    }

    /**
     * Always false here. Subclasses may override it.
     */
    public boolean isSingleLeg() {
        return false;
    }

    public JumpRopeMonitor(int fps) {
        super(fps);
    }

    public abstract String getAlgInfo();
    public abstract boolean poseInterrupted();
    public abstract float getElbowAngle();
}
