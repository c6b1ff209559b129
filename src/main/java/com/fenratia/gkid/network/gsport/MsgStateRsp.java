/*
 * Holds a data object describing read state: the id and creation time of the last message read,
 * both as strings, plus an unread count. It only stores values, and getData returns null until
 * setData is called.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class MsgStateRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String last_read_msg_created_time;
        private String last_read_msg_id;
        /**
         * Primitive int, so the count reads 0 when never set, which cannot be told apart from a
         * real zero.
         */
        private int unread_num;

        public String getLast_read_msg_created_time() {
            return last_read_msg_created_time;
        }

        public String getLast_read_msg_id() {
            return last_read_msg_id;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public void setLast_read_msg_created_time(String last_read_msg_created_time) {
            this.last_read_msg_created_time = last_read_msg_created_time;
        }

        public void setLast_read_msg_id(String last_read_msg_id) {
            this.last_read_msg_id = last_read_msg_id;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }
}
