/*
 * Response extending BaseRsp whose data payload describes an activity. It holds start and end
 * times as text, a status string, a list of small targets, and a list of plans, each with a key, a
 * description and a list of drills. DataBean, PlanInfosBean and DrillsBean nest in the same way as
 * the data sample in the class comment. Every list and nested object is null until its setter
 * runs, and getters return the stored reference itself, so changes made through a returned list
 * show up in the bean.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ScheduleAllInfo extends BaseRsp{

    /**
     * data : {"activity_start_time":"2019-01-17","activity_end_time":"2019-01-20","plan_infos":[{"plan_key":"ANIMAL","plan_desc":"动物","drills":[{"drill_id":"56f957dd-7f15-4c56-b226-5e5c77d7d3ab","drill_desc":"chi3\ufeffle/吃the"},{"drill_id":"9d07e451-e6a4-4eff-9190-c20839c95c8a","drill_desc":"chi3\ufeffle/吃the"},{"drill_id":"450bc83c-55d3-4675-ae97-c547319671d9","drill_desc":"chi3\ufeffle/吃the"}]},{"plan_key":"EVERYDAY","plan_desc":"日常用品","drills":[{"drill_id":"c667128e-b14c-4825-8e0e-b487aa7c6235","drill_desc":"linggan/凌感"},{"drill_id":"b6f97551-5482-4fff-b8e6-530fb964043c","drill_desc":"linggan/凌感"},{"drill_id":"72d4cd98-f6ae-46ab-8851-7c41dda19db3","drill_desc":"linggan/凌感"}]}],"small_target":["family","food"],"status":"running"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own. The activity times stay as raw strings, with
     * no date parsing or ordering check between start and end.
     */
    public static class DataBean {
        /**
         * activity_start_time : 2019-01-17
         * activity_end_time : 2019-01-20
         * plan_infos : [{"plan_key":"ANIMAL","plan_desc":"动物","drills":[{"drill_id":"56f957dd-7f15-4c56-b226-5e5c77d7d3ab","drill_desc":"chi3ﬁle/吃the"},{"drill_id":"9d07e451-e6a4-4eff-9190-c20839c95c8a","drill_desc":"chi3ﬁle/吃the"},{"drill_id":"450bc83c-55d3-4675-ae97-c547319671d9","drill_desc":"chi3ﬁle/吃the"}]},{"plan_key":"EVERYDAY","plan_desc":"日常用品","drills":[{"drill_id":"c667128e-b14c-4825-8e0e-b487aa7c6235","drill_desc":"linggan/凌感"},{"drill_id":"b6f97551-5482-4fff-b8e6-530fb964043c","drill_desc":"linggan/凌感"},{"drill_id":"72d4cd98-f6ae-46ab-8851-7c41dda19db3","drill_desc":"linggan/凌感"}]}]
         * small_target : ["family","food"]
         * status : running
         */

        private String activity_start_time;
        private String activity_end_time;
        private String status;
        /**
         * One PlanInfosBean per plan. A null list and an empty list are different states, and
         * callers must handle both.
         */
        private List<PlanInfosBean> plan_infos;
        /**
         * A list of plain strings here, while ScheduleCreateReq sends small_target as a single
         * String.
         */
        private List<String> small_target;

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding to or removing from it
         * changes this bean.
         */
        public List<PlanInfosBean> getPlan_infos() {
            return plan_infos;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible through getPlan_infos.
         */
        public void setPlan_infos(List<PlanInfosBean> plan_infos) {
            this.plan_infos = plan_infos;
        }

        public List<String> getSmall_target() {
            return small_target;
        }

        public void setSmall_target(List<String> small_target) {
            this.small_target = small_target;
        }

        /**
         * One plan: a key, a description and its drills. It has the same shape as PlanContentBean
         * in ScheduleInfo but is a separate class, so neither can stand in for the other.
         */
        public static class PlanInfosBean {
            /**
             * plan_key : ANIMAL
             * plan_desc : 动物
             * drills : [{"drill_id":"56f957dd-7f15-4c56-b226-5e5c77d7d3ab","drill_desc":"chi3ﬁle/吃the"},{"drill_id":"9d07e451-e6a4-4eff-9190-c20839c95c8a","drill_desc":"chi3ﬁle/吃the"},{"drill_id":"450bc83c-55d3-4675-ae97-c547319671d9","drill_desc":"chi3ﬁle/吃the"}]
             */

            private String plan_key;
            private String plan_desc;
            /**
             * Null until setDrills runs; the order of the list is kept exactly as supplied.
             */
            private List<DrillsBean> drills;

            public String getPlan_key() {
                return plan_key;
            }

            public void setPlan_key(String plan_key) {
                this.plan_key = plan_key;
            }

            public String getPlan_desc() {
                return plan_desc;
            }

            public void setPlan_desc(String plan_desc) {
                this.plan_desc = plan_desc;
            }

            public List<DrillsBean> getDrills() {
                return drills;
            }

            public void setDrills(List<DrillsBean> drills) {
                this.drills = drills;
            }

            /**
             * Leaf holding a drill id and its description as text. Although it has the same two
             * fields as the DrillsBean nested in ScheduleInfo, the two are distinct types and
             * cannot be assigned to each other.
             */
            public static class DrillsBean {
                /**
                 * drill_id : 56f957dd-7f15-4c56-b226-5e5c77d7d3ab
                 * drill_desc : chi3ﬁle/吃the
                 */

                private String drill_id;
                /**
                 * Stored as given, with no trimming or character handling.
                 */
                private String drill_desc;

                public String getDrill_id() {
                    return drill_id;
                }

                public void setDrill_id(String drill_id) {
                    this.drill_id = drill_id;
                }

                public String getDrill_desc() {
                    return drill_desc;
                }

                public void setDrill_desc(String drill_desc) {
                    this.drill_desc = drill_desc;
                }
            }
        }
    }
}
