/*
 * Carries one JumpDetect.JumpInfo result as an object. The setter returns this for chaining.
 */
package com.fenratia.gsport.model.object;

import com.fenratia.gsport.human.JumpDetect;

public class Jump extends ObjectModel {

    private JumpDetect.JumpInfo jumpInfo;

    public JumpDetect.JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public Jump setJumpInfo(JumpDetect.JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
        return this;
    }
}
