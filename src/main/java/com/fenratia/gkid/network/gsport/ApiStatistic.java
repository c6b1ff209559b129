/*
 * Collects one API call's metrics for reporting: app and device identity, call date, method, path
 * and type, duration, return code, success flag, error text, device and system details, app
 * version, a kibana_env value and reachability. Every member is a plain getter or setter, so the
 * caller fills whichever fields it knows before passing the object on.
 */
package com.fenratia.gkid.network.gsport;

public class ApiStatistic {
    /**
     * Field names mix camelCase (calledDate, reqSuccess) with snake_case (return_code,
     * app_version), and any name-based mapping sees them exactly as written.
     */
    private String app;
    private String uuid;
    private String udid;
    private String gkidno;
    /**
     * calledDate is kept as a string in whatever format the caller writes; nothing here parses or
     * checks it.
     */
    private String calledDate;
    private String method;
    private String path;
    private String type;
    /**
     * duration, return_code and reqSuccess use boxed types. An unset value therefore stays null
     * instead of becoming 0 or false, so a missing measurement can be told apart from a real zero.
     */
    private Double duration;
    private Integer return_code;
    private Boolean reqSuccess;
    private String error;
    private String device;
    private String system_version;
    private String app_version;
    private String kibana_env;
    private String reachability;

    public String getApp() {
        return app;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCalledDate() {
        return calledDate;
    }

    public String getDevice() {
        return device;
    }

    public Double getDuration() {
        return duration;
    }

    public String getError() {
        return error;
    }

    public String getGkidno() {
        return gkidno;
    }

    public String getKibana_env() {
        return kibana_env;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getReachability() {
        return reachability;
    }

    public Integer getReturn_code() {
        return return_code;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getType() {
        return type;
    }

    public String getUdid() {
        return udid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns a Boolean that is null until setReqSuccess is called. Unboxing that null into a
     * primitive boolean throws NullPointerException.
     */
    public Boolean isReqSuccess() {
        return reqSuccess;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCalledDate(String calledDate) {
        this.calledDate = calledDate;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGkidno(String gkidno) {
        this.gkidno = gkidno;
    }

    public void setKibana_env(String kibana_env) {
        this.kibana_env = kibana_env;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReachability(String reachability) {
        this.reachability = reachability;
    }

    public void setReqSuccess(Boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

    public void setReturn_code(Integer return_code) {
        this.return_code = return_code;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
