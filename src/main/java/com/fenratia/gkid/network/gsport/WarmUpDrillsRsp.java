package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

/**
 * Warm-up drills in titled groups. Lists the payload omits stay null.
 */
public class WarmUpDrillsRsp extends BaseRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String group_name;
        private String group_desc;
        private List<DrillBean> drills;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_desc() {
            return group_desc;
        }

        public void setGroup_desc(String group_desc) {
            this.group_desc = group_desc;
        }

        public List<DrillBean> getDrills() {
            return drills;
        }

        public void setDrills(List<DrillBean> drills) {
            this.drills = drills;
        }

        public static class DrillBean {
            private String drill_id;
            private String display_name;
            private String simple_desc;
            private String picture;

            public String getDrill_id() {
                return drill_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getSimple_desc() {
                return simple_desc;
            }

            public void setSimple_desc(String simple_desc) {
                this.simple_desc = simple_desc;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
