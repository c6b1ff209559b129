/*
 * Carries a drill group's name, description and list of SmallSortDrillBean entries inside one
 * DataBean. Accessors store and return values unchanged.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class SmallSortDrillRspV2 extends BaseRsp
{


    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public static class DataBean
    {

        /**
         * Null until set. The getter returns the same list object, in the order it was given.
         */
        private List<SmallSortDrillBean> drills;
        private String group_desc;
        private String group_name;

        public List<SmallSortDrillBean> getDrills()
        {
            return drills;
        }

        public String getGroup_desc()
        {
            return group_desc;
        }

        public String getGroup_name()
        {
            return group_name;
        }

        public void setDrills(List<SmallSortDrillBean> drills)
        {
            this.drills = drills;
        }

        public void setGroup_desc(String group_desc)
        {
            this.group_desc = group_desc;
        }

        public void setGroup_name(String group_name)
        {
            this.group_name = group_name;
        }

    }
}
