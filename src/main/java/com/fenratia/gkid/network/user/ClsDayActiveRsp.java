/*
 * Extends BaseRsp with a single data payload: a day_active_num count and a list of MemberInfo
 * entries, each carrying identity strings, level values, int-coded is_new and is_teacher fields, a
 * day_active flag and a list of icon strings. getData returns null until setData runs, and the
 * member list is null until set, so readers pass two nullable levels before reaching any member.
 * No method computes anything, and nothing keeps day_active_num equal to the number of members
 * whose day_active is true.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsDayActiveRsp extends BaseRsp {

    /**
     * Null until setData is called; getData returns this same reference.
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
         * Stored independently of the list below; for example, day_active_num 5 can sit beside a
         * list where only 3 members have day_active true.
         */
        private int day_active_num;
        private List<MemberInfo> class_member_info;

        public int getDay_active_num() {
            return day_active_num;
        }

        public void setDay_active_num(int day_active_num) {
            this.day_active_num = day_active_num;
        }

        public List<MemberInfo> getClass_member_info() {
            return class_member_info;
        }

        public void setClass_member_info(List<MemberInfo> class_member_info) {
            this.class_member_info = class_member_info;
        }

        public static class MemberInfo {

            private String user_id;
            private String avatar;
            private String full_name;
            private String nick_name;
            /**
             * jump_rope_level is a String and level_no an int; they are set separately, and
             * neither is derived from the other.
             */
            private String jump_rope_level;
            private int level_no;
            /**
             * is_new and is_teacher are ints rather than booleans, so they default to 0 and accept
             * any int value.
             */
            private int is_new;
            private int is_teacher;
            private boolean day_active;
            private boolean jump_rope_hall_of_frame;
            /**
             * Null until set; the list reference is stored and returned as is.
             */
            private List<String> icon_list;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getJump_rope_level() {
                return jump_rope_level;
            }

            public void setJump_rope_level(String jump_rope_level) {
                this.jump_rope_level = jump_rope_level;
            }

            public int getLevel_no() {
                return level_no;
            }

            public void setLevel_no(int level_no) {
                this.level_no = level_no;
            }

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public int getIs_teacher() {
                return is_teacher;
            }

            public void setIs_teacher(int is_teacher) {
                this.is_teacher = is_teacher;
            }

            public boolean isDay_active() {
                return day_active;
            }

            public void setDay_active(boolean day_active) {
                this.day_active = day_active;
            }

            public boolean isJump_rope_hall_of_frame() {
                return jump_rope_hall_of_frame;
            }

            public void setJump_rope_hall_of_frame(boolean jump_rope_hall_of_frame) {
                this.jump_rope_hall_of_frame = jump_rope_hall_of_frame;
            }

            public List<String> getIcon_list() {
                return icon_list;
            }

            public void setIcon_list(List<String> icon_list) {
                this.icon_list = icon_list;
            }
        }
    }
}
