/*
 * Response type extending BaseRsp whose payload carries an icon count next to a list of icon
 * entries, each with a detail text and an image URL string. The count and the list are separate
 * fields, and nothing here keeps icon_count equal to the list size.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsMateAchieveRsp extends BaseRsp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int icon_count;
        private List<AchieveBean> icon_detail_list;

        public int getIcon_count() {
            return icon_count;
        }

        public void setIcon_count(int icon_count) {
            this.icon_count = icon_count;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<AchieveBean> getIcon_detail_list() {
            return icon_detail_list;
        }

        public void setIcon_detail_list(List<AchieveBean> icon_detail_list) {
            this.icon_detail_list = icon_detail_list;
        }

        /**
         * One entry of icon_detail_list; both strings stay null until set.
         */
        public static class AchieveBean {
            private String icon_detail;
            private String icon_url;

            public String getIcon_detail() {
                return icon_detail;
            }

            public void setIcon_detail(String icon_detail) {
                this.icon_detail = icon_detail;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
        }
    }
}
