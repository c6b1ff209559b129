/*
 * Summarises a club task as a response object. The nested DataBean holds an overall completion
 * count, a team count and the BaseUser members who completed the task. It also holds one
 * CompleteItem per task item, with that item's drill, picture, repeat count and its own completion
 * count. The outer count and the per-item counts are stored separately, and nothing here derives
 * one from another. All members are plain fields with getters and setters.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class TaskSummaryRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints start at 0, so an unset value cannot be told apart from a real zero.
         */
        private int complete_count;
        private int team_count;
        private List<CompleteItem> complete_item_details;
        private List<BaseUser> complete_members;

        public int getComplete_count() {
            return complete_count;
        }

        /**
         * Returns the stored list itself, which is null if it was never set.
         */
        public List<CompleteItem> getComplete_item_details() {
            return complete_item_details;
        }

        public List<BaseUser> getComplete_members() {
            return complete_members;
        }

        public int getTeam_count() {
            return team_count;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }

        public void setComplete_item_details(List<CompleteItem> complete_item_details) {
            this.complete_item_details = complete_item_details;
        }

        public void setComplete_members(List<BaseUser> complete_members) {
            this.complete_members = complete_members;
        }

        public void setTeam_count(int team_count) {
            this.team_count = team_count;
        }

        /**
         * One entry per task item, linking a task_item_id to the drill it uses.
         */
        public static class CompleteItem {
            /**
             * This count covers this item alone and is separate from the DataBean-level
             * complete_count.
             */
            private int complete_count;
            private String drill_id;
            private String drill_name;
            private String picture;
            /**
             * This stays 0 if it is never set, like complete_count.
             */
            private int repeats;
            private String task_item_id;

            public int getComplete_count() {
                return complete_count;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public String getDrill_name() {
                return drill_name;
            }

            public String getPicture() {
                return picture;
            }

            public int getRepeats() {
                return repeats;
            }

            public String getTask_item_id() {
                return task_item_id;
            }

            public void setComplete_count(int complete_count) {
                this.complete_count = complete_count;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public void setDrill_name(String drill_name) {
                this.drill_name = drill_name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setRepeats(int repeats) {
                this.repeats = repeats;
            }

            public void setTask_item_id(String task_item_id) {
                this.task_item_id = task_item_id;
            }
        }

    }


}
