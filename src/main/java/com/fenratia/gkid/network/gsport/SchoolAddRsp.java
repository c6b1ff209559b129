package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to a request to add a school. data is a public field and null when omitted.
 */
public class SchoolAddRsp extends BaseRsp {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String school_name;
        public int school_id;
    }
}
