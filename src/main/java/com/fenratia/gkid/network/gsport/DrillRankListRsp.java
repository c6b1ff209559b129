/*
 * Holds a drill ranking response: one DataBean with play statistics and a list of ranked entries,
 * each with a head image, nick name and score. Callers go through getData(), then
 * getPlaying_statistics() or getRanks(); each can be null when not set. The list keeps the order
 * in which it was set, since nothing here sorts by score.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class DrillRankListRsp extends BaseRsp {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PlayingStatisticsBean playing_statistics;
        private List<RanksBean> ranks;

        public PlayingStatisticsBean getPlaying_statistics() {
            return playing_statistics;
        }

        public void setPlaying_statistics(PlayingStatisticsBean playing_statistics) {
            this.playing_statistics = playing_statistics;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public void setRanks(List<RanksBean> ranks) {
            this.ranks = ranks;
        }

        public static class PlayingStatisticsBean {
            /**
             * playing_users_count and playings_count are independent ints, and nothing keeps users
             * at or below plays. Both 3 users with 10 plays and the reverse are stored as given.
             */
            private int playing_users_count;
            private int playings_count;

            public int getPlaying_users_count() {
                return playing_users_count;
            }

            public void setPlaying_users_count(int playing_users_count) {
                this.playing_users_count = playing_users_count;
            }

            public int getPlayings_count() {
                return playings_count;
            }

            public void setPlayings_count(int playings_count) {
                this.playings_count = playings_count;
            }
        }

        /**
         * Unlike the rank entries in CompRankRsp, this entry carries a score but no record_id or
         * rank fields, so the two types are not interchangeable.
         */
        public static class RanksBean {
            private String head_image;
            private String nick_name;
            private int score;

            public String getHead_image() {
                return head_image;
            }

            public void setHead_image(String head_image) {
                this.head_image = head_image;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
