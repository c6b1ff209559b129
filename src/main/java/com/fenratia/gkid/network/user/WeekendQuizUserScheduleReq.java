/*
 * Request body holding the app version and, optionally, the supported module names.
 */
package com.fenratia.gkid.network.user;

public class WeekendQuizUserScheduleReq {
    private String app_version;
    private String[] supported_modules;

    public WeekendQuizUserScheduleReq(String app_version) {
        this.app_version = app_version;
    }

    /**
     * Returns this for chaining. Called with no arguments, it stores an empty array rather than
     * null.
     */
    public WeekendQuizUserScheduleReq setSupported(String ... modules) {
        this.supported_modules = modules;
        return this;
    }
}
