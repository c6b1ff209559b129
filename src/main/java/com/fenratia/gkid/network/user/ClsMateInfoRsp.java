/*
 * Response type extending BaseRsp whose payload describes one user: summary statistics, profile
 * details, a list of ClsActivity items, a list of honour records and two boolean flags. Most
 * nested classes are plain holders with getter and setter pairs, but UserInfo also implements
 * Parcelable, so a profile can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor form a pair, because the constructor reads fields back
 * in exactly the sequence the writer emits them. Only UserInfo's fields cross a Parcel;
 * statistics, activities, honours and the DataBean flags do not.
 */
package com.fenratia.gkid.network.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.gsport.UserCateStatsRsp;
import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsMateInfoRsp extends BaseRsp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holder for the whole user payload; its fields are independent, and nothing checks that
     * user_info or user_statistic is present.
     */
    public static class DataBean {
        /**
         * Primitive booleans, so an absent value reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean have_teams;
        private boolean have_talent_videos;

        private UserStats user_statistic;
        private UserInfo user_info;
        private List<ClsActivity> user_activities;

        public UserStats getUser_statistic() {
            return user_statistic;
        }

        public void setUser_statistic(UserStats user_statistic) {
            this.user_statistic = user_statistic;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public List<ClsActivity> getUser_activities() {
            return user_activities;
        }

        public void setUser_activities(List<ClsActivity> user_activities) {
            this.user_activities = user_activities;
        }

        public boolean isHave_teams() {
            return have_teams;
        }

        public void setHave_teams(boolean have_teams) {
            this.have_teams = have_teams;
        }

        public boolean isHave_talent_videos() {
            return have_talent_videos;
        }

        public void setHave_talent_videos(boolean have_talent_videos) {
            this.have_talent_videos = have_talent_videos;
        }

        /**
         * Declared after the methods above but still an ordinary instance field; its position has
         * no effect on behaviour.
         */
        private List<UserHonor> user_page_honour;

        public List<UserHonor> getUser_page_honour() {
            return user_page_honour;
        }

        public void setUser_page_honour(List<UserHonor> user_page_honour) {
            this.user_page_honour = user_page_honour;
        }

        /**
         * Aggregate figures for the user. The category scores reuse the CateScore type nested in
         * UserCateStatsRsp.DataBean, so a change there changes this shape too.
         */
        public static class UserStats {
            private UserCateStatsRsp.DataBean.CateScore category_scores;
            private int jump_count;
            /**
             * Held as a float while the other counts are ints, so any rounding for display is left
             * to callers.
             */
            private float sum_scores;
            private int training_days;

            public UserCateStatsRsp.DataBean.CateScore getCategory_scores() {
                return category_scores;
            }

            public void setCategory_scores(UserCateStatsRsp.DataBean.CateScore category_scores) {
                this.category_scores = category_scores;
            }

            public int getJump_count() {
                return jump_count;
            }

            public void setJump_count(int jump_count) {
                this.jump_count = jump_count;
            }

            public float getSum_scores() {
                return sum_scores;
            }

            public void setSum_scores(float sum_scores) {
                this.sum_scores = sum_scores;
            }

            public int getTraining_days() {
                return training_days;
            }

            public void setTraining_days(int training_days) {
                this.training_days = training_days;
            }
        }

        /**
         * Profile data that can be passed between Android components as a Parcelable. The only
         * declared constructor takes a Parcel, so code building one by hand cannot use a
         * no-argument new.
         */
        public static class UserInfo implements Parcelable{
            private String gender;
            private String head_img_url;
            private int level_no;
            private String nick_name;
            private String user_id;
            private String user_role;
            private String jump_rope_level;
            /**
             * Plain strings, unlike ClsMemberListRsp, where each icon is an object with a URL and
             * a name.
             */
            private List<String> icon_list;
            /**
             * Public fields with no accessors, read and written directly and parcelled as single
             * bytes at the end of the record.
             */
            public boolean is_friend;
            public boolean clock_in;
            public boolean remind_clock;

            // Read order must match writeToParcel
            public UserInfo(Parcel in) {
                // The first value read is user_id because writeToParcel writes user_id first;
                // reading out of sequence would shift every later field.
                user_id = in.readString();
                nick_name = in.readString();
                head_img_url = in.readString();
                gender = in.readString();
                // An int slot between strings; swapping it with a string read would misread the
                // Parcel data from here on.
                level_no = in.readInt();
                jump_rope_level = in.readString();
                user_role = in.readString();
                // Builds a new ArrayList from the list written by writeStringList, so the rebuilt
                // object does not share a list with the source, and a null list written there
                // comes back null.
                icon_list = in.createStringArrayList();
                // Any non-zero byte maps to true; writeToParcel only writes 1 or 0, so true
                // round-trips as 1 and false as 0.
                is_friend = in.readByte() != 0;
                clock_in = in.readByte() != 0;
                remind_clock = in.readByte() != 0;
            }

            /**
             * Android looks up this static CREATOR field to rebuild UserInfo instances, and
             * createFromParcel delegates to the Parcel constructor.
             */
            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    // Returns an array of the given size with every slot null.
                    return new UserInfo[size];
                }
            };

            public List<String> getIcon_list() {
                return icon_list;
            }

            public void setIcon_list(List<String> icon_list) {
                this.icon_list = icon_list;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getJump_rope_level() {
                return jump_rope_level;
            }

            public void setJump_rope_level(String jump_rope_level) {
                this.jump_rope_level = jump_rope_level;
            }

            public int getLevel_no() {
                return level_no;
            }

            public void setLevel_no(int level_no) {
                this.level_no = level_no;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_role() {
                return user_role;
            }

            public void setUser_role(String user_role) {
                this.user_role = user_role;
            }

            @Override
            public int describeContents() {
                // 0 means the flattened form holds no file descriptors; the fields are strings, an
                // int, a string list and bytes.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order defines the Parcel layout: user_id, nick_name, head_img_url, gender,
                // level_no, jump_rope_level, user_role, icon_list, then the three flag bytes. A
                // new field must be appended here and read at the same position in the
                // constructor.
                dest.writeString(user_id);
                dest.writeString(nick_name);
                dest.writeString(head_img_url);
                dest.writeString(gender);
                dest.writeInt(level_no);
                dest.writeString(jump_rope_level);
                dest.writeString(user_role);
                // A null icon_list is written as a null marker and comes back null, not as an
                // empty list.
                dest.writeStringList(icon_list);
                // Each boolean is stored as one byte, 1 for true and 0 for false, because the
                // constructor decodes it with readByte.
                dest.writeByte((byte) (is_friend ? 1 : 0));
                dest.writeByte((byte) (clock_in ? 1 : 0));
                dest.writeByte((byte) (remind_clock ? 1 : 0));
            }
        }

        /**
         * One honour or medal record. medal_time_type appears both here and inside MedalBean as
         * two separate fields, with no link kept between them.
         */
        public static class UserHonor {
            private String award_time;
            private String base_url;
            private String detail_description;
            private String detail_title;
            /**
             * isIs_read follows the is-prefix getter form applied to a field already named
             * is_read.
             */
            private boolean is_read;
            private MedalBean medal_details;
            private String medal_id;
            private String medal_time_type;
            /**
             * A String here, unlike the int rank_no in other response types, so a numeric
             * comparison needs parsing by the caller.
             */
            private String rank_no;
            private String record_id;
            /**
             * Primitive int, reading 0 when unset.
             */
            private int stars;
            private String user_id;

            public String getAward_time() {
                return award_time;
            }

            public void setAward_time(String award_time) {
                this.award_time = award_time;
            }

            public String getBase_url() {
                return base_url;
            }

            public void setBase_url(String base_url) {
                this.base_url = base_url;
            }

            public String getDetail_description() {
                return detail_description;
            }

            public void setDetail_description(String detail_description) {
                this.detail_description = detail_description;
            }

            public String getDetail_title() {
                return detail_title;
            }

            public void setDetail_title(String detail_title) {
                this.detail_title = detail_title;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public void setIs_read(boolean is_read) {
                this.is_read = is_read;
            }

            public MedalBean getMedal_details() {
                return medal_details;
            }

            public void setMedal_details(MedalBean medal_details) {
                this.medal_details = medal_details;
            }

            public String getMedal_id() {
                return medal_id;
            }

            public void setMedal_id(String medal_id) {
                this.medal_id = medal_id;
            }

            public String getMedal_time_type() {
                return medal_time_type;
            }

            public void setMedal_time_type(String medal_time_type) {
                this.medal_time_type = medal_time_type;
            }

            public String getRank_no() {
                return rank_no;
            }

            public void setRank_no(String rank_no) {
                this.rank_no = rank_no;
            }

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public int getStars() {
                return stars;
            }

            public void setStars(int stars) {
                this.stars = stars;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Medal description nested in an honour record; every field is a string and stays null
             * until set.
             */
            public static class MedalBean {
                private String medal_big_category;
                private String medal_drill_name;
                private String medal_picture;
                private String medal_rank_type;
                private String medal_time_type;

                public String getMedal_big_category() {
                    return medal_big_category;
                }

                public void setMedal_big_category(String medal_big_category) {
                    this.medal_big_category = medal_big_category;
                }

                public String getMedal_drill_name() {
                    return medal_drill_name;
                }

                public void setMedal_drill_name(String medal_drill_name) {
                    this.medal_drill_name = medal_drill_name;
                }

                public String getMedal_picture() {
                    return medal_picture;
                }

                public void setMedal_picture(String medal_picture) {
                    this.medal_picture = medal_picture;
                }

                public String getMedal_rank_type() {
                    return medal_rank_type;
                }

                public void setMedal_rank_type(String medal_rank_type) {
                    this.medal_rank_type = medal_rank_type;
                }

                public String getMedal_time_type() {
                    return medal_time_type;
                }

                public void setMedal_time_type(String medal_time_type) {
                    this.medal_time_type = medal_time_type;
                }
            }
        }

    }
}
