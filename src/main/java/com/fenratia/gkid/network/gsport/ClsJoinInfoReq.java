/*
 * Request values for joining a class, made Parcelable so they can travel between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them:
 * token, school_id, grade_no, class_no, enter_class_key, fullname.
 */
package com.fenratia.gkid.network.gsport;

import android.os.Parcel;
import android.os.Parcelable;

public class ClsJoinInfoReq implements Parcelable {
    public String token;
    public int school_id;
    public int grade_no;
    public int class_no;
    public String enter_class_key;
    public String fullname;

    /**
     * Sets only token; the three ints stay 0 and the other strings stay null until assigned.
     */
    public ClsJoinInfoReq(String token) {
        this.token = token;
    }

    public ClsJoinInfoReq() {

    }

    /**
     * Any field that is added, removed or reordered must change here and in writeToParcel at the
     * same position, or every later value is read from the wrong slot.
     */
    public ClsJoinInfoReq(Parcel in) {
        token = in.readString();
        school_id = in.readInt();
        grade_no = in.readInt();
        class_no = in.readInt();
        enter_class_key = in.readString();
        fullname = in.readString();
    }

    public static final Creator<ClsJoinInfoReq> CREATOR = new Creator<ClsJoinInfoReq>() {
        @Override
        public ClsJoinInfoReq createFromParcel(Parcel in) {
            return new ClsJoinInfoReq(in);
        }

        @Override
        public ClsJoinInfoReq[] newArray(int size) {
            return new ClsJoinInfoReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(school_id);
        dest.writeInt(grade_no);
        dest.writeInt(class_no);
        dest.writeString(enter_class_key);
        dest.writeString(fullname);
    }
}
