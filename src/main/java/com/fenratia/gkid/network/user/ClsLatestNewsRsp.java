/*
 * Response type extending BaseRsp whose data payload nests four parts: a head message, the
 * caller's own figures, a list of ClsActivity items and a list of ClsStatsBean entries. Every
 * class here is a plain holder with getter and setter pairs, and nothing computes or validates. A
 * caller reads the tree top down from getData and must check each level for null, since object
 * fields stay null until set.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsLatestNewsRsp extends BaseRsp{

    /**
     * Null until setData is called, and every read below it goes through this reference.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder, so it can be created without an enclosing ClsLatestNewsRsp instance.
     */
    public static class DataBean {
        private HeadMsgBean head_msg;
        private SelfBehaviorBean self_behavior;
        /**
         * Lists are stored by reference and the getters hand back the same list object, so changes
         * a caller makes show through later reads.
         */
        private List<ClsActivity> class_activity_show;
        private List<ClsStatsBean> class_statistic_msg;

        public List<ClsActivity> getClass_activity_show() {
            return class_activity_show;
        }

        public void setClass_activity_show(List<ClsActivity> class_activity_show) {
            this.class_activity_show = class_activity_show;
        }

        public List<ClsStatsBean> getClass_statistic_msg() {
            return class_statistic_msg;
        }

        public void setClass_statistic_msg(List<ClsStatsBean> class_statistic_msg) {
            this.class_statistic_msg = class_statistic_msg;
        }

        public HeadMsgBean getHead_msg() {
            return head_msg;
        }

        public void setHead_msg(HeadMsgBean head_msg) {
            this.head_msg = head_msg;
        }

        public SelfBehaviorBean getSelf_behavior() {
            return self_behavior;
        }

        public void setSelf_behavior(SelfBehaviorBean self_behavior) {
            this.self_behavior = self_behavior;
        }

        /**
         * Pairs one highlighted entry with a total count.
         */
        public static class HeadMsgBean {
            private MostInfoBean most_info;
            /**
             * A primitive int, so an unset total reads as 0 rather than null, and 0 cannot be told
             * apart from an explicit zero.
             */
            private int total;

            public MostInfoBean getMost_info() {
                return most_info;
            }

            public void setMost_info(MostInfoBean most_info) {
                this.most_info = most_info;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Holds a description text next to the user it refers to.
             */
            public static class MostInfoBean {
                private String desc;
                private UserInfoBean user_info;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public UserInfoBean getUser_info() {
                    return user_info;
                }

                public void setUser_info(UserInfoBean user_info) {
                    this.user_info = user_info;
                }

                /**
                 * Only an avatar and a nickname, with no id field, so entries cannot be matched to
                 * a user by this type alone.
                 */
                public static class UserInfoBean {
                    private String avatar;
                    private String nick_name;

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
                }
            }
        }

        /**
         * Three int figures for the caller; like total above, each reads 0 when never set.
         */
        public static class SelfBehaviorBean {
            private int class_mean_counts;
            private int rank_no;
            private int rope_counts;

            public int getClass_mean_counts() {
                return class_mean_counts;
            }

            public void setClass_mean_counts(int class_mean_counts) {
                this.class_mean_counts = class_mean_counts;
            }

            public int getRank_no() {
                return rank_no;
            }

            public void setRank_no(int rank_no) {
                this.rank_no = rank_no;
            }

            public int getRope_counts() {
                return rope_counts;
            }

            public void setRope_counts(int rope_counts) {
                this.rope_counts = rope_counts;
            }
        }
    }
}
