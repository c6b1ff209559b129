package com.fenratia.gsport.model.action;

/**
 * this class defines the action that need the player pass the volleyball to point
 */
public class VolleyballPassAction extends Action {
    /**
     * Both flags start false and change only through the setters. This class performs no detection
     * itself.
     */
    boolean shoulderIn = false;
    boolean passCenter = false;

    public boolean isPassCenter() {
        return passCenter;
    }

    public boolean isShoulderIn() {
        return shoulderIn;
    }


    public void setPassCenter(boolean b) {
        this.passCenter = b;
    }

    public void setShoulderIn(boolean b) {
        this.shoulderIn = b;
    }
}
