/*
 * Response type extending BaseRsp whose payload is a list of ClsLadderRankBean entries, stored and
 * returned as given.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsLadderRankRsp extends BaseRsp {

    private List<ClsLadderRankBean> data;

    public List<ClsLadderRankBean> getData() {
        return data;
    }

    public void setData(List<ClsLadderRankBean> data) {
        this.data = data;
    }
}
