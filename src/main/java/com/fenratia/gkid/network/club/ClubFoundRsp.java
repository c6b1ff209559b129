/*
 * Response wrapper extending BaseRsp whose data field holds a BaseClub, null until set.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClubFoundRsp extends BaseRsp {
    private BaseClub data;

    public BaseClub getData() {
        return data;
    }

    public void setData(BaseClub data) {
        this.data = data;
    }
}
