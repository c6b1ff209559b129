/*
 * Holds the state of one drill attempt as a mutable record. init copies identifiers from a
 * BaseDrill, counters and score change as actions are judged, and onResume, onPause and
 * setEnd_time drive the timing fields. The success, fail and error setters share combo_count, from
 * which max_combo_count and interrupt_count are derived. Score and success count are guarded by a
 * digest map: each synchronized update checks the stored digest of the old value, reports a
 * TamperEvent on a mismatch, then stores a digest for the new value, so init must seed the digests
 * before the first update. Nested types carry per-action interaction entries, AI payloads and
 * per-model detection timings.
 */
package com.fenratia.gsport.model.record;

import app.geometry.AppUtils;

import android.text.TextUtils;


import com.fenratia.gkid.eventtrack.TamperEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gkid.FeatureReq;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.user.AiDataUploadReq;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.RunAction;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * clone uses Object.clone, which copies fields shallowly, so a clone shares the interactions list,
 * challenge_members, ai_data, modelStatistics and the digest map with the original. Fields marked
 * transient are skipped by any serializer that honours that modifier.
 */
public class Record implements Cloneable {
    private static final String TAG = "Record";
    //运动ID
    private String drill_id;
    /*
     * 计划id
     */
    private String plan_id;
    /*
     * 课程ID
     */
    private String course_id;
    /*
     * 培训计划ID
     */
    private String training_id;
    /**
     * 跑道ID
     */
    private String runway;
    /**
     * 单组 ID
     */
    private String drill_group_id;
    /**
     * 组群ID
     */
    private String group_record_id;
    /*
     * 记录ID
     */
    private String record_id = UUID.randomUUID().toString().substring(0, 9) + System.currentTimeMillis() / 1000L + "-"
            + NetworkApi.getInstance().getFormatUserNo() + "-V2";
    /*
     * 得分
     */
    private double score;
    /*
     * 经验值
     */
    private float exp;
    /*
     * 完成次数
     */
    private int succ_count;
    /*
     * 失败次数
     */
    private int fail_count;
    /*
     * 错误次数
     */
    private int error_count;
    /*
     * 开始时间
     */
    private long begin_time = System.currentTimeMillis();
    /**
     * 结束时间
     */
    private long end_time;
    private double score_grade;
    /**
     * 游玩类型
     */
    private String playing_type;
    //记录运动耗时（单位ms）
    private long take_time;
    /**
     * Wall-clock millis of the latest onResume. It stays zero until the first resume, and until
     * then begin_time serves as the start of the running segment.
     */
    private transient long resume_time;
    /**
     * Wall-clock millis of the latest onPause. getElapsedMills treats a pause at or after the
     * segment start as already closing that segment.
     */
    private transient long pause_time;
    //运行距离
    private Double distance;

    /**
     * True from onPause until the next onResume. While it is set, take_time is frozen,
     * getElapsedMills returns it unchanged and getResumeDuration reports zero.
     */
    private transient boolean paused;

    /**
     * Created lazily by addInteraction and null until the first entry. getLastInteractionEndTime
     * returns null in that case.
     */
    private List<InteractionsBean> interactions;

    private String orientation;
    /**
     * init and reset set this to -1, a value below any score addScore can leave, since addScore
     * floors the score at zero.
     */
    private double lastScore;
    /**
     * Stamped on every setSucc_count call, even when the count does not rise. checkTimeTampered
     * reports it if it lies after the current clock.
     */
    private transient long lastHitMills;
    /**
     * The four grade counters stay null until their first add call, so a grade never awarded stays
     * null rather than zero. reset sets all four back to null.
     */
    public Integer perfect_count;
    public Integer nice_count;
    public Integer great_count;
    public Integer good_count;
    /**
     * The current run of success increases with no fail or error increase in between. The three
     * count setters read and reset it.
     */
    private transient int combo_count;
    public int max_combo_count; //最大连击数
    private int interrupt_count; //中断次数
    private int fast_5s_count;//跳绳5秒速度
    /**
     * Starts at 1, and reset restores 1.
     */
    private int level = 1;  //关卡
    private long homework_id;
    private String competition_id;      //比赛计划Id
    private int is_complete;            //完成情况
    private int play_amounts;           //完成次数
    private int play_score;             //完成分数
    private int metric_amount;          //运动指标
    public String finish_type;          //完成条件
    private String plan_day_id;         //日历ID
    private String course_plan_id;      //课表ID
    private String user_course_id;      //用户课程ID
    private String user_course_plan_id; //用户课表ID
    private String train_item_id;
    private String team_task_item_id;
    private Boolean new_year_animation_played;

    private boolean record_screen;
    public boolean record_screen_flag;//拍摄评测
    private boolean has_report;//是否有报告
    public String video_perf_mode;
    private String user_id;

