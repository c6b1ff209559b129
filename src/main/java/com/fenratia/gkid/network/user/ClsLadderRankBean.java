/*
 * Holds one ranking table: rank_type, a data_loaded flag, a count_unit, two description strings, a
 * single UserSelfInfoBean and a list of RankDataBean rows. Both nested types carry an int
 * count_num. Nothing here links the user_self_info entry to a row in the list or sorts the list,
 * so row order is whatever the setter received.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class ClsLadderRankBean {

    private String rank_type;
    /**
     * Defaults to false and changes only through setData_loaded; assigning rank_data does not
     * change it, so a filled list can sit beside data_loaded false.
     */
    private boolean data_loaded;
    private String count_unit;
    private String description;
    private String description_sub;
    private UserSelfInfoBean user_self_info;
    /**
     * Null until set; the same list reference is stored and returned.
     */
    private List<RankDataBean> rank_data;

    public String getRank_type() {
        return rank_type;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public boolean isData_loaded() {
        return data_loaded;
    }

    public void setData_loaded(boolean data_loaded) {
        this.data_loaded = data_loaded;
    }

    public String getCount_unit() {
        return count_unit;
    }

    public void setCount_unit(String count_unit) {
        this.count_unit = count_unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_sub() {
        return description_sub;
    }

    public void setDescription_sub(String description_sub) {
        this.description_sub = description_sub;
    }

    public UserSelfInfoBean getUser_self_info() {
        return user_self_info;
    }

    public void setUser_self_info(UserSelfInfoBean user_self_info) {
        this.user_self_info = user_self_info;
    }

    public List<RankDataBean> getRank_data() {
        return rank_data;
    }

    public void setRank_data(List<RankDataBean> rank_data) {
        this.rank_data = rank_data;
    }

    public static class UserSelfInfoBean {

        /**
         * rank_no is an int and rank_no_desc a separate String; neither is computed from the other
         * or from count_num.
         */
        private int count_num;
        private int rank_no;
        private String rank_no_desc;

        public int getCount_num() {
            return count_num;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }

        public int getRank_no() {
            return rank_no;
        }

        public void setRank_no(int rank_no) {
            this.rank_no = rank_no;
        }

        public String getRank_no_desc() {
            return rank_no_desc;
        }

        public void setRank_no_desc(String rank_no_desc) {
            this.rank_no_desc = rank_no_desc;
        }
    }

    public static class RankDataBean {

        private int count_num;
        /**
         * Held as a String and never parsed here.
         */
        private String updated_time;
        private String user_id;
        private String user_name;

        public int getCount_num() {
            return count_num;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
