/*
 * Holds the class details shown when joining a class, in a response extending BaseRsp: a DataBean
 * with class info, a member count, a member list and school info. ClassInfoBean and SchoolInfoBean
 * implement Parcelable so they can be passed between Android components, while DataBean and
 * ClassMembersBean do not. Each Parcelable bean writes its fields in a fixed order and reads them
 * back in that same order, with booleans carried as single bytes.
 */
package com.fenratia.gkid.network.gsport;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

/**
 * 加入班级时要显示的班级信息
 */
public class ClsJoinInfoRsp extends BaseRsp {

    /**
     * Null until setData runs, so callers must check it before reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ClassInfoBean class_info;
        /**
         * class_member_count is held separately from class_members and is neither derived from nor
         * checked against the list's size, so the two can differ.
         */
        private int class_member_count;
        private List<ClassMembersBean> class_members;
        private SchoolInfoBean school_info;

        public ClassInfoBean getClass_info() {
            return class_info;
        }

        public int getClass_member_count() {
            return class_member_count;
        }

        public List<ClassMembersBean> getClass_members() {
            return class_members;
        }

        public SchoolInfoBean getSchool_info() {
            return school_info;
        }

        public void setClass_info(ClassInfoBean class_info) {
            this.class_info = class_info;
        }

        public void setClass_member_count(int class_member_count) {
            this.class_member_count = class_member_count;
        }

        public void setClass_members(List<ClassMembersBean> class_members) {
            this.class_members = class_members;
        }

        public void setSchool_info(SchoolInfoBean school_info) {
            this.school_info = school_info;
        }

        /**
         * Parcelable class record whose only constructor takes a Parcel; no no-argument
         * constructor is declared.
         */
        public static class ClassInfoBean implements Parcelable {

            private int grade_no;
            private int class_id;
            private int class_no;
            private String enter_class_key;
            private String class_name;
            private boolean fullname_required;
            private boolean need_sync;

            /**
             * Reads in the order writeToParcel writes: grade_no, class_id, class_no,
             * enter_class_key, class_name, then the two booleans. Any change must be mirrored
             * there at the same position.
             */
            public ClassInfoBean(Parcel in) {
                grade_no = in.readInt();
                class_id = in.readInt();
                class_no = in.readInt();
                enter_class_key = in.readString();
                class_name = in.readString();
                // Any non-zero byte reads back as true, matching the 1 or 0 written below; a
                // stored 1 gives true and a stored 0 gives false.
                fullname_required = in.readByte() != 0;
                need_sync = in.readByte() != 0;
            }

            /**
             * Android looks up this public static CREATOR field to rebuild instances from a
             * Parcel. newArray only allocates an array of the given size filled with nulls.
             */
            public static final Creator<ClassInfoBean> CREATOR = new Creator<ClassInfoBean>() {
                @Override
                public ClassInfoBean createFromParcel(Parcel in) {
                    return new ClassInfoBean(in);
                }

                @Override
                public ClassInfoBean[] newArray(int size) {
                    return new ClassInfoBean[size];
                }
            };

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getClass_no() {
                return class_no;
            }

            public String getEnter_class_key() {
                return enter_class_key;
            }

            public int getGrade_no() {
                return grade_no;
            }

            public boolean isFullname_required() {
                return fullname_required;
            }

            public boolean isNeed_sync() {
                return need_sync;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setClass_no(int class_no) {
                this.class_no = class_no;
            }

            public void setEnter_class_key(String enter_class_key) {
                this.enter_class_key = enter_class_key;
            }

            public void setFullname_required(boolean fullname_required) {
                this.fullname_required = fullname_required;
            }

            public void setGrade_no(int grade_no) {
                this.grade_no = grade_no;
            }

            public void setNeed_sync(boolean need_sync) {
                this.need_sync = need_sync;
            }

            /**
             * Returning 0 declares that the parcel holds no special objects such as file
             * descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the Parcel constructor above; the two booleans become
                // the bytes 1 or 0.
                dest.writeInt(grade_no);
                dest.writeInt(class_id);
                dest.writeInt(class_no);
                dest.writeString(enter_class_key);
                dest.writeString(class_name);
                dest.writeByte((byte) (fullname_required ? 1 : 0));
                dest.writeByte((byte) (need_sync ? 1 : 0));
            }
        }

        /**
         * Parcelable school record; like ClassInfoBean, its only constructor takes a Parcel.
         */
        public static class SchoolInfoBean implements Parcelable {

            private String province;
            private String city;
            private String district;
            private String school_name;
            private int school_id;
            private boolean need_verify;

            /**
             * Reads province, city, district, school_name and school_id, then need_verify as a
             * byte, which is the exact order writeToParcel uses; a mismatch shifts every later
             * read.
             */
            public SchoolInfoBean(Parcel in) {
                province = in.readString();
                city = in.readString();
                district = in.readString();
                school_name = in.readString();
                school_id = in.readInt();
                need_verify = in.readByte() != 0;
            }

            public static final Creator<SchoolInfoBean> CREATOR = new Creator<SchoolInfoBean>() {
                @Override
                public SchoolInfoBean createFromParcel(Parcel in) {
                    return new SchoolInfoBean(in);
                }

                @Override
                public SchoolInfoBean[] newArray(int size) {
                    return new SchoolInfoBean[size];
                }
            };

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvince() {
                return province;
            }

            public int getSchool_id() {
                return school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public boolean isNeed_verify() {
                return need_verify;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setNeed_verify(boolean need_verify) {
                this.need_verify = need_verify;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirrors the constructor's order, writing need_verify as 1 for true and 0 for
                // false.
                dest.writeString(province);
                dest.writeString(city);
                dest.writeString(district);
                dest.writeString(school_name);
                dest.writeInt(school_id);
                dest.writeByte((byte) (need_verify ? 1 : 0));
            }
        }

        /**
         * Plain member entry; unlike the two beans above, it does not implement Parcelable.
         */
        public static class ClassMembersBean {

            private String avatar;
            private String nick_name;

            public String getAvatar() {
                return avatar;
            }

            /**
             * The accessors use the name nickname while the field is nick_name, so code going
             * through the field and code going through the getter and setter see different
             * property names.
             */
            public String getNickname() {
                return nick_name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nick_name = nickname;
            }
        }
    }
}
