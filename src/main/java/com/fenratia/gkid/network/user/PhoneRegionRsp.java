package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

/**
 * Phone number regions the login accepts. data stays null when omitted.
 */
public class PhoneRegionRsp extends BaseRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * code is the calling code without the plus sign, e.g. "86".
     */
    public static class DataBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
