/*
 * Returns a user's daily jump-rope target as a response object: it extends BaseRsp and wraps a
 * DataBean with the day's target and actual counts, a completed flag, running totals, achievements
 * and user info. DataBean also implements Parcelable so it can pass through an Android Parcel:
 * writeToParcel writes six scalar fields, and the Parcel constructor reads them back in the same
 * order. The achievements list and user_info are not part of that parcel form, so after a round
 * trip they are null.
 */
package com.fenratia.gkid.network.gsport;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class JumpTargetInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * 目标日期
         */
        private String target_day;
        /**
         * 日目标跳绳个数
         */
        private int day_jump_target;
        /**
         * 日跳绳个数
         */
        private int day_jump_count;
        /**
         * 日目标完成状态
         */
        private boolean completed;
        /**
         * 累计完成日目标的天数
         */
        private int total_completed_num;
        /**
         * 总跳绳个数
         */
        private int total_jump_count;


        private List<JumpAchievementBean> achievements;

        private UserInfoBean user_info;

        /**
         * Only constructor; it reads fields in exactly the order writeToParcel writes them
         * (String, int, int, byte, int, int). Reordering one side without the other shifts every
         * later value into the wrong field.
         */
        public DataBean(Parcel in) {
            target_day = in.readString();
            day_jump_target = in.readInt();
            day_jump_count = in.readInt();
            // Booleans travel as one byte: writeToParcel stores true as 1 and false as 0, and any
            // nonzero byte reads back as true.
            completed = in.readByte() != 0;
            total_completed_num = in.readInt();
            total_jump_count = in.readInt();
        }

        /**
         * Required by the Parcelable contract: Android calls createFromParcel to rebuild one bean
         * from a Parcel, and newArray to allocate a typed array of the given size filled with
         * nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getTarget_day() {
            return target_day;
        }

        public void setTarget_day(String target_day) {
            this.target_day = target_day;
        }

        public int getDay_jump_target() {
            return day_jump_target;
        }

        public void setDay_jump_target(int day_jump_target) {
            this.day_jump_target = day_jump_target;
        }

        public int getDay_jump_count() {
            return day_jump_count;
        }

        public void setDay_jump_count(int day_jump_count) {
            this.day_jump_count = day_jump_count;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public int getTotal_completed_num() {
            return total_completed_num;
        }

        public void setTotal_completed_num(int total_completed_num) {
            this.total_completed_num = total_completed_num;
        }

        public int getTotal_jump_count() {
            return total_jump_count;
        }

        public void setTotal_jump_count(int total_jump_count) {
            this.total_jump_count = total_jump_count;
        }

        public List<JumpAchievementBean> getAchievements() {
            return achievements;
        }

        public void setAchievements(
                List<JumpAchievementBean> achievements) {
            this.achievements = achievements;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(
                UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Plain holder for the user's nickname, number and avatar URL; it is not Parcelable, which
         * fits with user_info being left out of the parcel form.
         */
        public static class UserInfoBean {
            /**
             * 用户昵称
             */
            private String nick_name;
            /**
             * gkid编号
             */
            private int user_no;
            /**
             * 用户头像url
             */
            private String head_img_url;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getUser_no() {
                return user_no;
            }

            public void setUser_no(int user_no) {
                this.user_no = user_no;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }

        @Override
        public int describeContents() {
            // 0 means the parcel form holds no file descriptors, which matches the six plain
            // fields written below.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(target_day);
            dest.writeInt(day_jump_target);
            dest.writeInt(day_jump_count);
            dest.writeByte((byte) (completed ? 1 : 0));
            dest.writeInt(total_completed_num);
            dest.writeInt(total_jump_count);
        }
    }


}
