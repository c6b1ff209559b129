/*
 * Pairs a ConfInfoModel with a long version number, both stored exactly as the full constructor
 * receives them.
 */
package com.alibaba.dingpaas.rtc;

public final class GetConfDetailRsp {
    public ConfInfoModel confInfoModel;
    public long version;

    public GetConfDetailRsp(ConfInfoModel confInfoModel, long version) {
        this.confInfoModel = confInfoModel;
        this.version = version;
    }

    public ConfInfoModel getConfInfoModel() {
        return confInfoModel;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "GetConfDetailRsp{" +
                "confInfoModel=" + confInfoModel +
                "," + "version=" + version +
                "}";
    }

    /**
     * Sets only version to 0, so confInfoModel stays null, getConfInfoModel returns null and
     * toString prints confInfoModel=null.
     */
    public GetConfDetailRsp() {
        this.version = 0;
    }
}
