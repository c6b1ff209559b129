/*
 * Response type extending BaseRsp whose payload is a single ClsLadderRankBean rather than a list
 * of them.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClsLadderTypeRankRsp extends BaseRsp {

    private ClsLadderRankBean data;

    public ClsLadderRankBean getData() {
        return data;
    }

    public void setData(ClsLadderRankBean data) {
        this.data = data;
    }
}
