/*
 * A request carrying one app version string, set by the only constructor and left public, so it
 * can be reassigned later.
 */
package com.fenratia.gkid.network.home;

public class RecommendReq {

    public String app_version;
    public RecommendReq(String app_version) {
        this.app_version = app_version;
    }
}
