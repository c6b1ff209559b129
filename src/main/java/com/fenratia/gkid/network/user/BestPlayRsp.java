/*
 * Response carrying a user's best score for each drill plus a star total, built on BaseRsp so
 * AccountForbiddenCheck can inspect its string code. Only the inner BestScoreBean is Parcelable,
 * so single entries can be passed through a Parcel, while DataBean itself cannot.
 */
package com.fenratia.gkid.network.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class BestPlayRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the key is absent.
         */
        private List<BestScoreBean> best_score;
        private int total_stars;

        public List<BestScoreBean> getBest_score() {
            return best_score;
        }

        public int getTotal_stars() {
            return total_stars;
        }

        public void setBest_score(List<BestScoreBean> best_score) {
            this.best_score = best_score;
        }

        public void setTotal_stars(int total_stars) {
            this.total_stars = total_stars;
        }

        /**
         * Parcelable so that entries can be passed between components; the no-arg constructor
         * serves JSON parsing, and the Parcel constructor serves CREATOR.
         */
        public static class BestScoreBean implements Parcelable {

            private String drill_id;

            public BestScoreBean() {}

            /**
             * 0: no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            private int best_score;
            private String display_name;

            public int getBest_score() {
                return best_score;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public void setBest_score(int best_score) {
                this.best_score = best_score;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order drill_id, display_name, best_score must match the read order in
                // the Parcel constructor; swapping lines would make a string read land where an
                // int was written.
                dest.writeString(drill_id);
                dest.writeString(display_name);
                dest.writeInt(best_score);
            }

            public BestScoreBean(Parcel in) {
                drill_id = in.readString();
                display_name = in.readString();
                best_score = in.readInt();
            }

            /**
             * Android looks this static field up by name to rebuild entries, so it must stay
             * public static final and be named CREATOR.
             */
            public static final Parcelable.Creator<BestScoreBean> CREATOR = new Parcelable.Creator<BestScoreBean>() {
                @Override
                public BestScoreBean createFromParcel(Parcel source) {
                    return new BestScoreBean(source);
                }

                @Override
                public BestScoreBean[] newArray(int size) {
                    return new BestScoreBean[size];
                }
            };
        }
    }
}
