/*
 * Request object for training reminder settings: the constructor sets both public fields, and both
 * stay writable afterwards.
 */
package com.fenratia.gkid.network.gsport;

public class HomeTrainingConfReq {
    /**
     * 设置是否开启训练提醒
     */
    public boolean enabled;
    /**
     * 设置训练提醒时间
     */
    public int training_time;

    public HomeTrainingConfReq(boolean enabled, int training_time) {
        this.enabled = enabled;
        this.training_time = training_time;
    }
}
