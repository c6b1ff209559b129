package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * The answer to a drill record upload: code and msg, and the stored record with its report link
 * and feedback settings.
 */
public class RecordRsp extends BaseRsp {
    private AllRecordsRsp.DataBean.RecordsBean data;

    public AllRecordsRsp.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(AllRecordsRsp.DataBean.RecordsBean data) {
        this.data = data;
    }
}
