/*
 * Reports message read state as a response object: it extends BaseRsp and wraps a DataBean with
 * the last-read message's created time and id and an unread count.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class MsgInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 上次阅读宝贝贺电消息创建时间
         */
        private String last_read_msg_created_time;
        /**
         * 上次阅读宝贝贺电消息id
         */
        private String last_read_msg_id;
        /**
         * 未读宝贝贺电信息数量
         */
        private int unread_num;

        public String getLast_read_msg_created_time() {
            return last_read_msg_created_time;
        }

        public void setLast_read_msg_created_time(String last_read_msg_created_time) {
            this.last_read_msg_created_time = last_read_msg_created_time;
        }

        public String getLast_read_msg_id() {
            return last_read_msg_id;
        }

        public void setLast_read_msg_id(String last_read_msg_id) {
            this.last_read_msg_id = last_read_msg_id;
        }

        /**
         * unread_num defaults to 0, so an unset count and zero unread messages look the same to a
         * check such as unread_num > 0.
         */
        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }
}
