/*
 * Holds a ConfInfoModel, a version and a heartbeat period, all stored as the full constructor
 * receives them.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportJoinStatusRsp {
    public ConfInfoModel confInfoModel;
    public long version;
    /**
     * Defaults to 10000 in the no-arg constructor; read as milliseconds, as the name says, that is
     * ten seconds.
     */
    public long heartBeatPeriodMillis;

    public ReportJoinStatusRsp(ConfInfoModel confInfoModel, long version, long heartBeatPeriodMillis) {
        this.confInfoModel = confInfoModel;
        this.version = version;
        this.heartBeatPeriodMillis = heartBeatPeriodMillis;
    }

    public ConfInfoModel getConfInfoModel() {
        return confInfoModel;
    }

    public long getHeartBeatPeriodMillis() {
        return heartBeatPeriodMillis;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ReportJoinStatusRsp{" +
                "confInfoModel=" + confInfoModel +
                "," + "version=" + version +
                "," + "heartBeatPeriodMillis=" + heartBeatPeriodMillis +
                "}";
    }

    /**
     * Leaves confInfoModel null, so only version and the heartbeat period have values until the
     * fields are assigned.
     */
    public ReportJoinStatusRsp() {
        this.version = 0;
        this.heartBeatPeriodMillis = 10000;
    }
}
