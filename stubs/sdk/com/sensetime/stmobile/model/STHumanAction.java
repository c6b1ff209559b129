// Stand-in for the SenseTime STMobile SDK (vendor AAR, not on Maven Central): its plain pose data classes.
package com.sensetime.stmobile.model;

/** The bodies detected in one frame. */
public class STHumanAction {
    public int bodyCount;
    public STMobileBodyInfo[] bodys;
}
