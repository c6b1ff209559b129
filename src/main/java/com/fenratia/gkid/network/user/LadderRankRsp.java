/*
 * Reply carrying a ranking: a report base URL and a list of rank entries, each with a user id,
 * nickname, avatar, rank count, level and record id. It extends BaseRsp for the shared status
 * fields and adds only the data block, and each accessor reads or writes a single field.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class LadderRankRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One value for the whole list, kept apart from each entry's record_id; the class itself
         * never joins the two.
         */
        private String report_base_url;
        /**
         * Entries stay in the order received, since nothing here sorts them; an absent list stays
         * null, not empty.
         */
        private List<RankBean> ranks;

        public String getReport_base_url() {
            return report_base_url;
        }

        public List<RankBean> getRanks() {
            return ranks;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        public void setRanks(List<RankBean> ranks) {
            this.ranks = ranks;
        }

        /**
         * Numeric fields here are primitive int, unlike the boxed Integers in GroupChallengeRsp,
         * so a missing key reads back as 0 and cannot be told apart from a real 0.
         */
        public static class RankBean {
            private String rank_authority;
            private String user_id;
            private String nickname;
            private String avatar;
            private int rank_count;
            /**
             * Stored as an int rather than a boolean, so code that reads it must decide which
             * numbers count as set.
             */
            private int in_frame_hall;
            private String record_id;
            private int level_no;
            /**
             * Held as a String rather than a boolean, so callers compare its text; it is null when
             * the key is missing.
             */
            private String detection_has_rope;

            public String getRank_authority() {
                return rank_authority;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getRank_count() {
                return rank_count;
            }

            public int getIn_frame_hall() {
                return in_frame_hall;
            }

            public String getRecord_id() {
                return record_id;
            }

            public int getLevel_no() {
                return level_no;
            }

            public void setRank_authority(String rank_authority) {
                this.rank_authority = rank_authority;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setRank_count(int rank_count) {
                this.rank_count = rank_count;
            }

            public void setIn_frame_hall(int in_frame_hall) {
                this.in_frame_hall = in_frame_hall;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setLevel_no(int level_no) {
                this.level_no = level_no;
            }

            public String getDetection_has_rope() {
                return detection_has_rope;
            }

            public void setDetection_has_rope(String detection_has_rope) {
                this.detection_has_rope = detection_has_rope;
            }
        }
    }
}
