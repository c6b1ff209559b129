package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Intro of one drill, ready to launch. data stays null when the response carries none.
 */
public class DrillIntroRsp extends BaseRsp {

    private BaseDrill data;

    public BaseDrill getData() {
        return data;
    }

    public void setData(BaseDrill data) {
        this.data = data;
    }
}
