/*
 * Wraps a list of classmate entries in a response that extends BaseRsp. DataBean holds only that
 * list, and ClassMate holds one entry's picture URL, level, nickname, record id and user number,
 * all through plain getters and setters.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ChallengeClsMatesRsp extends BaseRsp {
    /**
     * Null until setData is called; getData hands back the same reference.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored and returned as the same list object, so changes made through the getter are seen
         * by every holder, and order and duplicates are kept as given.
         */
        private List<ClassMate> classmates;

        public List<ClassMate> getClassmates() {
            return classmates;
        }

        public void setClassmates(List<ClassMate> classmates) {
            this.classmates = classmates;
        }

        public static class ClassMate {
            private String head_img_url;
            private int level_no;
            private String nick_name;
            private String record_id;
            /**
             * user_no is an int while record_id is a String; both are stored without checks.
             */
            private int user_no;

            public String getHead_img_url() {
                return head_img_url;
            }

            public int getLevel_no() {
                return level_no;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getRecord_id() {
                return record_id;
            }

            public int getUser_no() {
                return user_no;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setLevel_no(int level_no) {
                this.level_no = level_no;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setUser_no(int user_no) {
                this.user_no = user_no;
            }
        }
    }
}
