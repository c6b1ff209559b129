/*
 * Holds the full setup and result data for one drill, with string constants for the values its
 * type fields take, and lets it pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must read and write the same fields in exactly the same order, because
 * the stream has no field names. The two fillChallengeInfo overloads rebuild challengeInfos from a
 * single-challenge or a group-challenge response. The nested ChallengeInfo is parceled as a typed
 * list. The nested FrameDroppingConfig is not Parcelable, so it is flattened into a long array and
 * an int.
 */
package com.fenratia.gkid.network.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenratia.gkid.network.fitness.UserSkeletalInfo;
import com.fenratia.gkid.network.funsport.PacmanSkin;
import com.fenratia.gkid.network.unity.UnityExtInfo;
import com.fenratia.gkid.network.user.ChallengeDataRsp;
import com.fenratia.gkid.network.user.GroupChallengeRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable bag of public fields with no validation; each string field keeps whatever value it is
 * given, and null is allowed for all object fields.
 */
public final class BaseDrill implements Parcelable {

    /**
     * Values held by drill_type. The distance kind is "millimeter" here but "distance" in the
     * finish and metric groups, so each constant must be checked against the field it belongs to.
     */
    public static final String DRILL_TYPE_SECOND = "second";  // 计时
    public static final String DRILL_TYPE_COUNT = "count"; // 计数
    public static final String DRILL_TYPE_FREE = "free";  // 开放
    public static final String DRILL_TYPE_DISTANCE = "millimeter";  // 距离
    public static final String DRILL_TYPE_SCORE = "score";   // 计分

    public static final String ORIENTATION_PORTRAIT = "portrait"; // 竖屏
    public static final String ORIENTATION_LANDSCAPE = "landscape";// 横屏

    public static final String ENTRANCE_TXP = "txp"; // 体测
    public static final String ENTRANCE_GAME = "game"; // 游戏
    public static final String ENTRANCE_HOMEWORK = "homework"; // 作业
    public static final String ENTRANCE_SHARE_SPORT_CARD = "share_sport_card";
    public static final String ENTRANCE_ARENA = "arena"; // 擂台
    public static final String ENTRANCE_NOVICE = "novice"; // 新手训练
    public static final String ENTRANCE_AI_FITNESS = "ai_fitness"; // ai体测

    /**
     * Values held by finish_type. Timed drills use "duration" here where drill_type uses "second",
     * so one field's value cannot be compared with the other field's constants.
     */
    public static final String FINISH_TYPE_COUNT = "count"; // 计数
    public static final String FINISH_TYPE_SCORE = "score"; // 计分
    public static final String FINISH_TYPE_DISTANCE = "distance";// 距离
    public static final String FINISH_TYPE_DURATION = "duration"; // 计时
    public static final String FINISH_TYPE_FREE = "free"; // 开放

    /**
     * Values held by metric_type; the same strings as the matching finish-type constants but kept
     * as a separate group.
     */
    public static final String METRIC_TYPE_COUNT = "count"; // 计数
    public static final String METRIC_TYPE_SCORE = "score"; // 计分
    public static final String METRIC_TYPE_DISTANCE = "distance";// 距离
    public static final String METRIC_TYPE_DURATION = "duration"; // 计时

    public static final String LIVE_TYPE_LEAGUE = "league";// 比赛
    public static final String LIVE_TYPE_RECORD = "record";// 录回放

    /**
     * Not written by writeToParcel, so it is null on any copy rebuilt from a Parcel.
     */
    public String labs_extra_info;

    public String user_course_plan_id;//课程唯一id
    public String group_record_id;//联赛结果id
    public String course_plan_id;//课程id
    public String course_id;//课包id
    public String training_id;//训练id
    public String drill_group_id;//练习组id
    /**
     * Not written by writeToParcel either, so a copy rebuilt from a Parcel always starts at 0.
     */
    public int drillIndex = 0;//练习index

    public String name;
    public String display_name;
    public String multiline_name;
    public String desc_time;
    public String video;
    public List<String> videos;
    public String intro_video;
    public String desc;
    public String iconUrl;
    public String picture;
    public String category; // OORT外部类型 //书球加分 生存游戏 PK_BKR跑酷

