/*
 * Models the drill detail response: the inherited base response carries one DataBean whose fields
 * hold a drill's texts, counts, flags and media lists. DataBean implements Parcelable so a drill
 * can be passed between Android components, and its Parcel constructor must read values in exactly
 * the order writeToParcel writes them. Nullable Booleans travel as tri-state bytes, and the nested
 * BestRecord is written as its own Parcelable inside the same stream. DanceInfo and
 * score_criterion are plain holders that are not part of that stream.
 */
package com.fenratia.gkid.network.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.relay.Video;

import java.util.Collections;
import java.util.List;

/**
 * Holds the payload next to whatever the base response holds; data stays null until it is set.
 */
public class DrillDetailRspV3 extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declares only the Parcel constructor, so Java provides no no-argument constructor for this
     * class.
     */
    public static class DataBean implements Parcelable {

        private String display_name;
        private String drill_type;
        private String metric_type;
        private String display_metric_unit;
        private int display_metric_base;
        private int num_participants;
        private int num_played;
        private String orientation;
        private String desc_time;
        private String report_base_url;
        private boolean can_challenge;
        private String category;
        private String drill_difficulty;
        /**
         * The Parcel constructor always overwrites this true default with the byte it reads.
         */
        private boolean is_on_rank = true;
        private BestRecord my_best_record;
        private String exam_result;
        /**
         * Boxed so an absent value stays null instead of false; the Parcel code carries it with
         * the 0/1/2 byte scheme.
         */
        private Boolean has_action_master;
        private Boolean is_action_master;
        private String body_picture;
        private int drill_count;
        private String intro_picture;
        private String action_type;
        /**
         * Neither dance_info nor score_criterion is written to or read from a Parcel, so on a
         * DataBean rebuilt from one both are null and getScore_criterion gives an empty list.
         */
        private DanceInfo dance_info;
        private List<String> video;
        private List<String> detail_description;
        private List<String> detail_rule;
        private List<String> detail_criterion;
        private List<String> intro_videos;
        private List<String> drill_equipments;
        private List<DrillEvaluationDesc> score_criterion;

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        /**
         * Rebuilds a DataBean by reading values in the same order writeToParcel wrote them. A
         * Parcel stores no field names, so inserting, removing or reordering a read here without
         * the matching write shifts every later value and corrupts or breaks unmarshalling.
         */
        public DataBean(Parcel in) {
            this.display_name = in.readString();
            this.drill_type = in.readString();
            this.metric_type = in.readString();
            this.display_metric_unit = in.readString();
            this.display_metric_base = in.readInt();
            this.num_participants = in.readInt();
            this.num_played = in.readInt();
            this.orientation = in.readString();
            this.desc_time = in.readString();
            // createStringArrayList gives back null when writeStringList wrote a null list, so
            // null lists come back as null rather than empty.
            this.video = in.createStringArrayList();
            this.detail_description = in.createStringArrayList();
            this.detail_rule = in.createStringArrayList();
            this.detail_criterion = in.createStringArrayList();
            this.report_base_url = in.readString();
            // A boolean travels as one byte; any nonzero byte reads as true.
            this.can_challenge = in.readByte() != 0;
            this.intro_videos = in.createStringArrayList();
            this.category = in.readString();
            this.drill_difficulty = in.readString();
            this.drill_equipments = in.createStringArrayList();
            this.is_on_rank = in.readByte() != 0;
            this.exam_result = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpHas_action_master = in.readByte();
            // Example: byte 2 fails the == 1 test and becomes false, while byte 0 short-circuits
            // to null before any comparison.
            has_action_master = tmpHas_action_master == 0 ? null : tmpHas_action_master == 1;
            byte tmpIs_action_master = in.readByte();
            is_action_master = tmpIs_action_master == 0 ? null : tmpIs_action_master == 1;
            this.body_picture = in.readString();
            this.drill_count = in.readInt();
            this.intro_picture = in.readString();
            // Passes BestRecord's class loader so the framework can find BestRecord.CREATOR; a
            // null written at the matching position comes back as null.
            this.my_best_record = in.readParcelable(BestRecord.class.getClassLoader());
            this.action_type = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR: the framework looks it up by name, calls
         * createFromParcel to rebuild one object and newArray to allocate typed arrays.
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

        public DanceInfo getDance_info() {
            return dance_info;
        }

        public void setDance_info(DanceInfo dance_info) {
            this.dance_info = dance_info;
        }

        public List<DrillEvaluationDesc> getScore_criterion() {
            // Never returns null: a missing list becomes Collections.emptyList(), which is
            // immutable, so callers may iterate the result but must not add to it.
            return score_criterion == null ? Collections.emptyList() : score_criterion;
        }

        public void setScore_criterion(List<DrillEvaluationDesc> score_criterion) {
            this.score_criterion = score_criterion;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getDrill_type() {
            return drill_type;
        }

        public void setDrill_type(String drill_type) {
            this.drill_type = drill_type;
        }

        public String getMetric_type() {
            return metric_type;
        }

        public void setMetric_type(String metric_type) {
            this.metric_type = metric_type;
        }

        public String getDisplay_metric_unit() {
            return display_metric_unit;
        }

        public void setDisplay_metric_unit(String display_metric_unit) {
            this.display_metric_unit = display_metric_unit;
        }

        public int getDisplay_metric_base() {
            return display_metric_base;
        }

        public void setDisplay_metric_base(int display_metric_base) {
            this.display_metric_base = display_metric_base;
        }

        public int getNum_participants() {
            return num_participants;
        }

        public void setNum_participants(int num_participants) {
            this.num_participants = num_participants;
        }

        public int getNum_played() {
            return num_played;
        }

        public void setNum_played(int num_played) {
            this.num_played = num_played;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getDesc_time() {
            return desc_time;
        }

        public void setDesc_time(String desc_time) {
            this.desc_time = desc_time;
        }

        public List<String> getVideo() {
            return video;
        }

        public void setVideo(List<String> video) {
            this.video = video;
        }

        public List<String> getDetail_description() {
            return detail_description;
        }

        public void setDetail_description(List<String> detail_description) {
            this.detail_description = detail_description;
        }

        public List<String> getDetail_rule() {
            return detail_rule;
        }

        public void setDetail_rule(List<String> detail_rule) {
            this.detail_rule = detail_rule;
        }

        public List<String> getDetail_criterion() {
            return detail_criterion;
        }

        public void setDetail_criterion(List<String> detail_criterion) {
            this.detail_criterion = detail_criterion;
        }

        public String getReport_base_url() {
            return report_base_url;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        public boolean isCan_challenge() {
            return can_challenge;
        }

        public void setCan_challenge(boolean can_challenge) {
            this.can_challenge = can_challenge;
        }

        public List<String> getIntro_videos() {
            return intro_videos;
        }

        public void setIntro_videos(List<String> intro_videos) {
            this.intro_videos = intro_videos;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDrill_difficulty() {
            return drill_difficulty;
        }

        public void setDrill_difficulty(String drill_difficulty) {
            this.drill_difficulty = drill_difficulty;
        }

        public List<String> getDrill_equipments() {
            return drill_equipments;
        }

        public void setDrill_equipments(List<String> drill_equipments) {
            this.drill_equipments = drill_equipments;
        }

        public boolean getIs_on_rank() {
            return is_on_rank;
        }

        public void setIs_on_rank(boolean is_on_rank) {
            this.is_on_rank = is_on_rank;
        }

        /**
         * May be null when no record was set or a null was parcelled.
         */
        public BestRecord getMy_best_record() {
            return my_best_record;
        }

        public void setMy_best_record(BestRecord my_best_record) {
            this.my_best_record = my_best_record;
        }

        public String getExam_result() {
            return exam_result;
        }

        public void setExam_result(String exam_result) {
            this.exam_result = exam_result;
        }

        /**
         * True only for the exact string "succeed"; because equals is called on the literal, a
         * null exam_result yields false instead of throwing. For example "Succeed" or "success"
         * also give false.
         */
        public boolean isCSuccess() {
            return "succeed".equals(exam_result);
        }

        public Boolean getHas_action_master() {
            return has_action_master;
        }

        public void setHas_action_master(Boolean has_action_master) {
            this.has_action_master = has_action_master;
        }

        public Boolean getIs_action_master() {
            return is_action_master;
        }

        public void setIs_action_master(Boolean is_action_master) {
            this.is_action_master = is_action_master;
        }

        public String getBody_picture() {
            return body_picture;
        }

        public void setBody_picture(String body_picture) {
            this.body_picture = body_picture;
        }

        public int getDrill_count() {
            return drill_count;
        }

        public void setDrill_count(int drill_count) {
            this.drill_count = drill_count;
        }

        public String getIntro_picture() {
            return intro_picture;
        }

        public void setIntro_picture(String intro_picture) {
            this.intro_picture = intro_picture;
        }

        @Override
        public int describeContents() {
            // 0 means the parcelled content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the contract with the Parcel constructor: each write here pairs with
            // the read at the same position there, so a new field must be added to both at
            // matching spots, as action_type is last in both.
            dest.writeString(this.display_name);
            dest.writeString(this.drill_type);
            dest.writeString(this.metric_type);
            dest.writeString(this.display_metric_unit);
            dest.writeInt(this.display_metric_base);
            dest.writeInt(this.num_participants);
            dest.writeInt(this.num_played);
            dest.writeString(this.orientation);
            dest.writeString(this.desc_time);
            dest.writeStringList(this.video);
            dest.writeStringList(this.detail_description);
            dest.writeStringList(this.detail_rule);
            dest.writeStringList(this.detail_criterion);
            dest.writeString(this.report_base_url);
            dest.writeByte((byte) (this.can_challenge ? 1 : 0));
            dest.writeStringList(this.intro_videos);
            dest.writeString(this.category);
            dest.writeString(this.drill_difficulty);
            dest.writeStringList(this.drill_equipments);
            dest.writeByte((byte) (this.is_on_rank ? 1 : 0));
            dest.writeString(this.exam_result);
            // Maps null to 0, true to 1 and false to 2, so Boolean.FALSE writes 2 and reads back
            // as false rather than null.
            dest.writeByte((byte) (this.has_action_master == null ? 0 : this.has_action_master ? 1 : 2));
            dest.writeByte((byte) (this.is_action_master == null ? 0 : this.is_action_master ? 1 : 2));
            dest.writeString(this.body_picture);
            dest.writeInt(this.drill_count);
            dest.writeString(this.intro_picture);
            // writeParcelable records the object's class name before its fields, which
            // readParcelable needs to pick BestRecord.CREATOR; null writes a marker that reads
            // back as null.
            dest.writeParcelable(this.my_best_record, flags);
            dest.writeString(this.action_type);
        }

        /**
         * Parcelable holder of a record id, an int metric amount and a grade string, nested inside
         * the DataBean stream.
         */
        public static class BestRecord implements Parcelable{

            private String record_id;
            private int metric_amount;
            private String alpha_score_grade;

            /**
             * Must read in the same order as writeToParcel below; swapping the int read with a
             * string read misaligns the remaining data.
             */
            public BestRecord(Parcel in) {
                record_id = in.readString();
                metric_amount = in.readInt();
                alpha_score_grade = in.readString();
            }

            public static final Creator<BestRecord> CREATOR = new Creator<BestRecord>() {
                @Override
                public BestRecord createFromParcel(Parcel in) {
                    return new BestRecord(in);
                }

                @Override
                public BestRecord[] newArray(int size) {
                    return new BestRecord[size];
                }
            };

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public int getMetric_amount() {
                return metric_amount;
            }

            public void setMetric_amount(int metric_amount) {
                this.metric_amount = metric_amount;
            }

            public String getAlpha_score_grade() {
                return alpha_score_grade;
            }

            public void setAlpha_score_grade(String alpha_score_grade) {
                this.alpha_score_grade = alpha_score_grade;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Pairs write for read with the constructor above: string, int, string.
                dest.writeString(record_id);
                dest.writeInt(metric_amount);
                dest.writeString(alpha_score_grade);
            }
        }

        /**
         * Not Parcelable and never written by DataBean.writeToParcel; a plain holder of a
         * challenge id, a status string and a list of Video objects.
         */
        public static class DanceInfo {

            private String dance_challenge_id;
            private String video_status;
            private List<Video> videos;

            public String getDance_challenge_id() {
                return dance_challenge_id;
            }

            public void setDance_challenge_id(String dance_challenge_id) {
                this.dance_challenge_id = dance_challenge_id;
            }

            public String getVideo_status() {
                return video_status;
            }

            public void setVideo_status(String video_status) {
                this.video_status = video_status;
            }

            /**
             * Returns the stored list reference as is, possibly null.
             */
            public List<Video> getVideos() {
                return videos;
            }

            public void setVideos(List<Video> videos) {
                this.videos = videos;
            }

        }

    }
}
