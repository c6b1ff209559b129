/*
 * Holds a daily plan response with its own code, msg and data fields instead of inheriting them.
 * The data object describes the plan: its identifiers, counts of total, passed and completed days,
 * a header intro block, and the day's content. That content pairs a day summary with a list of
 * PlanTask items. Numeric and flag fields use boxed Integer and Boolean types, so each one reads
 * null when absent.
 */
package com.fenratia.gkid.network.gsport;

import java.util.List;

public class PlanDailyRsp {

    /**
     * code : 错误码,
     * data : 每日计划-数据,
     * msg : 错误信息
     */

    private Integer code;
    private DataBean data;
    private String msg;

    /**
     * Returns a boxed Integer that is null when unset; comparing it with == against an int unboxes
     * it and throws NullPointerException when it is null.
     */
    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * complete_day_num : 完成天数,
         * day_content : 计划每日内容-结构,
         * exist : 是否存在计划,
         * plan_day_id_v2 : 计划每日结构编号-v2,
         * plan_id : 训练计划-ID,
         * plan_intro : 训练计划简介-结构,
         * plan_pass_days : 不可选天数 就是已经过去的天数,
         * plan_total_days : 计划天数,
         * plan_type : 计划类型
         */

        private Integer complete_day_num;
        private DayContentBean day_content;
        private Boolean exist;
        private String plan_day_id_v2;
        private String plan_id;
        private PlanIntroBean plan_intro;
        /**
         * plan_pass_days and plan_total_days are independent boxed counts; nothing here checks
         * that passed or completed days stay within the total.
         */
        private Integer plan_pass_days;
        private Integer plan_total_days;
        private String plan_type;
        /**
         * random_mins is held as a String, not a number, so any arithmetic needs the caller to
         * parse it first.
         */
        private String random_mins;

        public Integer getComplete_day_num() {
            return complete_day_num;
        }

        public DayContentBean getDay_content() {
            return day_content;
        }

        public String getPlan_day_id_v2() {
            return plan_day_id_v2;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public PlanIntroBean getPlan_intro() {
            return plan_intro;
        }

        public Integer getPlan_pass_days() {
            return plan_pass_days;
        }

        public Integer getPlan_total_days() {
            return plan_total_days;
        }

        public String getPlan_type() {
            return plan_type;
        }

        public String getRandom_mins() {
            return random_mins;
        }

        /**
         * Returns the boxed Boolean as stored, so it can be null, and using it directly in an if
         * condition then throws NullPointerException; Boolean.TRUE.equals(isExist()) treats null
         * as false.
         */
        public Boolean isExist() {
            return exist;
        }

        public void setComplete_day_num(Integer complete_day_num) {
            this.complete_day_num = complete_day_num;
        }

        public void setDay_content(DayContentBean day_content) {
            this.day_content = day_content;
        }

        public void setExist(Boolean exist) {
            this.exist = exist;
        }

        public void setPlan_day_id_v2(String plan_day_id_v2) {
            this.plan_day_id_v2 = plan_day_id_v2;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setPlan_intro(PlanIntroBean plan_intro) {
            this.plan_intro = plan_intro;
        }

        public void setPlan_pass_days(Integer plan_pass_days) {
            this.plan_pass_days = plan_pass_days;
        }

        public void setPlan_total_days(Integer plan_total_days) {
            this.plan_total_days = plan_total_days;
        }

        public void setPlan_type(String plan_type) {
            this.plan_type = plan_type;
        }

        public void setRandom_mins(String random_mins) {
            this.random_mins = random_mins;
        }

        public static class DayContentBean {
            /**
             * day_summary : 每日简介-结构,
             * items : 每日训练项
             */

            private DaySummaryBean day_summary;
            /**
             * Each item is a PlanTask, which extends PlanTaskBase; Java generics are invariant, so
             * this List<PlanTask> cannot be passed as-is to PlanEditReq, which takes a
             * List<PlanTaskBase>.
             */
            private List<PlanTask> items;

            public DaySummaryBean getDay_summary() {
                return day_summary;
            }

            public List<PlanTask> getItems() {
                return items;
            }

            public void setDay_summary(DaySummaryBean day_summary) {
                this.day_summary = day_summary;
            }

            public void setItems(List<PlanTask> items) {
                this.items = items;
            }

            public static class DaySummaryBean {
                /**
                 * day_completed : 每日计划完成状态,
                 * exp_rewards : 每日完成奖励
                 */

                private Boolean day_completed;
                private Integer exp_rewards;

                public Integer getExp_rewards() {
                    return exp_rewards;
                }

                /**
                 * Boxed and nullable like isExist; null means the value was never set, which is
                 * distinct from false.
                 */
                public Boolean isDay_completed() {
                    return day_completed;
                }

                public void setDay_completed(Boolean day_completed) {
                    this.day_completed = day_completed;
                }

                public void setExp_rewards(Integer exp_rewards) {
                    this.exp_rewards = exp_rewards;
                }
            }

        }

        /**
         * Header texts and a background image path, all plain strings that stay null until set.
         */
        public static class PlanIntroBean {
            /**
             * bg_img : 计划-头部-背景,
             * subtitle : 计划-头部-副标题,
             * title : 计划-头部-标题
             */

            private String bg_img;
            private String subtitle;
            private String title;

            public String getBg_img() {
                return bg_img;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