    public int goal_score;
    public int full_score;
    public int best_score;
    public int best_counts;
    public int best_milliseconds;

    public String game_config;//老版游戏配置json

    public String drill_mode_name;
    public int room_id;
    public String room_record_id;

    public String drill_type; // count计数 second计时 millimeter往返跑 free自由为
    public int play_amounts;
    public int play_seconds;
    public int play_score;
    public int play_speed;

    public String finish_type;
    public int finish_amount;
    public String metric_type;
    public int best_metric_amount;
    public String display_metric_unit;
    public int display_metric_base;
    public int finished;
    public String last_grade;
    public String orientation; // portrait竖屏 landscape横屏

    public String alg_config; // 算法配置 json
    public String container_type; // none ,plugin,assist,analysis,vnext, pose_top_view, bigscreen

    public String competition_id; // 比赛唯一标识 空字符串为不是擂台

    public long homework_id;
    public String playing_type; // manual手动, auto自动
    public String available_state; // android 或 all 时安卓可用
    public String plan_day_id;
    public String plan_day_id_v2;
    public String train_item_id;
    public String team_task_item_id;
    public long progress_mills; // 节点时间 ms
    public boolean is_the_last;
    public boolean is_exam_drill;
    public String body_exam_id;
    public boolean lab_switch_rear_button_on;

    public String event_type;
    public String event_id;
    public String event_extra;
    public String plate_number;

    public String min_app_version; // app最小支持版本

    public String last_drill_id;
    public String last_playing_type;
    public String last_orientation;

    /**
     * Starts as an empty list and is never replaced, only refilled. The Parcel constructor and
     * both fillChallengeInfo overloads fill this same list object, so it is not null unless a
     * caller assigns null.
     */
    public List<ChallengeInfo> challengeInfos = new ArrayList<>();

    public String runway;
    public String fromPage; // 练习开始前页面调用记录

    public boolean showRecommendDrills = false;

    public boolean allow_ar_stickers = false; // 是否允许ar贴纸

    public String initStickerId; // 初始化贴纸

    public boolean run_adventure; // 全民跑关活动

    public int scoreExtra; // 动作个数
    public long millsExtra; // 倒计时秒数 节奏练习

    public String drill_resources_url; // 课程资源

    public String live_type; // league比赛 record录播

    public String entrance; // 练习入口 game txp homework
    public DrillBgm bgm;
    public boolean is_unity;
    public boolean needUnityRedDot;
    public UnityExtInfo unityExtInfo;

    public String memberInfoStr;

    public String matching_host; // unity进入统一动捕所需的matching_host字段

    public int record_type;
    /**
     * Starts empty, but the Parcel constructor replaces it with the list read back. A null written
     * on one side comes back as null rather than an empty list.
     */
    public List<String> challenge_members = new ArrayList<>();

    /**
     * Private, unlike most fields here, and reached only through its getter and setter, but it is
     * still parceled with the rest.
     */
    private String trainingName;
    private String institutionName;
    public List<String> labels;
    public String kilocalories;
    public boolean can_challenge;
    public int score;
    public String grade;
    public String reportUrl;
    public boolean showIntroVideo = false;
    public boolean voiceOn = false;
    public boolean enableHomeworkCheatDetection = false;
    public boolean fromH5 = false;
    /**
     * The default of 3 applies only to the no-argument constructor; a Parcel copy takes whatever
     * value was written.
     */
    public int scene = 3;

    //for 移动擂台
    public int groupId = 0; //移动擂台的比赛Key
    public int round = 0;//轮次
    public int winMargin = 0; //胜利边界

    //限制时间播放一次
    public boolean drillLockTryOnce = false;
    public boolean bgm_flag = false; //是否需要背景音乐

    public boolean unityNativeBind = false; //是否支持原生接入unity

    public boolean isTeenagerMode = false; //是否需要加入青少年模式判断

    //分组竞技
    public boolean waitOtherAlign = false;
    /**
     * Defaults to an empty array. writeIntArray and createIntArray also carry null, so a null
     * array stays null after a round trip.
     */
    public int[] competitors = new int[0];

