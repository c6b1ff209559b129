/*
 * Reports the user's plan status as a response object: it extends BaseRsp and wraps a DataBean
 * with a cumulative completed-day count, a has-plan flag, the active plans and the limit on plans
 * held at once. Each active plan is a PlanBean with its type, title, days passed, cover image,
 * today's completion flag and id. All types only store values, and the bean does not cross-check
 * plans against has_plan or plans_limit.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HomePlanStatusRspV3 extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 用户所有计划的累计已完成天数
         */
        private int complete_day_num;
        /**
         * 当前用户是否有计划
         */
        private boolean has_plan;
        /**
         * 当前用户生效的计划列表
         */
        private List<PlanBean> plans;
        /**
         * 该用户同时拥有的计划上限数
         */
        private int plans_limit;

        public int getComplete_day_num() {
            return complete_day_num;
        }

        public void setComplete_day_num(int complete_day_num) {
            this.complete_day_num = complete_day_num;
        }

        /**
         * Boolean getter uses the is prefix; the field is false until set.
         */
        public boolean isHas_plan() {
            return has_plan;
        }

        public void setHas_plan(boolean has_plan) {
            this.has_plan = has_plan;
        }

        /**
         * Returns the stored list itself, which is null if never set, so check before iterating;
         * an empty list and a null are distinct states here.
         */
        public List<PlanBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlanBean> plans) {
            this.plans = plans;
        }

        public int getPlans_limit() {
            return plans_limit;
        }

        public void setPlans_limit(int plans_limit) {
            this.plans_limit = plans_limit;
        }

        public static class PlanBean {
            /**
             * The two values the plan_type comment lists. Since plan_type is a String, compare
             * with TYPE_RANDOM.equals(plan.getPlan_type()), which gives false rather than throwing
             * when plan_type is null.
             */
            public static final String TYPE_RANDOM = "random";
            public static final String TYPE_CUSTOM = "custom";

            /**
             * 计划类型 - random/custom
             */
            private String plan_type;
            /**
             * 主标题
             */
            private String title;
            /**
             * 计划经过天数
             */
            private int plan_pass_days;
            /**
             * 封面头图
             */
            private String picture_url;
            /**
             * 计划当日完成状态
             */
            private boolean complete_status;
            /**
             * 计划ID
             */
            private String plan_id;

            public String getPlan_type() {
                return plan_type;
            }

            public void setPlan_type(String plan_type) {
                this.plan_type = plan_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getPlan_pass_days() {
                return plan_pass_days;
            }

            public void setPlan_pass_days(int plan_pass_days) {
                this.plan_pass_days = plan_pass_days;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public boolean isComplete_status() {
                return complete_status;
            }

            public void setComplete_status(boolean complete_status) {
                this.complete_status = complete_status;
            }

            public String getPlan_id() {
                return plan_id;
            }

            public void setPlan_id(String plan_id) {
                this.plan_id = plan_id;
            }
        }
    }
}
