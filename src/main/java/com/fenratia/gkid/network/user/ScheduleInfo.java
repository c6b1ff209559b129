/*
 * Response extending BaseRsp whose data payload reports whether a plan exists and carries three
 * nested objects: the plan, the current training day and completion progress. Each nested class
 * follows the data sample in the class comment. PlanInfoBean wraps a PlanContentBean holding a
 * plan key, a description and drills. PlanDayInfoBean wraps a DayContentBean whose DrillsBeanX
 * drills add a train item id and status to the plain drill fields. PlanCompleteInfoBean holds a
 * day count and three flags. Nothing here ties has_plan to whether the nested objects are set, and
 * every nested object and list is null until its setter runs.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ScheduleInfo extends BaseRsp{

    /**
     * data : {"has_plan":true,"plan_info":{"plan_id":"string","small_target":"string","plan_content":{"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","drill_desc":"string"}]},"plan_version":0,"plan_start_time":"2019-01-31","plan_end_time":"2019-01-31"},"plan_day_info":{"plan_day_id":"string","plan_id":"string","plan_version":0,"day_content":{"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"},{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"}]},"training_day":"2019-01-31","day_completed":true,"user_id":"string","created_time":"2019-02-11 17:03:06.368441+08:00","updated_time":"2019-02-11 17:03:06.368441+08:00"},"plan_complete_info":{"complete_day_num":0,"mysterious_medal":true,"activity_shared":true,"activity_share_medal":true}}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own. has_plan defaults to false, and each of the
     * three nested objects is set independently of it and of one another.
     */
    public static class DataBean {
        /**
         * has_plan : true
         * plan_info : {"plan_id":"string","small_target":"string","plan_content":{"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","drill_desc":"string"}]},"plan_version":0,"plan_start_time":"2019-01-31","plan_end_time":"2019-01-31"}
         * plan_day_info : {"plan_day_id":"string","plan_id":"string","plan_version":0,"day_content":{"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"},{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"}]},"training_day":"2019-01-31","day_completed":true,"user_id":"string","created_time":"2019-02-11 17:03:06.368441+08:00","updated_time":"2019-02-11 17:03:06.368441+08:00"}
         * plan_complete_info : {"complete_day_num":0,"mysterious_medal":true,"activity_shared":true,"activity_share_medal":true}
         */

        private boolean has_plan;
        /**
         * May be null even when has_plan is true, because the two are set separately; callers
         * reading plan details must check it first.
         */
        private PlanInfoBean plan_info;
        /**
         * The day entry for the current training day. It carries its own plan_id and plan_version,
         * which this class never compares with plan_info.
         */
        private PlanDayInfoBean plan_day_info;
        /**
         * Progress counters and flags. It stays null until setPlan_complete_info runs, independent
         * of has_plan.
         */
        private PlanCompleteInfoBean plan_complete_info;

        /**
         * Named by putting "is" before the field name has_plan, which gives isHas_plan; renaming
         * it changes the bean property name.
         */
        public boolean isHas_plan() {
            return has_plan;
        }

        public void setHas_plan(boolean has_plan) {
            this.has_plan = has_plan;
        }

        /**
         * Returns the stored reference directly, so changes to the returned object change this
         * payload.
         */
        public PlanInfoBean getPlan_info() {
            return plan_info;
        }

        public void setPlan_info(PlanInfoBean plan_info) {
            this.plan_info = plan_info;
        }

        public PlanDayInfoBean getPlan_day_info() {
            return plan_day_info;
        }

        public void setPlan_day_info(PlanDayInfoBean plan_day_info) {
            this.plan_day_info = plan_day_info;
        }

        public PlanCompleteInfoBean getPlan_complete_info() {
            return plan_complete_info;
        }

        public void setPlan_complete_info(PlanCompleteInfoBean plan_complete_info) {
            this.plan_complete_info = plan_complete_info;
        }

        /**
         * The plan as a whole: its id, a small target, its content, a version number and start and
         * end times.
         */
        public static class PlanInfoBean {
            /**
             * plan_id : string
             * small_target : string
             * plan_content : {"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","drill_desc":"string"}]}
             * plan_version : 0
             * plan_start_time : 2019-01-31
             * plan_end_time : 2019-01-31
             */

            private String plan_id;
            private String small_target;
            /**
             * Nested content holding the plan key, its description and the full drill list for the
             * plan.
             */
            private PlanContentBean plan_content;
            /**
             * Int that defaults to 0. PlanDayInfoBean also has a plan_version; matching a day to
             * the right version of the plan is left to the caller.
             */
            private int plan_version;
            /**
             * plan_start_time and plan_end_time stay as text, so any comparison of them is a
             * string comparison unless the caller parses them.
             */
            private String plan_start_time;
            private String plan_end_time;

            public String getPlan_id() {
                return plan_id;
            }

            public void setPlan_id(String plan_id) {
                this.plan_id = plan_id;
            }

            public String getSmall_target() {
                return small_target;
            }

            public void setSmall_target(String small_target) {
                this.small_target = small_target;
            }

            public PlanContentBean getPlan_content() {
                return plan_content;
            }

            public void setPlan_content(PlanContentBean plan_content) {
                this.plan_content = plan_content;
            }

            public int getPlan_version() {
                return plan_version;
            }

            public void setPlan_version(int plan_version) {
                this.plan_version = plan_version;
            }

            public String getPlan_start_time() {
                return plan_start_time;
            }

            public void setPlan_start_time(String plan_start_time) {
                this.plan_start_time = plan_start_time;
            }

            public String getPlan_end_time() {
                return plan_end_time;
            }

            public void setPlan_end_time(String plan_end_time) {
                this.plan_end_time = plan_end_time;
            }

            /**
             * Same keys as the PlanInfosBean in ScheduleAllInfo, but a separate class, so values
             * must be copied field by field to move between the two.
             */
            public static class PlanContentBean {
                /**
                 * plan_key : string
                 * plan_desc : string
                 * drills : [{"drill_id":"string","drill_desc":"string"}]
                 */

                private String plan_key;
                private String plan_desc;
                /**
                 * Drills of the whole plan, each holding only an id and a description; the per-day
                 * list in DayContentBean uses DrillsBeanX instead.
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
                 * Drill with only an id and a description. DrillsBeanX adds train_item_id and
                 * train_item_status to the same two fields.
                 */
                public static class DrillsBean {
                    /**
                     * drill_id : string
                     * drill_desc : string
                     */

                    private String drill_id;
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

        /**
         * One training day of a plan. It links back to the plan through plan_id and plan_version
         * and holds that day's drills in day_content.
         */
        public static class PlanDayInfoBean {
            /**
             * plan_day_id : string
             * plan_id : string
             * plan_version : 0
             * day_content : {"plan_key":"string","plan_desc":"string","drills":[{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"},{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"}]}
             * training_day : 2019-01-31
             * day_completed : true
             * user_id : string
             * created_time : 2019-02-11 17:03:06.368441+08:00
             * updated_time : 2019-02-11 17:03:06.368441+08:00
             */

            private String plan_day_id;
            /**
             * Meant to be compared with PlanInfoBean.plan_id, but nothing here enforces that they
             * match.
             */
            private String plan_id;
            private int plan_version;
            /**
             * The day's plan key, description and drills; it is null until setDay_content runs.
             */
            private DayContentBean day_content;
            /**
             * The day as text, with no parsing or range check against plan_start_time and
             * plan_end_time.
             */
            private String training_day;
            /**
             * Defaults to false and is stored as given. It is not computed from the
             * train_item_status values of the day's drills.
             */
            private boolean day_completed;
            /**
             * Text id stored as given, with no check against any other user field.
             */
            private String user_id;
            /**
             * created_time and updated_time are raw text, so the fractional seconds and offset
             * seen in the sample format are never parsed here.
             */
            private String created_time;
            private String updated_time;

            public String getPlan_day_id() {
                return plan_day_id;
            }

            public void setPlan_day_id(String plan_day_id) {
                this.plan_day_id = plan_day_id;
            }

            public String getPlan_id() {
                return plan_id;
            }

            public void setPlan_id(String plan_id) {
                this.plan_id = plan_id;
            }

            public int getPlan_version() {
                return plan_version;
            }

            public void setPlan_version(int plan_version) {
                this.plan_version = plan_version;
            }

            public DayContentBean getDay_content() {
                return day_content;
            }

            public void setDay_content(DayContentBean day_content) {
                this.day_content = day_content;
            }

            public String getTraining_day() {
                return training_day;
            }

            public void setTraining_day(String training_day) {
                this.training_day = training_day;
            }

            /**
             * Returns only the stored flag; it does not inspect the drills in day_content.
             */
            public boolean isDay_completed() {
                return day_completed;
            }

            public void setDay_completed(boolean day_completed) {
                this.day_completed = day_completed;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getUpdated_time() {
                return updated_time;
            }

            public void setUpdated_time(String updated_time) {
                this.updated_time = updated_time;
            }

            /**
             * Same plan_key and plan_desc as PlanContentBean, but its drills list holds
             * DrillsBeanX, so the two contents cannot share a drill list.
             */
            public static class DayContentBean {
                /**
                 * plan_key : string
                 * plan_desc : string
                 * drills : [{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"},{"drill_id":"string","train_item_id":"string","drill_desc":"string","train_item_status":"string"}]
                 */

                private String plan_key;
                private String plan_desc;
                /**
                 * Per-day drills. Each one carries the train item id and status that the
                 * plan-level DrillsBean lacks.
                 */
                private List<DrillsBeanX> drills;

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

                public List<DrillsBeanX> getDrills() {
                    return drills;
                }

                public void setDrills(List<DrillsBeanX> drills) {
                    this.drills = drills;
                }

                /**
                 * Drill entry for one day. It adds train_item_id and train_item_status to the id
                 * and description that DrillsBean holds. It is a separate class, so it cannot be
                 * passed where DrillsBean is expected.
                 */
                public static class DrillsBeanX {
                    /**
                     * drill_id : string
                     * train_item_id : string
                     * drill_desc : string
                     * train_item_status : string
                     */

                    private String drill_id;
                    /**
                     * Text id stored as given; nothing here checks that it is unique within the
                     * day's drills.
                     */
                    private String train_item_id;
                    private String drill_desc;
                    /**
                     * Free text; no fixed set of status values is enforced, and day_completed is
                     * not derived from it.
                     */
                    private String train_item_status;

                    public String getDrill_id() {
                        return drill_id;
                    }

                    public void setDrill_id(String drill_id) {
                        this.drill_id = drill_id;
                    }

                    public String getTrain_item_id() {
                        return train_item_id;
                    }

                    public void setTrain_item_id(String train_item_id) {
                        this.train_item_id = train_item_id;
                    }

                    public String getDrill_desc() {
                        return drill_desc;
                    }

                    public void setDrill_desc(String drill_desc) {
                        this.drill_desc = drill_desc;
                    }

                    public String getTrain_item_status() {
                        return train_item_status;
                    }

                    public void setTrain_item_status(String train_item_status) {
                        this.train_item_status = train_item_status;
                    }
                }
            }
        }

        /**
         * One counter and three flags, all stored independently. They default to 0 and false until
         * their setters run.
         */
        public static class PlanCompleteInfoBean {
            /**
             * complete_day_num : 0
             * mysterious_medal : true
             * activity_shared : true
             * activity_share_medal : true
             */

            private int complete_day_num;
            /**
             * The three flags are separate booleans, and setting one changes none of the others.
             */
            private boolean mysterious_medal;
            private boolean activity_shared;
            private boolean activity_share_medal;

            /**
             * Returns the stored count as given, with no bound against the plan's length.
             */
            public int getComplete_day_num() {
                return complete_day_num;
            }

            public void setComplete_day_num(int complete_day_num) {
                this.complete_day_num = complete_day_num;
            }

            public boolean isMysterious_medal() {
                return mysterious_medal;
            }

            public void setMysterious_medal(boolean mysterious_medal) {
                this.mysterious_medal = mysterious_medal;
            }

            public boolean isActivity_shared() {
                return activity_shared;
            }

            public void setActivity_shared(boolean activity_shared) {
                this.activity_shared = activity_shared;
            }

            public boolean isActivity_share_medal() {
                return activity_share_medal;
            }

            public void setActivity_share_medal(boolean activity_share_medal) {
                this.activity_share_medal = activity_share_medal;
            }
        }
    }
}
