/*
 * Holds a list of per-day record groups. Each group has a day string, a today flag, a jump count,
 * a record count and the list of records for that day.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class RecordListRsp extends BaseRsp {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive boolean exposed as isIs_today; it reads false when never set.
         */
        private boolean is_today;
        private int jump_num;
        private String record_day;
        /**
         * records_num is stored on its own and is not derived from records, so it can differ from
         * records.size(); records itself may be null.
         */
        private int records_num;
        private List<RecordBean> records;

        public boolean isIs_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }

        public int getJump_num() {
            return jump_num;
        }

        public void setJump_num(int jump_num) {
            this.jump_num = jump_num;
        }

        public String getRecord_day() {
            return record_day;
        }

        public void setRecord_day(String record_day) {
            this.record_day = record_day;
        }

        public List<RecordBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordBean> records) {
            this.records = records;
        }

        public int getRecords_num() {
            return records_num;
        }

        public void setRecords_num(int records_num) {
            this.records_num = records_num;
        }
    }

}