    public boolean showRetry = true; //失败之后显示重试按钮

    public int accessLimit = 0;

    //隐藏广告
    public boolean hideAdvertise = false;

    public boolean show_athlete_prepare;

    public boolean ai_background_flag = false; // 背景隐藏

    //move balance
    public float targetSpeed;

    /**
     * The long literal is widened to the double 0.0; the field is parceled as a double.
     */
    public double rawVideoRate = 0L; // 录制版本的帧率

    /**
     * Parceled only through its milliseconds and target_long_side. device_support_info is never
     * written, so it is lost on a Parcel round trip.
     */
    public FrameDroppingConfig frame_dropping_config; //掉帧配置
    public String ai_background_performance;

    public String islandUserId;

    public boolean is361Competition;

    //pacman skin option
    public PacmanSkin pacmanSkin;
    public boolean pacmanSkinOnce = false;

    //pacman bean option
    public PacmanSkin pacmanBean;
    public boolean pacmanBeanOnce = false;

    public boolean backCamera = false;

    // 投屏
    public boolean open_screencasting;

    public int single_leg_percent;

    public DrillExtraInfo extraInfo;

    public int forbidCountDown = 0;

    public UserSkeletalInfo userSkeletalInfo;

    public int only_for_plus;

    public BaseDrill() {
    }


    /**
     * Replaces any earlier entries with exactly one entry built from a single challenge record.
     * This overload fills challenge_record and leaves record_ext_url null, the reverse of the
     * group overload. dataBean must not be null, because its getters are called directly.
     */
    public void fillChallengeInfo(ChallengeDataRsp.DataBean dataBean) {
        challengeInfos.clear();
        ChallengeInfo challengeInfo = new ChallengeInfo();
        challengeInfo.challenge_record = dataBean.getRecord_ext_info();
        challengeInfo.challenge_his_name = dataBean.getSend_challenge_nick_name();
        challengeInfo.challenge_his_icon = dataBean.getSend_challenge_head_image();
        challengeInfo.challenge_his_level = dataBean.getSend_challenge_user_level_no();
        challengeInfo.challenge_metric_amount = dataBean.getMetric_amount();
        challengeInfos.add(challengeInfo);
    }

