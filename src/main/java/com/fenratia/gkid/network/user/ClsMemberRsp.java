/*
 * Response type extending BaseRsp whose payload is a list of class members, each holding only an
 * avatar string, a nickname, two int markers and a daily-activity flag. It carries the same first
 * five member fields as ClsMemberListRsp but none of the level, id or icon data.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsMemberRsp extends BaseRsp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the getter returns the stored list, not a copy.
         */
        private List<MemberBean> class_member_info;

        public List<MemberBean> getClass_member_info() {
            return class_member_info;
        }

        public void setClass_member_info(List<MemberBean> class_member_info) {
            this.class_member_info = class_member_info;
        }

        public static class MemberBean {
            private String avatar;
            private String nick_name;
            /**
             * Int markers stored exactly as set; no code here limits them to 0 or 1, and both read
             * 0 when unset.
             */
            private int is_teacher;
            private int is_new;
            /**
             * Reads false when unset.
             */
            private boolean day_active;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getIs_teacher() {
                return is_teacher;
            }

            public void setIs_teacher(int is_teacher) {
                this.is_teacher = is_teacher;
            }

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public boolean isDay_active() {
                return day_active;
            }

            public void setDay_active(boolean day_active) {
                this.day_active = day_active;
            }
        }
    }
}
