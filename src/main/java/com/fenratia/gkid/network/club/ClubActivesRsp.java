/*
 * Response wrapper extending BaseRsp whose data object lists a club's active members and
 * activities. DataBean holds a member count, a list of MemberBean entries and a list of
 * ClubActivity entries. MemberBean adds an activity timestamp and a same-day flag to the fields it
 * inherits from ClubMemberBean.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClubActivesRsp extends BaseRsp {

    /**
     * Stays null until set, so reading either list needs a null check on this object first.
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
         * Held separately from active_members, so this class does not keep it equal to that list's
         * size.
         */
        private int active_members_count;
        private List<MemberBean> active_members;
        private List<ClubActivity> activities;

        /**
         * Inherits avatar, nickname and the new and owner flags, so one entry carries both the
         * member's identity and activity state.
         */
        public static class MemberBean extends ClubMemberBean {
            private long active_ts; //最后活跃时间
            private boolean day_active;//当天是否活跃过

            public long getActive_ts() {
                return active_ts;
            }

            public boolean isDay_active() {
                return day_active;
            }

            public void setActive_ts(long active_ts) {
                this.active_ts = active_ts;
            }

            public void setDay_active(boolean day_active) {
                this.day_active = day_active;
            }
        }

        public List<MemberBean> getActive_members() {
            return active_members;
        }

        public int getActive_members_count() {
            return active_members_count;
        }

        public List<ClubActivity> getActivities() {
            return activities;
        }

        /**
         * Stores the list reference passed in; passing null leaves getActive_members returning
         * null.
         */
        public void setActive_members(List<MemberBean> active_members) {
            this.active_members = active_members;
        }

        public void setActive_members_count(int active_members_count) {
            this.active_members_count = active_members_count;
        }

        public void setActivities(List<ClubActivity> activities) {
            this.activities = activities;
        }

    }
}
