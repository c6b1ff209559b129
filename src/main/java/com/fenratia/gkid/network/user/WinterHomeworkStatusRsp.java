/*
 * Wraps a single DataBean payload on top of the fields it inherits from BaseRsp; the nested bean
 * holds two strings and an int, each passed through its getter and setter unchanged.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class WinterHomeworkStatusRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String activity_h5_url;
        private String button_icon;
        /**
         * Kept as an int, not a boolean, so any integer passes through; it reads 0 until set.
         */
        private int is_opened;

        public String getActivity_h5_url() {
            return activity_h5_url;
        }

        public void setActivity_h5_url(String activity_h5_url) {
            this.activity_h5_url = activity_h5_url;
        }

        public String getButton_icon() {
            return button_icon;
        }

        public void setButton_icon(String button_icon) {
            this.button_icon = button_icon;
        }

        public int getIs_opened() {
            return is_opened;
        }

        public void setIs_opened(int is_opened) {
            this.is_opened = is_opened;
        }
    }
}
