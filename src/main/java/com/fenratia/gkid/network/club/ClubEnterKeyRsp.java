/*
 * Response wrapper extending BaseRsp whose data field holds a ClubInfoBean, null until set.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClubEnterKeyRsp extends BaseRsp {

    private ClubInfoBean data;

    public ClubInfoBean getData() {
        return data;
    }

    public void setData(ClubInfoBean data) {
        this.data = data;
    }
}
