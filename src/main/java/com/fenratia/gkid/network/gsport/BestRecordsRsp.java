/*
 * Paged reply of best records: DataBean carries the page number, page size, total count and one
 * page of ItemBean entries. Each ItemBean describes a drill's best result: display name, picture,
 * record and drill ids, creation time, report URL, best score, and a metric amount with its type,
 * units and display base. No method here computes anything; values are stored as received and read
 * through getters.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class BestRecordsRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * items holds one page and total_num is stored separately. Nothing here ties items.size()
         * to page_size or total_num, and the list is null until set.
         */
        private List<ItemBean> items;
        private int page_num;
        private int page_size;
        private int total_num;

        /**
         * Returns the stored list itself rather than a copy, so a caller that modifies it changes
         * this bean.
         */
        public List<ItemBean> getItems() {
            return items;
        }

        public int getPage_num() {
            return page_num;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public void setPage_num(int page_num) {
            this.page_num = page_num;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        /**
         * One best-result entry. Every field starts as null or 0 until set, and none are
         * validated.
         */
        public static class ItemBean {
            private String display_name;
            private String record_id;
            /**
             * best_playing_score is an int while metric_amount is a float, so the metric can carry
             * a fraction but the score cannot.
             */
            private int best_playing_score;
            private float metric_amount;
            /**
             * display_metric_base and display_metric_unit sit beside metric_type and metric_unit
             * as separate fields. This class does no conversion between the raw and display units.
             */
            private int display_metric_base;
            private String picture;
            private String display_metric_unit;
            private String metric_type;
            private String metric_unit;
            private String drill_id;
            /**
             * create_time is a string in whatever format the reply carries; it is not parsed here.
             */
            private String create_time;
            private String report_url;

            public int getBest_playing_score() {
                return best_playing_score;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getDisplay_metric_base() {
                return display_metric_base;
            }

            public String getDisplay_metric_unit() {
                return display_metric_unit;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public float getMetric_amount() {
                return metric_amount;
            }

            public String getMetric_type() {
                return metric_type;
            }

            public String getMetric_unit() {
                return metric_unit;
            }

            public String getPicture() {
                return picture;
            }

            public String getRecord_id() {
                return record_id;
            }

            public String getReport_url() {
                return report_url;
            }

            public void setBest_playing_score(int best_playing_score) {
                this.best_playing_score = best_playing_score;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDisplay_metric_base(int display_metric_base) {
                this.display_metric_base = display_metric_base;
            }

            public void setDisplay_metric_unit(String display_metric_unit) {
                this.display_metric_unit = display_metric_unit;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public void setMetric_amount(float metric_amount) {
                this.metric_amount = metric_amount;
            }

            public void setMetric_type(String metric_type) {
                this.metric_type = metric_type;
            }

            public void setMetric_unit(String metric_unit) {
                this.metric_unit = metric_unit;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setReport_url(String report_url) {
                this.report_url = report_url;
            }
        }
    }
}