    //在线榜
    private String live_id;
    private String live_record_id;
    private String live_rank_id;
    private Long video_record_start_time;
    public String model_type;
    public Float ave_frame_rate;//平均帧率
    public int freeze_rate;     //帧卡顿率

    public String det_model_type;     //检测模型
    public String additional_model_type;     //额外模型
    public String fake_model_type;
    public String jkc_style;

    private FeatureReq phone_info;
    private int image_count;
    private int body_detect_count;
    /*
     * AI 追加字段，没有则不用
     */
    private Float speed_rate; //指定运动跳绳时的运动倍速
    public Float target_speed;
    private String plan_day_id_v2;//计划日期ID（记录里）
    private int schema_version;//记录版本
    private String body_exam_item_id;//体测item ID
    private String event_type;  //事件类型
    private String event_id;       //事件ID
    private int preview_count;      //预览次数
    private long duration;          //时长
    private int mission_success;    //任务是否完成
    private boolean double_success;
    private boolean durian_success;
    private boolean fantastic_success;
    private boolean frozen_success;
    public Integer arm_2high;
    public Integer feet_2high;
    public Integer single_leg_count;//抬腿次数
    public Integer single_leg_percent;//抬腿百分比
    public Integer moving_position;

    public Integer asynchrony_hand; //跳绳题目左右手异步次数
    public Integer combo;
    public Integer aim_frequency;

    /**
     * Copied from drill.accessLimit by init.
     */
    public int access_limit;
    public Boolean substitute_people;
    public boolean ai_background_flag;

    public int in_region_count;
    public int in_step_rate_count;
    public int out_region_count;
    public int out_step_rate_count;

    /**
     * Becomes true once setEnd_time stores a positive time. From then on setEnd_time ignores
     * further calls, and onPause and getElapsedMills stop changing take_time.
     */
    public boolean isEnded() {
        return end_time > 0;
    }

    /**
     * Holds running time banked only up to the last pause or end, in milliseconds. For a live
     * value that includes the open segment, use getElapsedMills.
     */
    public long getTake_time() {
        return take_time;
    }

    public void setTake_time(long take_time) {
        this.take_time = take_time;
    }

    public int getError_count() {
        return error_count;
    }

    /**
     * An increase breaks a running combo: if combo_count is positive one interrupt is counted,
     * then the combo restarts at zero. Example: combo 4 and error_count raised from 2 to 3 gives
     * one more interrupt and combo 0. An equal or lower value is only stored.
     */
    public void setError_count(int error_count) {
        if (error_count > this.error_count) {
            if (combo_count > 0) {
                interrupt_count++;
            }
            combo_count = 0;
        }
        this.error_count = error_count;
    }

    public int getFail_count() {
        return fail_count;
    }

    /**
     * Same combo-breaking rule as setError_count. Fail and error increases both reset the shared
     * combo_count.
     */
    public void setFail_count(int fail_count) {
        if (fail_count > this.fail_count) {
            if (combo_count > 0) {
                interrupt_count++;
            }
            combo_count = 0;
        }
        this.fail_count = fail_count;
    }

    public int getSucc_count() {
        return succ_count;
    }

    /**
     * Any rise in the count, however large, extends the combo by exactly one. Example: succ_count
     * raised from 5 to 8 adds one to combo_count, not three, and max_combo_count follows if the
     * combo passes it.
     */
    public synchronized void setSucc_count(int succ_count) {
        lastHitMills = System.currentTimeMillis();
        // Runs before the field changes, so a succ_count altered without going through this setter
        // is reported here. Without a digest seeded by init, the stored value is missing and
        // cannot match, so the first call reports tampering.
        checkMD5("succ_count", getSucc_count());
        if (succ_count > this.succ_count) {
            combo_count++;
            /*统计最大连击数*/
            if (combo_count > max_combo_count) {
                max_combo_count = combo_count;
            }
        }
        this.succ_count = succ_count;
        // Refreshes the digest so that the next call's check passes for the value just stored.
        setMD5("succ_count", getSucc_count());
    }

    public int getCombo_count() {
        return combo_count;
    }

    public long getLastHitMills() {
        return lastHitMills;
    }

    public int getFast_5s_count() {
        return fast_5s_count;
    }

    public void setFast_5s_count(int fast_5s_count) {
        this.fast_5s_count = fast_5s_count;
    }