    /**
     * Clears first, so a response whose user list is null leaves challengeInfos empty rather than
     * keeping stale entries. For example, three challenge users give three entries in response
     * order. Each entry gets record_ext_url instead of challenge_record.
     */
    public void fillChallengeInfo(GroupChallengeRsp.DataBean dataBean) {
        challengeInfos.clear();
        if (dataBean.getChallenge_user_infos() == null) {
            return;
        }
        for (GroupChallengeRsp.DataBean.ChallengeUserInfosBean bean : dataBean.getChallenge_user_infos()) {
            ChallengeInfo challengeInfo = new ChallengeInfo();
            challengeInfo.record_ext_url = bean.getRecord_ext_url();
            challengeInfo.challenge_his_name = bean.getSend_challenge_nick_name();
            challengeInfo.challenge_his_icon = bean.getSend_challenge_head_image();
            challengeInfo.challenge_his_level = bean.getSend_challenge_user_level_no();
            challengeInfo.challenge_metric_amount = bean.getMetric_amount();
            challengeInfos.add(challengeInfo);
        }
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getTrainingName() {
        return trainingName;
    }

    /**
     * Case-sensitive exact match on the two accepted values; a null or any other state gives
     * false.
     */
    public boolean isAndroidDrill() {
        return "android".equals(available_state) || "all".equals(available_state);
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }


    /**
     * 0 tells the Parcel framework that no file descriptors or other special objects are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_course_plan_id);
        dest.writeString(this.group_record_id);
        dest.writeString(this.course_plan_id);
        dest.writeString(this.course_id);
        dest.writeString(this.training_id);
        dest.writeString(this.drill_group_id);

        dest.writeString(this.name);
        dest.writeString(this.display_name);
        dest.writeString(this.multiline_name);
        dest.writeString(this.desc_time);
        dest.writeString(this.video);
        dest.writeStringList(this.videos);
        dest.writeString(this.intro_video);
        dest.writeString(this.desc);
        dest.writeString(this.iconUrl);
        dest.writeString(this.picture);
        dest.writeString(this.category);
        dest.writeInt(this.goal_score);
        dest.writeInt(this.full_score);
        dest.writeInt(this.best_score);
        dest.writeInt(this.best_counts);
        dest.writeInt(this.best_milliseconds);
        dest.writeString(this.game_config);
        dest.writeString(this.drill_mode_name);
        dest.writeInt(this.room_id);
        dest.writeString(this.room_record_id);
        dest.writeString(this.drill_type);
        dest.writeInt(this.play_amounts);
        dest.writeInt(this.play_seconds);
        dest.writeInt(this.play_score);
        dest.writeInt(this.play_speed);
        dest.writeString(this.finish_type);
        dest.writeInt(this.finish_amount);
        dest.writeString(this.metric_type);
        dest.writeInt(this.best_metric_amount);
        dest.writeString(this.display_metric_unit);
        dest.writeInt(this.display_metric_base);
        dest.writeInt(this.finished);
        dest.writeString(this.last_grade);
        dest.writeString(this.orientation);
        dest.writeString(this.alg_config);
        dest.writeString(this.container_type);
        dest.writeString(this.competition_id);
        dest.writeLong(this.homework_id);
        dest.writeString(this.playing_type);
        dest.writeString(this.available_state);
        dest.writeString(this.plan_day_id);
        dest.writeString(this.plan_day_id_v2);
        dest.writeString(this.train_item_id);
        dest.writeString(this.team_task_item_id);
        dest.writeLong(this.progress_mills);
        dest.writeByte(this.is_the_last ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_exam_drill ? (byte) 1 : (byte) 0);
        dest.writeString(this.body_exam_id);
        dest.writeByte(this.lab_switch_rear_button_on ? (byte) 1 : (byte) 0);
        dest.writeString(this.event_type);
        dest.writeString(this.event_id);
        dest.writeString(this.event_extra);
        dest.writeString(this.plate_number);
        dest.writeString(this.min_app_version);
        dest.writeString(this.last_drill_id);
        dest.writeString(this.last_playing_type);
        dest.writeString(this.last_orientation);

        // Writes the element count followed by each ChallengeInfo's own writeToParcel output. The
        // constructor reads this back into the existing list with ChallengeInfo.CREATOR.
        dest.writeTypedList(this.challengeInfos);

        dest.writeString(this.runway);

        dest.writeString(this.fromPage);
        dest.writeByte(this.showRecommendDrills ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_ar_stickers ? (byte) 1 : (byte) 0);
        dest.writeString(this.initStickerId);
        dest.writeByte(this.run_adventure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scoreExtra);
        dest.writeLong(this.millsExtra);
        dest.writeString(drill_resources_url);
        dest.writeString(this.live_type);
        dest.writeString(this.entrance);
        // writeParcelable also records the class name and accepts null, so a missing bgm survives
        // the round trip as null.
        dest.writeParcelable(this.bgm, flags);
        dest.writeByte(this.is_unity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needUnityRedDot ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.unityExtInfo, flags);
        dest.writeString(this.memberInfoStr);
        dest.writeString(this.matching_host);
        dest.writeInt(this.record_type);
        dest.writeStringList(this.challenge_members);
        // The private name fields travel here, after challenge_members and before labels, and are
        // read back at the same point.
        dest.writeString(this.trainingName);
        dest.writeString(this.institutionName);
        dest.writeStringList(this.labels);
        dest.writeString(this.kilocalories);
        dest.writeByte(this.can_challenge ? (byte) 1 : (byte) 0);
        dest.writeInt(this.score);
        dest.writeString(this.grade);
        dest.writeString(this.reportUrl);
        dest.writeByte(this.showIntroVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableHomeworkCheatDetection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromH5 ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scene);
        dest.writeInt(this.groupId);
        dest.writeInt(this.round);
        dest.writeInt(this.winMargin);
        // Written between winMargin and drillLockTryOnce, not in declaration order; the stream
        // order follows the writes, not the field list.
        dest.writeInt(this.only_for_plus);
        dest.writeByte(this.drillLockTryOnce ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bgm_flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unityNativeBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTeenagerMode ? (byte) 1 : (byte) 0);

        dest.writeByte(this.waitOtherAlign ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.competitors);
        dest.writeByte(this.showRetry ? (byte) 1 : (byte) 0);
        dest.writeInt(this.accessLimit);
        dest.writeByte(this.hideAdvertise ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show_athlete_prepare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ai_background_flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.ai_background_performance);
        dest.writeFloat(targetSpeed);

        // From here the writes use bare field names without this., which makes no difference to
        // the output.
        dest.writeString(islandUserId);
        dest.writeByte(is361Competition ? (byte) 1 : (byte) 0);
        dest.writeByte(pacmanSkinOnce ? (byte) 1 : (byte) 0);
        dest.writeParcelable(pacmanSkin, flags);
        dest.writeByte(pacmanBeanOnce ? (byte) 1 : (byte) 0);
        dest.writeParcelable(pacmanBean, flags);
        dest.writeByte(backCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(open_screencasting ? (byte) 1 : (byte) 0);
        dest.writeInt(single_leg_percent);
        dest.writeParcelable(extraInfo, flags);
        dest.writeInt(forbidCountDown);
        dest.writeParcelable(userSkeletalInfo, flags);
        dest.writeDouble(rawVideoRate);
        // FrameDroppingConfig is flattened into a long array plus an int. A null config is written
        // as a null array and 0, and the constructor uses exactly that pair to decide whether to
        // rebuild the config.
        dest.writeLongArray(frame_dropping_config != null ? frame_dropping_config.milliseconds : null);
        dest.writeInt(frame_dropping_config != null ? frame_dropping_config.target_long_side : 0);
    }

    /**
     * Field initializers run before this body, so challengeInfos is already the empty list that
     * readTypedList fills. Defaults such as scene = 3 or showRetry = true are all overwritten by
     * the values read back.
     */
    public BaseDrill(Parcel in) {
        this.user_course_plan_id = in.readString();
        this.group_record_id = in.readString();
        this.course_plan_id = in.readString();
        this.course_id = in.readString();
        this.training_id = in.readString();
        this.drill_group_id = in.readString();

        this.name = in.readString();
        this.display_name = in.readString();
        this.multiline_name = in.readString();
        this.desc_time = in.readString();
        this.video = in.readString();
        // createStringArrayList returns null when a null list was written, so videos,
        // challenge_members and labels may be null after unparceling.
        this.videos = in.createStringArrayList();
        this.intro_video = in.readString();
        this.desc = in.readString();
        this.iconUrl = in.readString();
        this.picture = in.readString();
        this.category = in.readString();
        this.goal_score = in.readInt();
        this.full_score = in.readInt();
        this.best_score = in.readInt();
        this.best_counts = in.readInt();
        this.best_milliseconds = in.readInt();
        this.game_config = in.readString();
        this.drill_mode_name = in.readString();
        this.room_id = in.readInt();
        this.room_record_id = in.readString();
        this.drill_type = in.readString();
        this.play_amounts = in.readInt();
        this.play_seconds = in.readInt();
        this.play_score = in.readInt();
        this.play_speed = in.readInt();
        this.finish_type = in.readString();
        this.finish_amount = in.readInt();
        this.metric_type = in.readString();
        this.best_metric_amount = in.readInt();
        this.display_metric_unit = in.readString();
        this.display_metric_base = in.readInt();
        this.finished = in.readInt();
        this.last_grade = in.readString();
        this.orientation = in.readString();
        this.alg_config = in.readString();
        this.container_type = in.readString();
        this.competition_id = in.readString();
        this.homework_id = in.readLong();
        this.playing_type = in.readString();
        this.available_state = in.readString();
        this.plan_day_id = in.readString();
        this.plan_day_id_v2 = in.readString();
        this.train_item_id = in.readString();
        this.team_task_item_id = in.readString();
        this.progress_mills = in.readLong();
        this.is_the_last = in.readByte() != 0;
        this.is_exam_drill = in.readByte() != 0;
        this.body_exam_id = in.readString();
        this.lab_switch_rear_button_on = in.readByte() != 0;
        this.event_type = in.readString();
        this.event_id = in.readString();
        this.event_extra = in.readString();
        this.plate_number = in.readString();
        this.min_app_version = in.readString();
        this.last_drill_id = in.readString();
        this.last_playing_type = in.readString();
        this.last_orientation = in.readString();

        // Reads into the list object created by the field initializer instead of assigning a new
        // list.
        in.readTypedList(this.challengeInfos, ChallengeInfo.CREATOR);
        this.runway = in.readString();

        this.fromPage = in.readString();
        this.showRecommendDrills = in.readByte() != 0;
        this.allow_ar_stickers = in.readByte() != 0;
        this.initStickerId = in.readString();
        this.run_adventure = in.readByte() != 0;
        this.scoreExtra = in.readInt();
        this.millsExtra = in.readLong();
        this.drill_resources_url = in.readString();
        this.live_type = in.readString();
        this.entrance = in.readString();
        // Each nested Parcelable is rebuilt with its own class's loader, so the stored class name
        // can be resolved.
        this.bgm = in.readParcelable(DrillBgm.class.getClassLoader());
        this.is_unity = in.readByte() != 0;
        this.needUnityRedDot = in.readByte() != 0;
        this.unityExtInfo = in.readParcelable(UnityExtInfo.class.getClassLoader());
        this.memberInfoStr = in.readString();
        this.matching_host = in.readString();
        this.record_type = in.readInt();
        this.challenge_members = in.createStringArrayList();
        this.trainingName = in.readString();
        this.institutionName = in.readString();
        this.labels = in.createStringArrayList();
        this.kilocalories = in.readString();
        this.can_challenge = in.readByte() != 0;
        this.score = in.readInt();
        this.grade = in.readString();
        this.reportUrl = in.readString();
        this.showIntroVideo = in.readByte() != 0;
        this.voiceOn = in.readByte() != 0;
        this.enableHomeworkCheatDetection = in.readByte() != 0;
        this.fromH5 = in.readByte() != 0;
        this.scene = in.readInt();
        this.groupId = in.readInt();
        this.round = in.readInt();
        this.winMargin = in.readInt();
        this.only_for_plus = in.readInt();
        this.drillLockTryOnce = in.readByte() != 0;
        this.bgm_flag = in.readByte() != 0;
        this.unityNativeBind = in.readByte() != 0;
        this.isTeenagerMode = in.readByte() != 0;
        this.waitOtherAlign = in.readByte() != 0;
        this.competitors = in.createIntArray();
        this.showRetry = in.readByte() != 0;
        this.accessLimit = in.readInt();
        this.hideAdvertise = in.readByte() != 0;
        this.show_athlete_prepare = in.readByte() != 0;
        this.ai_background_flag = in.readByte() != 0;
        this.ai_background_performance = in.readString();

        this.targetSpeed = in.readFloat();
        this.islandUserId = in.readString();
        this.is361Competition = in.readByte() != 0;
        this.pacmanSkinOnce = in.readByte() != 0;
        this.pacmanSkin = in.readParcelable(PacmanSkin.class.getClassLoader());
        this.pacmanBeanOnce = in.readByte() != 0;
        // pacmanBean is also a PacmanSkin, so the PacmanSkin loader is the right one here too.
        this.pacmanBean = in.readParcelable(PacmanSkin.class.getClassLoader());
        this.backCamera = in.readByte() != 0;
        this.open_screencasting = in.readByte() != 0;
        this.single_leg_percent = in.readInt();
        this.extraInfo = in.readParcelable(DrillExtraInfo.class.getClassLoader());
        this.forbidCountDown = in.readInt();
        this.userSkeletalInfo = in.readParcelable(UserSkeletalInfo.class.getClassLoader());
        this.rawVideoRate = in.readDouble();
        // Reads the two values written for frame_dropping_config, in the same order as
        // writeToParcel.
        long[] frame_dropping_milliseconds = in.createLongArray();
        int frame_dropping_target_long_side = in.readInt();
        // Only the exact pair of a null array and a 0 leaves the config null. For example, a null
        // array with target_long_side 720 still builds a config holding null milliseconds and 720.
        // device_support_info is always null on a rebuilt config.
        if (!(frame_dropping_milliseconds == null && frame_dropping_target_long_side == 0)) {
            frame_dropping_config = new FrameDroppingConfig();
            frame_dropping_config.milliseconds = frame_dropping_milliseconds;
            frame_dropping_config.target_long_side = frame_dropping_target_long_side;
        }
    }


    /**
     * The framework uses this to rebuild drills from a Parcel; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<BaseDrill> CREATOR = new Creator<BaseDrill>() {
        @Override
        public BaseDrill createFromParcel(Parcel source) {
            return new BaseDrill(source);
        }

        @Override
        public BaseDrill[] newArray(int size) {
            return new BaseDrill[size];
        }
    };


    /**
     * One challenger entry shown against the player, carried inside BaseDrill.challengeInfos and
     * parceled as a typed-list element.
     */
    public static class ChallengeInfo implements Parcelable {
        
        public String challenge_record; //挑战擂台时候原本的数据
        public String challenge_his_name;
        public String challenge_his_icon;
        public int challenge_his_level;
        public int challenge_metric_amount;

        public String record_ext_url;
        public String challenge_user_id;

        /**
         * Filled by neither fillChallengeInfo overload; it is set elsewhere or stays at its
         * default, but it is still parceled and copied.
         */
        public int avatar;
        public String recordId;

        /**
         * Field-by-field copy of all nine fields into a new instance. Strings are immutable and
         * the rest are ints, so changing the copy's fields does not affect the original.
         */
        public ChallengeInfo copy() {
            ChallengeInfo brick = new ChallengeInfo();
            brick.challenge_record = challenge_record;
            brick.challenge_his_name = challenge_his_name;
            brick.challenge_his_icon = challenge_his_icon;
            brick.challenge_his_level = challenge_his_level;
            brick.challenge_metric_amount = challenge_metric_amount;
            brick.record_ext_url = record_ext_url;
            brick.challenge_user_id = challenge_user_id;
            brick.avatar = avatar;
            brick.recordId = recordId;
            return brick;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.challenge_record);
            dest.writeString(this.challenge_his_name);
            dest.writeString(this.challenge_his_icon);
            dest.writeInt(this.challenge_his_level);
            dest.writeInt(this.challenge_metric_amount);
            dest.writeString(this.record_ext_url);
            dest.writeString(this.challenge_user_id);
            dest.writeInt(this.avatar);
            dest.writeString(this.recordId);
        }

        public ChallengeInfo() {
        }

        /**
         * Reads the nine fields in the order writeToParcel writes them.
         */
        public ChallengeInfo(Parcel in) {
            this.challenge_record = in.readString();
            this.challenge_his_name = in.readString();
            this.challenge_his_icon = in.readString();
            this.challenge_his_level = in.readInt();
            this.challenge_metric_amount = in.readInt();
            this.record_ext_url = in.readString();
            this.challenge_user_id = in.readString();
            this.avatar = in.readInt();
            this.recordId = in.readString();
        }

        /**
         * Used by BaseDrill's readTypedList to rebuild each entry of challengeInfos.
         */
        public static final Creator<ChallengeInfo> CREATOR = new Creator<ChallengeInfo>() {
            @Override
            public ChallengeInfo createFromParcel(Parcel source) {
                return new ChallengeInfo(source);
            }

            @Override
            public ChallengeInfo[] newArray(int size) {
                return new ChallengeInfo[size];
            }
        };
    }

    /**
     * A plain holder with no Parcelable support. BaseDrill carries only milliseconds and
     * target_long_side through a Parcel, and rebuilds a new instance on read.
     */
    public static class FrameDroppingConfig {

        public DeviceSupportInfo device_support_info;

        /**
         * Written with writeLongArray, so null and an empty array are kept distinct across a
         * Parcel.
         */
        public long[] milliseconds;

        public int target_long_side;

        /**
         * Uses boxed Float fields, so either value can be null. This data is not written to the
         * Parcel at all.
         */
        public static class DeviceSupportInfo {
            public Float frequency;
            public Float memory;
        }
    }
}
