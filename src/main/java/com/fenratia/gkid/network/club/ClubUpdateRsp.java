/*
 * Response object for a club update, carrying a BaseClub in data that stays null until set.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClubUpdateRsp extends BaseRsp {
    private BaseClub data;

    public BaseClub getData() {
        return data;
    }

    public void setData(BaseClub data) {
        this.data = data;
    }
}