    /**
     * Compares the figure named by drill.finish_type against drill.finish_amount, and "free" is
     * complete at once. Example: "count" with finish_amount 20 and succ_count 20 returns true.
     * "duration" compares banked take_time in milliseconds. An unknown type returns false, and a
     * null type makes the string switch throw NullPointerException, which is logged before
     * returning false.
     */
    public boolean isDrillComplete(BaseDrill drill) {
        try {
            switch (drill.finish_type) {
                case "free":
                    return true;
                case "count":
                    return getSucc_count() >= drill.finish_amount;
                case "distance":
                    return getDistance() >= drill.finish_amount;
                case "score":
                    return getScore() >= drill.finish_amount;
                case "duration":
                    return getTake_time() >= drill.finish_amount;
            }
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }
        return false;
    }

    /**
     * Uses the same mapping as isDrillComplete but returns the amount achieved. Doubles are
     * truncated toward zero (score 12.9 gives 12), take_time is narrowed to int, and unknown or
     * null types yield 0.
     */
    public int getFinish_amount(String finishType) {
        try {
            switch (finishType) {
                case "count":
                    return getSucc_count();
                case "distance":
                    return (int) getDistance();
                case "score":
                    return (int) getScore();
                case "duration":
                    return (int) getTake_time();
            }
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }
        return 0;
    }

    /**
     * Adds a delta, which may be negative, and floors the total at zero. Example: score 3 plus -5
     * leaves 0. The digest check on the old value runs first, so a score changed elsewhere is
     * reported once here and then covered by the new digest.
     */
    public synchronized void addScore(double score) {
        checkMD5("score", getScore());
        this.score += score;
        if (this.score < 0) {
            this.score = 0;
        }
        setMD5("score", getScore());
    }

    /**
     * Unlike addScore, no lower bound is applied, so a negative value is stored as given. The old
     * value is still checked before it is replaced.
     */
    public synchronized void setScore(double score) {
        checkMD5("score", this.score);
        this.score = score;
        setMD5("score", getScore());
    }

