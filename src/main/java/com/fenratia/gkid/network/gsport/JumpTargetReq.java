/*
 * Request object carrying one daily jump-rope target count, set by the constructor and changeable
 * through its setter.
 */
package com.fenratia.gkid.network.gsport;

public class JumpTargetReq {
    /**
     * 日跳绳目标
     */
    private int day_jump_target;

    public JumpTargetReq(int day_jump_target) {
        this.day_jump_target = day_jump_target;
    }

    public int getDay_jump_target() {
        return day_jump_target;
    }

    public void setDay_jump_target(int day_jump_target) {
        this.day_jump_target = day_jump_target;
    }
}
