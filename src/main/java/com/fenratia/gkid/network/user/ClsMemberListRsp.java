/*
 * Response type extending BaseRsp whose payload is a list of class members, each with profile
 * text, two int markers, level data, two boolean flags, an id and a list of icon objects. All
 * types are plain holders, and no method here derives or checks values. Compared with
 * ClsMemberRsp.DataBean.MemberBean, MemberInfo adds level, jump rope, hall flag, user id and icons
 * on top of the same first five fields.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsMemberListRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, which differs from an empty list; the getter returns the stored list
         * itself.
         */
        private List<MemberInfo> class_member_info;

        public List<MemberInfo> getClass_member_info() {
            return class_member_info;
        }

        public void setClass_member_info(List<MemberInfo> class_member_info) {
            this.class_member_info = class_member_info;
        }

        public static class MemberInfo {
            private String avatar;
            private String nick_name;
            /**
             * Kept as an int rather than a boolean, so any value is stored as given; the code does
             * not restrict it to 0 or 1.
             */
            private int is_teacher;
            private int is_new;
            /**
             * Its setter is named setLevel_noe while its getter is getLevel_no, so callers must
             * use those exact names.
             */
            private int level_no;
            private String jump_rope_level;
            /**
             * Primitive boolean, reading false when unset.
             */
            private boolean jump_rope_hall_of_frame;
            private boolean day_active;
            private String user_id;
            /**
             * Each icon is an object with its own URL and name strings, unlike the plain string
             * icon list in ClsMateInfoRsp.UserInfo.
             */
            private List<IconBean> icon_list;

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

            public int getLevel_no() {
                return level_no;
            }

            /**
             * Assigns level_no, and it is the only setter that writes that field.
             */
            public void setLevel_noe(int level_no) {
                this.level_no = level_no;
            }

            public String getJump_rope_level() {
                return jump_rope_level;
            }

            public void setJump_rope_level(String jump_rope_level) {
                this.jump_rope_level = jump_rope_level;
            }

            public boolean isJump_rope_hall_of_frame() {
                return jump_rope_hall_of_frame;
            }

            public void setJump_rope_hall_of_frame(boolean jump_rope_hall_of_frame) {
                this.jump_rope_hall_of_frame = jump_rope_hall_of_frame;
            }

            public boolean isDay_active() {
                return day_active;
            }

            public void setDay_active(boolean day_active) {
                this.day_active = day_active;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public List<IconBean> getIcon_list() {
                return icon_list;
            }

            public void setIcon_list(List<IconBean> icon_list) {
                this.icon_list = icon_list;
            }

            /**
             * Icon entry; both strings stay null until set.
             */
            public static class IconBean {
                private String icon_url;
                private String icon_name;

                public String getIcon_url() {
                    return icon_url;
                }

                public void setIcon_url(String icon_url) {
                    this.icon_url = icon_url;
                }

                public String getIcon_name() {
                    return icon_name;
                }

                public void setIcon_name(String icon_name) {
                    this.icon_name = icon_name;
                }
            }
        }
    }
}
