/*
 * Carries one StandAndReachDetect.StandAndReachInfo result as an object. The setter returns this
 * for chaining.
 */
package com.fenratia.gsport.model.object;

import com.fenratia.gsport.human.StandAndReachDetect;

/**
 * 体前屈
 */
public class StandAndReach extends ObjectModel {

    private StandAndReachDetect.StandAndReachInfo info;

    public StandAndReachDetect.StandAndReachInfo getInfo() {
        return info;
    }

    public StandAndReach setInfo(StandAndReachDetect.StandAndReachInfo info) {
        this.info = info;
        return this;
    }
}
