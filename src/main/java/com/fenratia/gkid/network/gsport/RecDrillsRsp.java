/*
 * Holds a list of SmallSortDrillBean entries as its data, null until set, alongside whatever
 * BaseRsp provides.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class RecDrillsRsp extends BaseRsp {

    private List<SmallSortDrillBean> data;


    public List<SmallSortDrillBean> getData() {
        return data;
    }

    public void setData(List<SmallSortDrillBean> data) {
        this.data = data;
    }
}