    /**
     * A null distance reads as 0.0, so callers never unbox null.
     */
    public double getDistance() {
        return distance == null ? 0.0 : distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Only the first call that stores a positive time takes effect. Example: begin_time 1000, no
     * pause and end 61000 gives take_time 60000. The lock is the same monitor that the
     * synchronized setters, onResume and onPause use.
     */
    public void setEnd_time(long end_time) {
        synchronized (this) {
            if (this.end_time > 0) {
                return;
            }
            LogUtils.debug(TAG, "setEnd_time() called with: pause_time = [" + pause_time + "], " +
                    "resume_time = [" + resume_time + "], take_time = [" + take_time + "]");
            // Must run while end_time is still zero. Once end_time is set, getElapsedMills treats
            // the record as ended and returns the stale take_time without the open segment.
            take_time = getElapsedMills(end_time);
            LogUtils.debug(TAG, "setEnd_time() called with: begin_time = [" + begin_time + "], " +
                    "end_time = [" + end_time + "], take_time = [" + take_time + "]");
            this.end_time = end_time;
        }
    }

    /**
     * Copies the drill's chosen metric into metric_amount: the success count, the integer part of
     * score, or live elapsed milliseconds from getElapsedMills. It returns early on a null drill,
     * and on a null metric_type after the distance step.
     */
    public void updateMetricAmount(BaseDrill drill) {
        if (drill == null) {
            return;
        }
        if ("distance".equals(drill.metric_type)
                || "distance".equals(drill.finish_type)) {
            // For distance drills the current score value is stored as the distance, whether the
            // drill names distance as its metric or as its finish type.
            setDistance(score);
        }
        if (drill.metric_type == null) {
            return;
        }
        switch (drill.metric_type) {
            case "count":
                setMetric_amount(getSucc_count());
                break;
            case "score":
            case "distance":
                setMetric_amount((int) score);
                break;
            case "duration":
                setMetric_amount((int) getElapsedMills(System.currentTimeMillis()));
                break;
        }
    }

    /**
     * Clears score, experience, distance, counters, combo figures and level for a fresh attempt.
     * Identifiers, timing fields, lastHitMills, interactions and the stored digests are left as
     * they are.
     */
    public void reset() {
        lastScore = -1;
        score = 0;
        exp = 0;
        distance = 0.0;
        succ_count = 0;
        fail_count = 0;
        error_count = 0;
        perfect_count = null;
        nice_count = null;
        great_count = null;
        good_count = null;
        combo_count = 0;
        max_combo_count = 0;
        interrupt_count = 0;
        level = 1;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Starts the counter at zero lazily, so a grade never awarded stays null. The nice, great and
     * good add methods follow the same pattern.
     */
    public void addPerfect_count(int n) {
        if (perfect_count == null) {
            perfect_count = 0;
        }
        perfect_count += n;
    }

    public void addNice_count(int n) {
        if (nice_count == null) {
            nice_count = 0;
        }
        nice_count += n;
    }

    public void addGreat_count(int n) {
        if (great_count == null) {
            great_count = 0;
        }
        great_count += n;
    }

    public void addGood_count(int n) {
        if (good_count == null) {
            good_count = 0;
        }
        good_count += n;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setInteractions(List<InteractionsBean> interactions) {
        this.interactions = interactions;
    }

    public double getScore() {
        return score;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public void addExp(float exp) {
        this.exp += exp;
    }

    public String getPlaying_type() {
        return playing_type;
    }

    public void setPlaying_type(String playing_type) {
        this.playing_type = playing_type;
    }

    /**
     * The default id, built at construction, joins the first nine characters of a random UUID
     * (eight hex digits and a hyphen), the construction time in epoch seconds, a hyphen, the
     * formatted user number from NetworkApi and the suffix -V2. setRecord_id replaces it outright.
     */
    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public double getScore_grade() {
        return score_grade;
    }

    public void setScore_grade(double score_grade) {
        this.score_grade = score_grade;
    }

    public String getTraining_id() {
        return training_id;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setRunway(String runway) {
        this.runway = runway;
    }

    /**
     * Prepares the record for a drill: zeroes score, experience and lastHitMills, copies
     * identifiers from the drill, and seeds digests for score, succ_count and distance from their
     * current values. Call it before setSucc_count, setScore or addScore, because those check a
     * digest that exists only after this seeding.
     */
    public void init(BaseDrill drill) {
        lastScore = -1;
        score = 0;
        lastHitMills = 0;
        exp = 0;
        setMD5("score", getScore());
        setDrill_id(drill.name);
        setPlaying_type(drill.playing_type);
        setOrientation(drill.orientation);
        // plan_id and course_plan_id both take drill.course_plan_id.
        setPlan_id(drill.course_plan_id);
        setCourse_id(drill.course_id);
        setTraining_id(drill.training_id);
        setDrill_group_id(drill.drill_group_id);
        setGroup_record_id(drill.group_record_id);
        setUser_course_id(user_course_id);
        setCourse_plan_id(drill.course_plan_id);
        setUser_course_plan_id(drill.user_course_plan_id);
        setPlay_amounts(drill.play_amounts);
        setPlay_score(drill.play_score);
        setCompetition_id(drill.competition_id);
        setHomework_id(drill.homework_id);
        setPlan_day_id(drill.plan_day_id);
        setTrain_item_id(drill.train_item_id);
        setTeam_task_item_id(drill.team_task_item_id);
        // The user id is read from NetworkApi at init time, not at construction.
        setUser_id(NetworkApi.getInstance().getUserID());
        setPlan_day_id_v2(drill.plan_day_id_v2);
        setBody_exam_item_id(drill.body_exam_id);
        setEvent_type(drill.event_type);
        setEvent_id(drill.event_id);
        setChallenge_members(drill.challenge_members);
        // succ_count is not zeroed here, so its digest is seeded for whatever value the record
        // already holds.
        setMD5("succ_count", getSucc_count());
        setMD5("distance", getDistance());
        access_limit = drill.accessLimit;
    }

    /**
     * Appends entries in call order. getLastInteractionEndTime relies on the last element being
     * the one added most recently.
     */
    public void addInteraction(Record.InteractionsBean interactionsBean) {
        if (interactions == null) {
            interactions = new ArrayList<>();
        }
        try {
            interactions.add(interactionsBean);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * Returns the live list, not a copy, and null before the first addInteraction.
     */
    public List<Record.InteractionsBean> getInteractions() {
        return interactions;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMetric_amount() {
        return metric_amount;
    }

    public void setMetric_amount(int metric_amount) {
        this.metric_amount = metric_amount;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public double getLastScore() {
        return lastScore;
    }

    public void setLastScore(double lastScore) {
        this.lastScore = lastScore;
    }

    public String getGroup_record_id() {
        return group_record_id;
    }

    public void setGroup_record_id(String group_record_id) {
        this.group_record_id = group_record_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(long homework_id) {
        this.homework_id = homework_id;
    }

    public String getCompetition_id() {

        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getPlay_amounts() {
        return play_amounts;
    }

    public void setPlay_amounts(int play_amounts) {
        this.play_amounts = play_amounts;
    }

    public int getPlay_score() {
        return play_score;
    }

    public void setPlay_score(int play_score) {
        this.play_score = play_score;
    }

    public String getDrill_group_id() {
        return drill_group_id;
    }

    public void setDrill_group_id(String drill_group_id) {
        this.drill_group_id = drill_group_id;
    }

    public String getCourse_plan_id() {
        return course_plan_id;
    }

    public void setCourse_plan_id(String course_plan_id) {
        this.course_plan_id = course_plan_id;
    }

    public String getUser_course_plan_id() {
        return user_course_plan_id;
    }

    public void setUser_course_plan_id(String user_course_plan_id) {
        this.user_course_plan_id = user_course_plan_id;
    }

    public String getUser_course_id() {
        return user_course_id;
    }

    public void setUser_course_id(String user_course_id) {
        this.user_course_id = user_course_id;
    }

    public String getPlan_day_id() {
        return plan_day_id;
    }

    public void setPlan_day_id(String plan_day_id) {
        this.plan_day_id = plan_day_id;
    }

    public int getInterrupt_count() {
        return interrupt_count;
    }

    public void setMission_success(int mission_success) {
        this.mission_success = mission_success;
    }

    public int getMission_success() {
        return mission_success;
    }

    public int getPreview_count() {
        return preview_count;
    }

    public void setTrain_item_id(String train_item_id) {
        this.train_item_id = train_item_id;
    }

    public String getTrain_item_id() {
        return train_item_id;
    }

    public void setTeam_task_item_id(String team_task_item_id) {
        this.team_task_item_id = team_task_item_id;
    }

    public String getTeam_task_item_id() {
        return team_task_item_id;
    }

    public void setRecord_screen(boolean record_screen) {
        this.record_screen = record_screen;
    }

    public boolean isRecord_screen() {
        return record_screen;
    }

    public void setNew_year_animation_played(Boolean new_year_animation_played) {
        this.new_year_animation_played = new_year_animation_played;
    }

    public Boolean getNew_year_animation_played() {
        return new_year_animation_played;
    }

    public void setRank_authority(String rank_authority) {
        this.rank_authority = rank_authority;
    }

    private String rank_authority;

    /**
     * Divides image_count by whole seconds of banked take_time, and the long division drops the
     * fraction. Example: 90 images over 3500 ms uses 3 s and gives 30.0. Under one second of
     * banked time it returns 0.
     */
    public float getFps() {
        long second = take_time / 1000;
        if (second <= 0) {
            return 0;
        }
        return image_count / (float) second;
    }

    private Long check_complete_time;

    public void setCheck_complete_time(Long check_complete_time) {
        this.check_complete_time = check_complete_time;
    }

    public Long getCheck_complete_time() {
        return check_complete_time;
    }

    public void setAlg_info(String alg_info) {
        this.alg_info = alg_info;
    }

    public String getAlg_info() {
        return alg_info;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_record_id() {
        return live_record_id;
    }

    public void setLive_record_id(String live_record_id) {
        this.live_record_id = live_record_id;
    }

    public String getLive_rank_id() {
        return live_rank_id;
    }

    public void setLive_rank_id(String live_rank_id) {
        this.live_rank_id = live_rank_id;
    }

    public Long getVideo_record_start_time() {
        return video_record_start_time;
    }

    public void setVideo_record_start_time(Long video_record_start_time) {
        this.video_record_start_time = video_record_start_time;
    }

    public AiData getAi_data() {
        return ai_data;
    }

    public void setAi_data(AiData ai_data) {
        this.ai_data = ai_data;
    }

    public List<AiDataUploadReq.AiData> getAi_data_cheat() {
        return ai_data_cheat;
    }

    public void setAi_data_cheat(List<AiDataUploadReq.AiData> ai_data_cheat) {
        this.ai_data_cheat = ai_data_cheat;
    }

    /*
     * ai 相关数据
     */
    private AiData ai_data;
    private List<AiDataUploadReq.AiData> ai_data_cheat;
    private transient Map<String, ModelStatistic> modelStatistics;
    private String alg_info;

    /**
     * Accumulates per-key timings into a lazily created map, with one statistic per key. Empty
     * keys and null durations are ignored.
     */
    public void addDetectMills(String key, Long mills) {
        if (TextUtils.isEmpty(key) || mills == null) {
            return;
        }
        if (modelStatistics == null) {
            modelStatistics = new HashMap<>();
        }
        ModelStatistic statistic = modelStatistics.get(key);
        if (statistic == null) {
            statistic = new ModelStatistic();
            modelStatistics.put(key, statistic);
        }
        statistic.addDetectMills(mills);
    }

    /**
     * Returns the map itself, which is null until the first addDetectMills.
     * AlgInfo.setModelStatistics fills the averages of these same entries.
     */
    public Map<String, ModelStatistic> getModelStatistics() {
        return modelStatistics;
    }

    public void incImage_count() {
        image_count++;
    }

    public void incFreezeRate() {
        freeze_rate++;
    }

    public void incPreview_count() {
        preview_count++;
    }

    public int getBody_detect_count() {
        return body_detect_count;
    }

    public void incBody_detect_count() {
        body_detect_count++;
    }

    public int getImage_count() {
        return image_count;
    }

    private String room_record_id;

    public void setRoom_record_id(String room_record_id) {
        this.room_record_id = room_record_id;
    }

    public String getRoom_record_id() {
        return room_record_id;
    }

    public void setPhone_info(FeatureReq phone_info) {
        this.phone_info = phone_info;
    }

    public FeatureReq getPhone_info() {
        return phone_info;
    }

    public List<String> getChallenge_members() {
        return challenge_members;
    }

    public void setChallenge_members(List<String> challenge_members) {
        this.challenge_members = challenge_members;
    }

    public void setChallenge_record_id(String challenge_record_id) {
        this.challenge_record_id = challenge_record_id;
    }

    public String getChallenge_record_id() {
        return challenge_record_id;
    }

    public void setChallenge_rank_no(int challenge_rank_no) {
        this.challenge_rank_no = challenge_rank_no;
    }


    /**
     * Object.clone copies fields shallowly, so lists, maps including md5s, and ai_data are shared
     * between the clone and the original. Later adds to interactions on either one show in both.
     */
    @Override
    public Record clone() {
        try {
            return (Record) super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            // this should never happen since we're cloneable
            throw new AssertionError();
        }
    }

    /**
     * 是否向服务器上传过数据
     */
    private transient boolean isUploaded = false;

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setSchema_version(int schema_version) {
        this.schema_version = schema_version;
    }

    public int getSchema_version() {
        return schema_version;
    }

    public void setPlan_day_id_v2(String plan_day_id_v2) {
        this.plan_day_id_v2 = plan_day_id_v2;
    }

    public String getPlan_day_id_v2() {
        return plan_day_id_v2;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    private List<String> challenge_members = new ArrayList<>();
    private String challenge_record_id;
    private List<String> challenge_record_ids;
    private int challenge_rank_no;

    public void setChallenge_record_ids(List<String> challenge_record_ids) {
        this.challenge_record_ids = challenge_record_ids;
    }

    public void setBody_exam_item_id(String body_exam_item_id) {
        this.body_exam_item_id = body_exam_item_id;
    }

    public String getBody_exam_item_id() {
        return body_exam_item_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSingle_leg_count(Integer single_leg_count) {
        this.single_leg_count = single_leg_count;
    }

    public int getCanvas_height() {
        return canvas_height;
    }

    public void setCanvas_height(int canvas_height) {
        this.canvas_height = canvas_height;
    }

    public int getCanvas_width() {
        return canvas_width;
    }

    public void setCanvas_width(int canvas_width) {
        this.canvas_width = canvas_width;
    }

    /**
     * 画面高宽度
     */
    private int canvas_height;
    private int canvas_width;

    public boolean card_win;

    /**
     * Treats a null counter as zero before adding one.
     */
    public void incSingle_leg_count() {
        if (this.single_leg_count == null) {
            this.single_leg_count = 0;
        }
        this.single_leg_count += 1;
    }

    public void setDouble_success(boolean double_success) {
        this.double_success = double_success;
    }

    public void setDurian_success(boolean durian_success) {
        this.durian_success = durian_success;
    }

    public void setFantastic_success(boolean fantastic_success) {
        this.fantastic_success = fantastic_success;
    }

    public void setFrozen_success(boolean frozen_success) {
        this.frozen_success = frozen_success;
    }

    public boolean isHas_report() {
        return has_report;
    }

    public void setHas_report(boolean has_report) {
        this.has_report = has_report;
    }

    public void setSpeed_rate(Float speed_rate) {
        this.speed_rate = speed_rate;
    }

    /**
     * Creates the AiData holder lazily and keeps any fakeData already stored in it. setFakeData
     * does the same for the jump rope data.
     */
    public void setJumprope(AiDataUploadReq.AiData jumprope) {
        if (ai_data == null) {
            ai_data = new Record.AiData();
        }
        ai_data.setJumprope(jumprope);
    }

    public void setFakeData(AiDataUploadReq.FakeData fakeData) {
        if (ai_data == null) {
            ai_data = new Record.AiData();
        }
        ai_data.setFakeData(fakeData);
    }

    /**
     * Holder stored in ai_data for the jump rope payload and the fake-data payload. Record creates
     * it on the first set call.
     */
    public static class AiData {
        private AiDataUploadReq.AiData jumprope;
        private AiDataUploadReq.FakeData fakeData;

        public AiDataUploadReq.AiData getJumprope() {
            return jumprope;
        }

        public void setJumprope(AiDataUploadReq.AiData jumprope) {
            this.jumprope = jumprope;
        }

        public AiDataUploadReq.FakeData getFakeData() {
            return fakeData;
        }

        public void setFakeData(AiDataUploadReq.FakeData fakeData) {
            this.fakeData = fakeData;
        }
    }

    /**
     * A running total and count of detection times for one key. avgDetectMills stays zero until
     * AlgInfo.setModelStatistics computes it.
     */
    public static class ModelStatistic {
        //总共耗时
        private long totalDetectMills;
        //次数
        private int count;
        //每次检测耗时
        private long avgDetectMills;

        public void addDetectMills(long mills) {
            totalDetectMills += mills;
            count++;
        }
    }

    public static class AlgInfo {
        private String config;
        private String model_name;
        private ModelPara model_para;
        private Map<String, ModelStatistic> modelStatistics;

        public void setConfig(String config) {
            this.config = config;
        }

        /**
         * Stores the given map and, as a side effect, fills each entry's avgDetectMills by integer
         * division. Example: 250 ms over 3 detections gives 83. Entries with a zero count keep
         * their previous average, and the entries are the same objects the record holds.
         */
        public void setModelStatistics(Map<String, ModelStatistic> modelStatistics) {
            this.modelStatistics = modelStatistics;
            if (modelStatistics != null) {
                Collection<ModelStatistic> ms = modelStatistics.values();
                for (ModelStatistic modelStatistic : ms) {
                    if (modelStatistic.count > 0) {
                        modelStatistic.avgDetectMills =
                                modelStatistic.totalDetectMills / modelStatistic.count;
                    }
                }
            }
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setModel_para(ModelPara model_para) {
            this.model_para = model_para;
        }
    }


    /**
     * One entry per action. Counts are boxed so that zero counts can be left null by the
     * action-based setData.
     */
    public static class InteractionsBean {

        private String action_name;
        private long begin_time;
        private Long end_time;
        private Long duration;
        private Double score;
        private Long take_time;
        private Integer succ_count;
        private Integer error_count;
        private Integer fail_count;
        private Double distance;
        private List<Body> body;
        private List<ObjectModel> target_object;
        private String interaction_id;


        /**
         * Fills the entry from an action, which must be non-null: the action class's simple name
         * becomes the action name, and zero counts become null. The interaction id is set only
         * when interaction is non-null.
         */
        public void setData(Interaction interaction, Action action, Record record) {
            if (interaction != null) {
                interaction_id = interaction.getId();
            }
            this.action_name = action.getClass().getSimpleName();
            this.duration = action.getDuration();
            this.begin_time = action.getBegin_time();
            this.end_time = action.getEnd_time();
            this.score = action.getScore(record);
            // For example 85.0 becomes 8.5, and a null score is left null.
            if (action instanceof RunAction) {
                // 跑步动作的分数按 1/10 换算
                if (score != null) {
                    this.score = score / 10;
                }
            }

            this.take_time = action.getTake_time();
            this.succ_count = action.getSucc_count() == 0 ? null : action.getSucc_count();
            this.fail_count = action.getFail_count() == 0 ? null : action.getFail_count();
            this.error_count = action.getError_count() == 0 ? null : action.getError_count();
            this.distance = action.getDistance();
            this.body = action.getBody();
            this.target_object = action.getTarget_object();
        }


        /**
         * Builds an entry that ends now. A null startTime makes begin_time equal to now, so
         * take_time comes out near zero. A score of 0 leaves score null, while 7 stores 7.0, and
         * the counts are stored as given, nulls included.
         */
        public void setData(String actionName, Long startTime, Integer succCount, Integer errorCount,
                            Integer failCount, int score) {
            this.action_name = actionName;
            this.begin_time = startTime == null ? System.currentTimeMillis() : startTime;
            this.end_time = System.currentTimeMillis();
            this.take_time = end_time - begin_time;

            if (score != 0) {
                this.score = (double) score;
            }
            this.succ_count = succCount;
            this.error_count = errorCount;
            this.fail_count = failCount;


        }

        public String getAction_name() {
            return action_name;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public Double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public long getTake_time() {
            return take_time;
        }

        public void setTake_time(long take_time) {
            this.take_time = take_time;
        }

        public Integer getSucc_count() {
            return succ_count;
        }

        public void setSucc_count(int succ_count) {
            this.succ_count = succ_count;
        }

        public Integer getError_count() {
            return error_count;
        }

        public void setError_count(int error_count) {
            this.error_count = error_count;
        }

        public Integer getFail_count() {
            return fail_count;
        }

        public void setFail_count(int fail_count) {
            this.fail_count = fail_count;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public List<Body> getBody() {
            return body;
        }

        public void setBody(List<Body> body) {
            this.body = body;
        }

        public List<ObjectModel> getTarget_object() {
            return target_object;
        }

        public void setTarget_object(List<ObjectModel> target_object) {
            this.target_object = target_object;
        }

        public String getInteraction_id() {
            return interaction_id;
        }

        public void setInteraction_id(String id) {
            this.interaction_id = id;
        }
    }

    /**
     * Starts a running segment. A call made while already running after an earlier resume is
     * ignored, so the segment start does not move. The very first call, with resume_time still
     * zero, always stamps the time, even when the record was never paused.
     */
    public void onResume() {
        synchronized (this) {
            if (resume_time > 0 && !paused) {
                return;
            }
            paused = false;
            resume_time = System.currentTimeMillis();
        }
    }

    /**
     * Closes the running segment and banks its length into take_time. It is ignored when the
     * record is already paused or has ended. Example: begin 0, resume 10000 and pause 25000 add
     * 15000 ms.
     */
    public void onPause() {
        synchronized (this) {
            if (paused || end_time > 0) {
                return;
            }

            paused = true;
            pause_time = System.currentTimeMillis();
            long startTime;
            if (resume_time > 0) {
                startTime = resume_time;
            } else {
                startTime = begin_time;
            }
            LogUtils.debug(TAG, "onPause() called with: take_time = [" + take_time + "], " +
                    "begin_time = [" + begin_time + "], resume_time = [" + resume_time + "], " +
                    "pause_time = [" + pause_time + "]");
            take_time += (pause_time - startTime);
            LogUtils.debug(TAG, "onPause() called with: take_time = [" + take_time + "]");
        }
    }

    // 关键字段的摘要，用于检测数据是否被篡改
    private transient boolean tamperDetected = false;
    /**
     * Maps a field name to the MD5 of the name joined with the value's string form. Example: key
     * score with value 12.0 hashes the string score12.0.
     */
    private transient Map<String, String> md5s = new ConcurrentHashMap<>();

    public boolean isTamperDetected() {
        return tamperDetected;
    }

    /**
     * Returns true when the stored digest matches. A missing digest or a null value counts as a
     * mismatch and reports tampering. The callers here do not read the return value and go on with
     * the update.
     */
    private boolean checkMD5(String key, Object val) {
        String kvMD5 = md5s.get(key);
        if (val == null || !AppUtils.md5(key + val).equals(kvMD5)) {
            onTamperDetected(key, val);
            return false;
        }
        return true;
    }

    /**
     * Sets a sticky flag that nothing in this class clears, logs the field, and sends a
     * TamperEvent with the drill id, field name and value to the event tracker.
     */
    private void onTamperDetected(String key, Object val) {
        tamperDetected = true;
        LogUtils.debug(TAG, "tamperDetected: key = [" + key + "], value = [" + val + "]");
        EventTrackHelper.getInstance()
                .trackResult(new TamperEvent(drill_id, key, val), "TamperDetected");
    }

    private void setMD5(String key, Object val) {
        String kvMD5 = AppUtils.md5(key + val);
        md5s.put(key, kvMD5);
    }

    /**
     * Length of the current running segment only, without banked take_time, and 0 while paused. It
     * is measured from resume_time, or from begin_time before any resume.
     */
    public long getResumeDuration() {
        if (paused) {
            return 0;
        } else {
            return System.currentTimeMillis() - (resume_time <= 0 ? begin_time : resume_time);
        }
    }

    /**
     * Total running time as of nowMills: banked take_time plus the open segment. A paused or ended
     * record returns take_time unchanged.
     */
    public long getElapsedMills(final long nowMills) {
        if (paused || end_time > 0) {
            return take_time;
        } else {
            long startTime;
            if (resume_time > 0) {
                startTime = resume_time;
            } else {
                startTime = begin_time;
            }

            // A pause at or after the segment start means the segment is already banked, so
            // nothing is added; a pause before the latest resume belongs to an earlier segment.
            // Example: take_time 15000, pause 25000, resume 30000 and now 40000 returns 25000.
            if (pause_time > 0 && pause_time >= startTime) {
                return take_time;
            } else {
                return take_time + nowMills - startTime;
            }
        }
    }

    /**
     * Reports a success stamp or a begin_time that lies after the current clock. Only the first
     * such field found is reported before returning true.
     */
    public boolean checkTimeTampered() {
        if (lastHitMills > System.currentTimeMillis()) {
            onTamperDetected("lastHitMills", lastHitMills);
            return true;
        }
        if (getBegin_time() > System.currentTimeMillis()) {
            onTamperDetected("begin_time", getBegin_time());
            return true;
        }
        return false;
    }

    /**
     * Returns the end time of the last entry appended, which may itself be null. It returns null
     * when the list is null or empty.
     */
    public Long getLastInteractionEndTime() {
        if (interactions == null || interactions.size() == 0) {
            return null;
        }

        // 取最新一条互动数据
        InteractionsBean interactionsBean = (InteractionsBean) interactions.get(interactions.size() - 1);
        return interactionsBean.end_time;
    }
}
