/*
 * Holds a list of category entries. Each entry names a category and its display name, a default
 * drill by id, display name and type, a participant count and a picture path. Entries only store
 * values. The list is null until set and keeps whatever order it was given in.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class RankCategoryRsp extends BaseRsp {

    /**
     * getData returns this list by reference, so sorting or filtering it in place changes the
     * response itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * big_category: 三级分类 ,
         * big_category_name: 三级分类中文名 ,
         * default_drill_display_name: 默认项目显示名称 ,
         * default_drill_id: 默认项目 ,
         * default_drill_type: 默认项目类型 ,
         * number_of_participant: 参与人数 ,
         * picture: 图片路径
         */

        private String big_category;
        private String big_category_name;
        private String default_drill_display_name;
        /**
         * The default drill is described by three separate strings; nothing here checks that the
         * id, type and display name belong together.
         */
        private String default_drill_id;
        private String default_drill_type;
        /**
         * Primitive int, so a missing participant count reads 0.
         */
        private int number_of_participant;
        private String picture;

        public String getBig_category() {
            return big_category;
        }

        public String getBig_category_name() {
            return big_category_name;
        }

        public String getDefault_drill_display_name() {
            return default_drill_display_name;
        }

        public String getDefault_drill_id() {
            return default_drill_id;
        }

        public String getDefault_drill_type() {
            return default_drill_type;
        }

        public int getNumber_of_participant() {
            return number_of_participant;
        }

        public String getPicture() {
            return picture;
        }

        public void setBig_category(String big_category) {
            this.big_category = big_category;
        }

        public void setBig_category_name(String big_category_name) {
            this.big_category_name = big_category_name;
        }

        public void setDefault_drill_display_name(String default_drill_display_name) {
            this.default_drill_display_name = default_drill_display_name;
        }

        public void setDefault_drill_id(String default_drill_id) {
            this.default_drill_id = default_drill_id;
        }

        public void setDefault_drill_type(String default_drill_type) {
            this.default_drill_type = default_drill_type;
        }

        public void setNumber_of_participant(int number_of_participant) {
            this.number_of_participant = number_of_participant;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
