/*
 * Holds the settings of one exercise drill as a data object: media links, timing values,
 * visibility thresholds, effect flags and one optional tuning object per exercise kind, all read
 * through getters. The nested config classes form one hierarchy rooted at DetectConfig, which
 * carries the shared detection window (queue size, minimum and maximum duration, body parts,
 * visibility floor). JumpConfig adds height thresholds and HalfJumpConfig adds a timing value.
 * Each exercise subclass replaces inherited defaults in an instance initializer, which Java runs
 * after the superclass constructor, so the most derived block wins. Only getInteraction_template,
 * the two jump-rope angle getters and WaveConfig compute anything; the rest store and return
 * values.
 */
package com.fenratia.gsport.model;

import android.graphics.RectF;

import com.fenratia.gkid.network.live.LiveCourseDetailRsp;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.WaveDetect;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Arrays;
import java.util.List;

/**
 * Extends Interaction, so a Drill is itself an Interaction and is matched by the same getId
 * comparison that getInteraction_template applies to its templates.
 */
public class Drill extends Interaction {
  /**
   * Nothing in this class writes these fields, so unless they are set by other means they hold
   * Java defaults: null for strings, 0 for the long and int values, false for the flags.
   */
  private String video_url;
  private String video_size;
  private String motion_light_url;
  private long frame_rate_duration;
  private long guide_interval_mills;
  private long screencap_frame_rate;
  private long screencap_interval;
  private int shortest_one_hit_mills;// 将这个间隔作为判定是否打击的依据
  private int firework_trigger_count_1;
  private int firework_trigger_count_2;
  private int firework_trigger_count_3;
  private float firework_trigger_rate_2;
  private int record_succ_count;

  /**
   * Read-only here; no setter exists for record_succ_count, so it stays 0 unless filled from
   * outside the shown methods.
   */
  public int getRecord_succ_count() {
    return record_succ_count;
  }

  /**
   * Boxed Double rather than double, so it is null until setScore_duration_ts is called; a caller
   * that unboxes it must check for null first.
   */
  private Double score_duration_ts;// 每次记分的时间间隔

  public Double getScore_duration_ts() {
    return score_duration_ts;
  }

  private float multi_body_trigger_rate;// 多人场景下，每个人触发打击的频率
  private boolean heart_effect;// 打击对象是否需要爱心
  /**
   * These visibility thresholds have no initializer and therefore read 0.0 when never set, unlike
   * DetectConfig.bodyVisible, which starts at 0.2.
   */
  private float ball_visible;
  private float body_drill_visible;
  private float ball_align_visible;
  private float min_head_visible;
  private float min_head_visible_situp;
  private float min_foot_visible;
  private float body_average_visible;
  private float body_average_visible_situp;
  private float body_average_visible_cent_move;
  private float body_align_visible;
  private float body_align_visible_cent_move;
  /**
   * Each per-exercise config below is null until assigned, so every getter for one of them may
   * return null and callers must check before reading thresholds from it.
   */
  private JumpingJackConfig jumping_jack_config;
  private SquatConfig squatConfig;
  private SquatJacksConfig squat_jacks_config;
  private String target_parse;
  /**
   * Kept under its name as written; the list is stored and returned as the same reference by its
   * getter and setter.
   */
  private List<Integer> rythum_at_parse;
  private List<Integer> count_per_min_split;
  // 图片数量
  private int ai_image_num;
  /**
   * Searched in order by getInteraction_template; the getter and setter hand out and take the list
   * reference itself, so changes made through either are seen by both.
   */
  private List<Interaction> interaction_templates;
  private PushUpConfig push_up_config;
  private KneelingPushUpConfig kneeling_push_up_config;
  private JumpRopeConfig jump_rope_config;
  private PullUpConfig pull_up_config;
  private FootballConfig football_config;
  private boolean fire_crackers;// 爆竹
  private boolean moon_cake;// 月饼
  private LiveCourseDetailRsp.CourseDetailBean livesBean;
  /**
   * Public and without accessors, so callers read and write it directly; it starts at 0.
   */
  public int need_non_stand_game;
  private RunConfig run_config;
  private boolean is_basketball;// 普通篮球
  private int min_light_strength;// 最小光照度
  /**
   * The only top-level fields with non-zero initial values: a 540 by 960 key-frame size, taller
   * than it is wide, used whenever nothing else is assigned.
   */
  private int key_frame_video_width = 540;
  private int key_frame_video_height = 960;
  /**
   * Typed as TrackConfig, whose initializer turns off the body-center wave mode and drops
   * min_duration to 0.
   */
  private TrackConfig tableTennisConfig;
  /**
   * RectF is mutable, and the getter returns this very instance, so a caller that changes it
   * changes the Drill's own rectangle.
   */
  private RectF tableRect;
  public RectF getTableRect() {
    return tableRect;
  }

  private ModelPara model_para;
  private String key_frame_url;
  private int combo_to_color;
  private float body_replace_visible;
  private float body_replace_visible_situp;
  /**
   * Typed as Gson's LinkedTreeMap, which keeps insertion order; the getter returns the live map,
   * and a missing key gives a null Float, so unboxing a lookup needs a null check.
   */
  private LinkedTreeMap<String, Float> body_visible;
  /**
   * Boxed Integer, so "no maximum" is represented by null; setMax_score accepts null as well.
   */
  private Integer max_score;
  private StandOneFootConfig standOneFootConfig;
  private MoveConfig moveConfig;
  private StandAndReachConfig standAndReachConfig;
  private boolean android_close_unity_video;
  /**
   * Raw values; their getters swap in fallbacks whenever the stored angle is zero or negative.
   */
  private float jump_rope_max_angle;
  private float jump_rope_min_angle;
  private SitupConfig sit_up_config;

  private SparrowConfig sparrowConfig;

  private CrunchesConfig crunchesConfig;

  private LyingLegRaiseConfig lyingLegRaiseConfig;

  private LungeConfig lungeConfig;

  public int getAi_image_num() {
    return ai_image_num;
  }

  public float getBall_align_visible() {
    return ball_align_visible;
  }

  public float getBall_visible() {
    return ball_visible;
  }

  public float getBody_align_visible() {
    return body_align_visible;
  }

  public float getBody_align_visible_cent_move() {
    return body_align_visible_cent_move;
  }

  public float getBody_average_visible() {
    return body_average_visible;
  }

  public float getBody_average_visible_cent_move() {
    return body_average_visible_cent_move;
  }

  public float getBody_average_visible_situp() {
    return body_average_visible_situp;
  }

  public float getBody_drill_visible() {
    return body_drill_visible;
  }

  public float getBody_replace_visible() {
    return body_replace_visible;
  }

  public float getBody_replace_visible_situp() {
    return body_replace_visible_situp;
  }

  public LinkedTreeMap<String, Float> getBody_visible() {
    return body_visible;
  }

  public int getCombo_to_color() {
    return combo_to_color;
  }

  public List<Integer> getCount_per_min_split() {
    return count_per_min_split;
  }

  public CrunchesConfig getCrunchesConfig() {
    return crunchesConfig;
  }

  public int getFirework_trigger_count_1() {
    return firework_trigger_count_1;
  }

  public int getFirework_trigger_count_2() {
    return firework_trigger_count_2;
  }

  public int getFirework_trigger_count_3() {
    return firework_trigger_count_3;
  }

  public float getFirework_trigger_rate_2() {
    return firework_trigger_rate_2;
  }

  public FootballConfig getFootball_config() {
    return football_config;
  }

  public long getFrame_rate_duration() {
    return frame_rate_duration;
  }

  public long getGuide_interval_mills() {
    return guide_interval_mills;
  }

  /**
   * Walks the template list front to back and returns the first Interaction whose getId equals id,
   * so with duplicate ids the earliest entry wins. Returns null when the list is null, when id is
   * null, or when nothing matches. Because the comparison is id.equals(...), a template whose own
   * id is null never matches.
   */
  public Interaction getInteraction_template(String id) {
    if (interaction_templates != null && id != null) {
      for (Interaction interaction : interaction_templates) {
        if (id.equals(interaction.getId())) {
          return interaction;
        }
      }
    }
    return null;
  }

  public List<Interaction> getInteraction_templates() {
    return interaction_templates;
  }

  public JumpRopeConfig getJump_rope_config() {
    return jump_rope_config;
  }

  /**
   * Treats any non-positive stored value as unset: a stored 0 (the default) gives 120, a stored -5
   * also gives 120, and a stored 95 gives 95.
   */
  public float getJump_rope_max_angle() {
    if (jump_rope_max_angle <= 0) {
      return 120;
    }
    return jump_rope_max_angle;
  }

  /**
   * Same rule as the maximum with a fallback of 70: a stored 0 gives 70 and a stored 80 gives 80.
   * The two fallbacks are applied independently of each other.
   */
  public float getJump_rope_min_angle() {
    if (jump_rope_min_angle <= 0) {
      return 70;
    }
    return jump_rope_min_angle;
  }

  public JumpingJackConfig getJumping_jack_config() {
    return jumping_jack_config;
  }

  public String getKey_frame_url() {
    return key_frame_url;
  }

  public int getKey_frame_video_height() {
    return key_frame_video_height;
  }

  public int getKey_frame_video_width() {
    return key_frame_video_width;
  }

  public KneelingPushUpConfig getKneeling_push_up_config() {
    return kneeling_push_up_config;
  }

  public LiveCourseDetailRsp.CourseDetailBean getLivesBean() {
    return livesBean;
  }

  public LungeConfig getLungeConfig() {
    return lungeConfig;
  }

  public LyingLegRaiseConfig getLyingLegRaiseConfig() {
    return lyingLegRaiseConfig;
  }

  public Integer getMax_score() {
    return max_score;
  }

  public float getMin_foot_visible() {
    return min_foot_visible;
  }

  public float getMin_head_visible() {
    return min_head_visible;
  }

  public float getMin_head_visible_situp() {
    return min_head_visible_situp;
  }

  public int getMin_light_strength() {
    return min_light_strength;
  }

  public ModelPara getModelPara() {
    return model_para;
  }

  public String getMotionLightUrl() {
    return motion_light_url;
  }

  public MoveConfig getMoveConfig() {
    return moveConfig;
  }

  public float getMulti_body_trigger_rate() {
    return multi_body_trigger_rate;
  }

  public PullUpConfig getPull_up_config() {
    return pull_up_config;
  }

  public PushUpConfig getPush_up_config() {
    return push_up_config;
  }

  public RunConfig getRun_config() {
    return run_config;
  }

  public List<Integer> getRythum_at_parse() {
    return rythum_at_parse;
  }

  public long getScreencap_frame_rate() {
    return screencap_frame_rate;
  }

  public long getScreencap_interval() {
    return screencap_interval;
  }

  public int getShortest_one_hit_mills() {
    return shortest_one_hit_mills;
  }

  public SitupConfig getSit_up_config() {
    return sit_up_config;
  }

  public SparrowConfig getSparrowConfig() {
    return sparrowConfig;
  }

  public SquatConfig getSquatConfig() {
    return squatConfig;
  }

  public SquatJacksConfig getSquat_jacks_config() {
    return squat_jacks_config;
  }

  public StandAndReachConfig getStandAndReachConfig() {
    return standAndReachConfig;
  }

  public StandOneFootConfig getStandOneFootConfig() {
    return standOneFootConfig;
  }

  public TrackConfig getTableTennisConfig() {
    return tableTennisConfig;
  }

  public String getTarget_parse() {
    return target_parse;
  }

  public String getVideo_size() {
    return video_size;
  }

  public String getVideo_url() {
    return video_url;
  }

  public boolean isAndroid_close_unity_video() {
    return android_close_unity_video;
  }

  public boolean isFire_crackers() {
    return fire_crackers;
  }

  public boolean isHeart_effect() {
    return heart_effect;
  }

  public boolean isIs_basketball() {
    return is_basketball;
  }

  public boolean isMoon_cake() {
    return moon_cake;
  }

  /**
   * Setters exist only for these seven fields; every other top-level field is only read within
   * this class.
   */
  public void setCount_per_min_split(List<Integer> count_per_min_split) {
    this.count_per_min_split = count_per_min_split;
  }

  public void setInteraction_templates(List<Interaction> interaction_templates) {
    this.interaction_templates = interaction_templates;
  }

  public void setIs_basketball(boolean is_basketball) {
    this.is_basketball = is_basketball;
  }

  public void setMax_score(Integer max_score) {
    this.max_score = max_score;
  }

  public void setRythum_at_parse(List<Integer> rythum_at_parse) {
    this.rythum_at_parse = rythum_at_parse;
  }

  public void setScore_duration_ts(Double score_duration_ts) {
    this.score_duration_ts = score_duration_ts;
  }

  public void setTarget_parse(String target_parse) {
    this.target_parse = target_parse;
  }

  /**
   * Base for every exercise that uses moveToEndMills; it keeps all JumpConfig and DetectConfig
   * defaults and only adds the 1000 ms value, which has a getter but no setter.
   */
  public static class HalfJumpConfig extends JumpConfig {
    // 下肢需要移动到胯部以下的时间
    protected long moveToEndMills = 1000;

    public long getMoveToEndMills() {
      return moveToEndMills;
    }
  }

  /**
   * Shared detection settings: a 30-entry queue, a 200 to 600 duration window, body-center mode on
   * and a 0.2 visibility floor, with bodyIndex and bodyIndexs null. The fields are protected so
   * that subclass initializers can overwrite them before any caller sees the object.
   */
  public static class DetectConfig {
    protected int queue_size = 30;// 队列保存条数
    protected HumanResult.BodyIndex bodyIndex;// 主要关注的身体部位
    protected int min_duration = 200; // 正向和反向最小持续时间
    protected int max_duration = 600; // 正向和反向最大持续时间
    protected boolean isMainBodyCenter = true;// 是否以身体中心作为波动判定参数
    /**
     * Null unless a subclass or setBodyIndexs fills it; CrunchesConfig is the only shown class
     * that sets it.
     */
    protected List<HumanResult.BodyIndex> bodyIndexs;
    protected boolean isLying;
    protected boolean isFullBody;
    /** 基础可见性低于该值则不判定 */
    protected float bodyVisible = 0.2f;

    public HumanResult.BodyIndex getBodyIndex() {
      return bodyIndex;
    }

    public List<HumanResult.BodyIndex> getBodyIndexs() {
      return bodyIndexs;
    }

    public float getBodyVisible() {
      return bodyVisible;
    }

    public int getMax_duration() {
      return max_duration;
    }

    public int getMin_duration() {
      return min_duration;
    }

    public int getQueue_size() {
      return queue_size;
    }

    public boolean isFullBody() {
      return isFullBody;
    }

    public boolean isLying() {
      return isLying;
    }

    public boolean isMainBodyCenter() {
      return isMainBodyCenter;
    }

    /**
     * Returns this so calls can be chained, but the return type is DetectConfig. On a subclass,
     * call the subclass-specific setters first: new
     * HitBallConfig().setBall_visible(0.3f).setQueue_size(10) compiles, whereas the reverse order
     * does not.
     */
    public DetectConfig setBodyIndex(HumanResult.BodyIndex bodyIndex) {
      this.bodyIndex = bodyIndex;
      return this;
    }

    public void setBodyIndexs(List<HumanResult.BodyIndex> bodyIndexs) {
      this.bodyIndexs = bodyIndexs;
    }

    public DetectConfig setBodyVisible(float bodyVisible) {
      this.bodyVisible = bodyVisible;
      return this;
    }

    public void setFullBody(boolean fullBody) {
      isFullBody = fullBody;
    }

    public void setLying(boolean lying) {
      isLying = lying;
    }

    public void setMainBodyCenter(boolean mainBodyCenter) {
      isMainBodyCenter = mainBodyCenter;
    }

    public DetectConfig setMax_duration(int max_duration) {
      this.max_duration = max_duration;
      return this;
    }

    /**
     * Unlike the setters next to it, this one returns void and cannot be chained. The value is
     * stored as given and is not compared with max_duration here.
     */
    public void setMin_duration(int min_duration) {
      this.min_duration = min_duration;
    }

    public DetectConfig setQueue_size(int queue_size) {
      this.queue_size = queue_size;
      return this;
    }
  }

  /**
   * Constant names are lower case, so name() and valueOf use exactly "single", "battle" and
   * "challenge", and ordinals run 0, 1, 2 in that order.
   */
  public enum DrillMode {
    single, battle, challenge,
  }

  /**
   * Groups one HitBallConfig per limb; all four are null until their setters are called, so
   * callers must check each limb separately.
   */
  public static class FootballConfig {
    private HitBallConfig leftFootConfig;
    private HitBallConfig leftHandConfig;
    private HitBallConfig rightFootConfig;
    private HitBallConfig rightHandConfig;

    public HitBallConfig getLeftFootConfig() {
      return leftFootConfig;
    }

    public HitBallConfig getLeftHandConfig() {
      return leftHandConfig;
    }

    public HitBallConfig getRightFootConfig() {
      return rightFootConfig;
    }

    public HitBallConfig getRightHandConfig() {
      return rightHandConfig;
    }

    public void setLeftFootConfig(HitBallConfig leftFootConfig) {
      this.leftFootConfig = leftFootConfig;
    }

    public void setLeftHandConfig(HitBallConfig leftHandConfig) {
      this.leftHandConfig = leftHandConfig;
    }

    public void setRightFootConfig(HitBallConfig rightFootConfig) {
      this.rightFootConfig = rightFootConfig;
    }

    public void setRightHandConfig(HitBallConfig rightHandConfig) {
      this.rightHandConfig = rightHandConfig;
    }
  }

  /**
   * Ball-hit detection for a single limb. Its ball_visible is a separate field from Drill's own
   * ball_visible and starts at 0.2 instead of 0.
   */
  public static class HitBallConfig extends DetectConfig {
    private float ball_visible = 0.2f;// 球识别可见性阈值
    private float hit_body_height = 0.1f;// 打击阈值(球的位移与人体高度的比率)

    {
      // This initializer runs after DetectConfig's field initializers, so the result is a 15-entry
      // queue, a 200 to 500 duration window, body-center mode off and full-body mode on, while
      // bodyVisible stays at 0.2.
      queue_size = 15;
      max_duration = 500;
      isMainBodyCenter = false;
      isFullBody = true;
    }

    public float getBall_visible() {
      return ball_visible;
    }

    public float getHit_body_height() {
      return hit_body_height;
    }

    /**
     * Returns HitBallConfig, so these two setters can be chained ahead of the DetectConfig setters
     * without losing the subclass type.
     */
    public HitBallConfig setBall_visible(float ball_visible) {
      this.ball_visible = ball_visible;
      return this;
    }

    public HitBallConfig setHit_body_height(float hit_body_height) {
      this.hit_body_height = hit_body_height;
      return this;
    }
  }

  /**
   * Adds no initializer, so it keeps JumpConfig's thresholds and DetectConfig's 30-entry, 200 to
   * 600 window. Its two foot-to-shoulder ratios have getters only.
   */
  public static class JumpingJackConfig extends JumpConfig {
    // 打开的最小脚部距离
    private float open_foot_to_shoulder = 1f;
    // 关闭的最大脚部距离
    private float close_foot_to_shoulder = 0.8f;

    public float getClose_foot_to_shoulder() {
      return close_foot_to_shoulder;
    }

    public float getOpen_foot_to_shoulder() {
      return open_foot_to_shoulder;
    }
  }

  /**
   * Height thresholds are fractions: 0.04 means 4 percent of body height. Only setJump_body_height
   * can be chained, and it returns JumpConfig.
   */
  public static class JumpConfig extends DetectConfig {
    // 正向跳跃阈值(跳跃高度)
    protected float jump_body_height = 0.04f;
    // 正向跳跃双向移动比率
    protected float jump_second_to_first = 0.5f;
    // 半跳阈值(跳跃高度)
    protected float half_jump_body_height = 0.06f;
    // 支撑腿移动阈值
    protected float foot_move_body_height = 0.05f;

    public float getFoot_move_body_height() {
      return foot_move_body_height;
    }

    public float getHalf_jump_body_height() {
      return half_jump_body_height;
    }

    public float getJump_body_height() {
      return jump_body_height;
    }

    public float getJump_second_to_first() {
      return jump_second_to_first;
    }

    public void setFoot_move_body_height(float foot_move_body_height) {
      this.foot_move_body_height = foot_move_body_height;
    }

    public void setHalf_jump_body_height(float half_jump_body_height) {
      this.half_jump_body_height = half_jump_body_height;
    }

    public JumpConfig setJump_body_height(float jump_body_height) {
      this.jump_body_height = jump_body_height;
      return this;
    }
  }

  /**
   * One JumpConfig per foot, each null until set. The rope angle limits live on Drill itself, not
   * here.
   */
  public static class JumpRopeConfig {
    private JumpConfig leftFootConfig;
    private JumpConfig rightFootConfig;

    public JumpConfig getLeftFootConfig() {
      return leftFootConfig;
    }

    public JumpConfig getRightFootConfig() {
      return rightFootConfig;
    }

    public void setLeftFootConfig(JumpConfig leftFootConfig) {
      this.leftFootConfig = leftFootConfig;
    }

    public void setRightFootConfig(JumpConfig rightFootConfig) {
      this.rightFootConfig = rightFootConfig;
    }
  }

  /**
   * Runs after PushUpConfig's initializer and overrides five values: bodyAngle 130 to 120,
   * startBodyUpAngleMin 75 to 65, endBodyUpAngleMin 60 to 50, shoulderToButtocksMin 0.5 to 0.7 and
   * buttocksToShoulderMin 0.33 to 0.2. The 60-entry queue, the 300 to 2000 window and isLying true
   * are inherited unchanged.
   */
  public static class KneelingPushUpConfig extends PushUpConfig {
    {bodyAngle = 120.0f;
    startBodyUpAngleMin = 65.0f;
    endBodyUpAngleMin = 50.0f;
    shoulderToButtocksMin = 0.7f;
    buttocksToShoulderMin = 0.2f;
  }}

  /**
   * Extends JumpConfig directly, not HalfJumpConfig, so it has no moveToEndMills. Its angle and
   * distance fields have getters only, so their defaults cannot be changed from outside the class.
   */
  public static class LungeConfig extends JumpConfig {
    // 膝盖弯最小角度
    private float kneelFootAngleMin = 60f;
    // 膝盖弯最大角度
    private float kneelFootAngleMax = 120f;
    // 站立腿对膝盖最大角度
    private float standFootAngleMax = 30f;
    private float legAngle = 110f;
    private float thighAngle = 60f;
    // 两脚之间的距离/肩膀的距离
    private float footDistanceRate = 0.2f;

    {
      // Widens the base window from 200 to 600 up to 300 to 2000 and doubles the queue to 60,
      // while raising the jump thresholds well above JumpConfig's 0.04 and 0.06.
      queue_size = 60;
      min_duration = 300;
      max_duration = 2000;
      jump_body_height = 0.2f;
      jump_second_to_first = 0.7f;
      half_jump_body_height = 0.3f;
    }

    public float getFootDistanceRate() {
      return footDistanceRate;
    }

    public float getKneelFootAngleMax() {
      return kneelFootAngleMax;
    }

    public float getKneelFootAngleMin() {
      return kneelFootAngleMin;
    }

    public float getLegAngle() {
      return legAngle;
    }

    public float getStandFootAngleMax() {
      return standFootAngleMax;
    }

    public float getThighAngle() {
      return thighAngle;
    }
  }

  /** 卷腹 */
  public static class CrunchesConfig extends PushUpConfig {
    {jump_body_height = 0.1f;
    // This block runs after PushUpConfig's, so crunches lower both jump heights from 0.15 to 0.1,
    // turn off body-center mode and relax the start and end angle minimums to 60 and 40. The
    // queue, the duration window and isLying true are inherited from PushUpConfig.
    half_jump_body_height = 0.1f;
    isMainBodyCenter = false;
    startBodyUpAngleMin = 60.0f;
    endBodyUpAngleMin = 40.0f;
    // Arrays.asList returns a fixed-size list, so set works on it but add or remove throw
    // UnsupportedOperationException; replace it through setBodyIndexs if its size must change.
    bodyIndexs = Arrays.asList(HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder);
  }}

  /**
   * Like PushUpConfig it sets isLying true, but it extends HalfJumpConfig directly and keeps none
   * of the push-up angles. Its window of 250 to 2000 with a 60-entry queue differs from the
   * push-up window of 300 to 2000.
   */
  public static class LyingLegRaiseConfig extends HalfJumpConfig {
    {queue_size = 60;
    min_duration = 250;
    max_duration = 2000;
    jump_body_height = 0.3f;
    jump_second_to_first = 0.7f;
    half_jump_body_height = 0.3f;
    isMainBodyCenter = false;
    isLying = true;
  }}

  /**
   * Adds no initializer, so its detection window stays at DetectConfig's defaults. The show
   * timings are symmetric at 800 each, while the tolerances are not: 200 early against 600 late.
   * All setters are void and cannot be chained.
   */
  public static class MoveConfig extends DetectConfig {
    // 提早出现的毫秒
    private int earlyShowMills = 800;
    // 延迟出现的毫秒
    private int delayShowMills = 800;
    // 提前靶环损失毫秒数的误差允许(毫秒
    private int earlyMills = 200;
    // 延迟靶环损失毫秒数的误差允许(毫秒
    private int delayMills = 600;
    // 表示符合条件的最小值
    private float minScore = 0.045f;
    // 固定偏大或者偏小的数据
    private float deltaScore = 0.0f;
    // 表示符合条件的最大值
    private float maxScore = 0.1f;
    // 达成定义的阈值
    private float completeThreshold = 80f;

    public float getCompleteThreshold() {
      return completeThreshold;
    }

    public int getDelayMills() {
      return delayMills;
    }

    public int getDelayShowMills() {
      return delayShowMills;
    }

    public float getDeltaScore() {
      return deltaScore;
    }

    public int getEarlyMills() {
      return earlyMills;
    }

    public int getEarlyShowMills() {
      return earlyShowMills;
    }

    public float getMaxScore() {
      return maxScore;
    }

    public float getMinScore() {
      return minScore;
    }

    public void setCompleteThreshold(float completeThreshold) {
      this.completeThreshold = completeThreshold;
    }

    public void setDelayMills(int delayMills) {
      this.delayMills = delayMills;
    }

    public void setDelayShowMills(int delayShowMills) {
      this.delayShowMills = delayShowMills;
    }

    public void setDeltaScore(float deltaScore) {
      this.deltaScore = deltaScore;
    }

    public void setEarlyMills(int earlyMills) {
      this.earlyMills = earlyMills;
    }

    public void setEarlyShowMills(int earlyShowMills) {
      this.earlyShowMills = earlyShowMills;
    }

    public void setMaxScore(float maxScore) {
      this.maxScore = maxScore;
    }

    public void setMinScore(float minScore) {
      this.minScore = minScore;
    }
  }

  /**
   * Has the largest queue (120) and the longest max_duration (4000) of the shown configs.
   * hand_move_body_height has a getter only, so it stays 0.08.
   */
  public static class PullUpConfig extends HalfJumpConfig {
    protected float hand_move_body_height = 0.08f;

    {queue_size = 120;
    // The window grows from the base 200 to 600 to 300 to 4000, and foot_move_body_height rises
    // from 0.05 to 0.1.
    min_duration = 300;
    max_duration = 4000;
    jump_body_height = 0.2f;
    jump_second_to_first = 0.7f;
    half_jump_body_height = 0.3f;
    foot_move_body_height = 0.1f;
  }

    public float getHand_move_body_height() {
      return hand_move_body_height;
    }
  }

  /**
   * Its initializer sets isLying true, and both KneelingPushUpConfig and CrunchesConfig inherit
   * that along with the 60-entry queue. The angle fields are protected so that those subclasses
   * can overwrite them.
   */
  public static class PushUpConfig extends HalfJumpConfig {
    // body夹角
    protected float bodyAngle = 130f;
    // 开始状态上身夹角
    protected float startBodyUpAngleMin = 75f;
    // 开始状态上身夹角
    protected float startBodyUpAngleMax = 120f;
    // 结束状态上身夹角(越小越难)
    protected float endBodyUpAngleMin = 60f;
    // 结束状态上身夹角(越大越难)
    protected float endBodyUpAngleMax = 105f;
    // 肩膀到腰，腰到捏的比率
    protected float shoulderToButtocksMin = 0.5f;
    // 屁股和肩膀的距离，越小要求越大

    protected float buttocksToShoulderMin = 0.33f;

    {queue_size = 60;
    // Field initializers and this block run in source order after HalfJumpConfig's setup, which
    // turns the base window of 200 to 600 into 300 to 2000.
    min_duration = 300;
    max_duration = 2000;
    jump_body_height = 0.15f;
    jump_second_to_first = 0.7f;
    half_jump_body_height = 0.15f;
    isLying = true;
  }

    public float getBodyAngle() {
      return bodyAngle;
    }

    public float getButtocksToShoulderMin() {
      return buttocksToShoulderMin;
    }

    public float getEndBodyUpAngleMax() {
      return endBodyUpAngleMax;
    }

    public float getEndBodyUpAngleMin() {
      return endBodyUpAngleMin;
    }

    public float getShoulderToButtocksMin() {
      return shoulderToButtocksMin;
    }

    public float getStartBodyUpAngleMax() {
      return startBodyUpAngleMax;
    }

    public float getStartBodyUpAngleMin() {
      return startBodyUpAngleMin;
    }
  }

  /**
   * One JumpConfig each for the main body and the two feet, all null until their setters are
   * called.
   */
  public static class RunConfig {
    // 主身体
    private JumpConfig mainBodyConfig;
    // 左脚
    private JumpConfig leftFootConfig;
    // 右脚
    private JumpConfig rightFootConfig;

    public JumpConfig getLeftFootConfig() {
      return leftFootConfig;
    }

    public JumpConfig getMainBodyConfig() {
      return mainBodyConfig;
    }

    public JumpConfig getRightFootConfig() {
      return rightFootConfig;
    }

    public void setLeftFootConfig(JumpConfig leftFootConfig) {
      this.leftFootConfig = leftFootConfig;
    }

    public void setMainBodyConfig(JumpConfig mainBodyConfig) {
      this.mainBodyConfig = mainBodyConfig;
    }

    public void setRightFootConfig(JumpConfig rightFootConfig) {
      this.rightFootConfig = rightFootConfig;
    }
  }

  /**
   * Has no initializer block, so it keeps the base 30-entry queue, the 200 to 600 window,
   * JumpConfig's heights and the 1000 ms moveToEndMills. Every sit-up-specific value has a void
   * setter.
   */
  public static class SitupConfig extends HalfJumpConfig {
    // 卷腹腰部角度
    protected float situpAngle = 85f;
    protected float situpBodyAbsoluteAngle = 40f;
    protected float layAngle = 120f;
    /**
     * These three interval values are floats even though they hold whole-number defaults (250, 60
     * and 60).
     */
    protected float minScoreInterval = 250;
    protected float dynamicScoreIntervalBase = 60; // 当卷腹时，分数时间间隔
    protected float minCheckInterval = 60;
    // 卷腹胯角度
    protected float situpHipAngle = 90f;
    // 躺起胯角度
    protected float layHipAngle = 150;
    // 躺起膝盖角度
    protected float layKneeAngle = 15;
    // 躺下的腰部胯部加大角度
    protected float validBodyHipAngle = 15f;
    // 躺下的肩部胸部加大角度
    protected float validBodyShoulderAngle = 60f;
    // 躺下的手部放在腿部的间距
    protected float validHipKneeDisRatio = 0.7f;
    // 躺下的肩部放在腰部的间距
    protected float validShoulderHipDisRatio = 0.7f;
    // 躺下的大腿身高比率
    protected float validThighBodyRatio = 0.5f;
    protected boolean checkHeadDirect = true;// 检查头部是否在小腿中间

    public float getDynamicScoreIntervalBase() {
      return dynamicScoreIntervalBase;
    }

    public float getLayAngle() {
      return layAngle;
    }

    public float getLayHipAngle() {
      return layHipAngle;
    }

    public float getLayKneeAngle() {
      return layKneeAngle;
    }

    public float getMinCheckInterval() {
      return minCheckInterval;
    }

    public float getMinScoreInterval() {
      return minScoreInterval;
    }

    public float getSitupAngle() {
      return situpAngle;
    }

    public float getSitupBodyAbsoluteAngle() {
      return situpBodyAbsoluteAngle;
    }

    public float getSitupHipAngle() {
      return situpHipAngle;
    }

    public float getValidBodyHipAngle() {
      return validBodyHipAngle;
    }

    public float getValidBodyShoulderAngle() {
      return validBodyShoulderAngle;
    }

    public float getValidHipKneeDisRatio() {
      return validHipKneeDisRatio;
    }

    public float getValidShoulderHipDisRatio() {
      return validShoulderHipDisRatio;
    }

    public float getValidThighBodyRatio() {
      return validThighBodyRatio;
    }

    public boolean isCheckHeadDirect() {
      return checkHeadDirect;
    }

    public void setCheckHeadDirect(boolean checkHeadDirect) {
      this.checkHeadDirect = checkHeadDirect;
    }

    public void setDynamicScoreIntervalBase(float dynamicScoreIntervalBase) {
      this.dynamicScoreIntervalBase = dynamicScoreIntervalBase;
    }

    public void setLayAngle(float layAngle) {
      this.layAngle = layAngle;
    }

    public void setLayHipAngle(float layHipAngle) {
      this.layHipAngle = layHipAngle;
    }

    public void setLayKneeAngle(float layKneeAngle) {
      this.layKneeAngle = layKneeAngle;
    }

    public void setMinCheckInterval(float minCheckInterval) {
      this.minCheckInterval = minCheckInterval;
    }

    public void setMinScoreInterval(float minScoreInterval) {
      this.minScoreInterval = minScoreInterval;
    }

    public void setSitupAngle(float situpAngle) {
      this.situpAngle = situpAngle;
    }

    public void setSitupBodyAbsoluteAngle(float situpBodyAbsoluteAngle) {
      this.situpBodyAbsoluteAngle = situpBodyAbsoluteAngle;
    }

    public void setSitupHipAngle(float situpHipAngle) {
      this.situpHipAngle = situpHipAngle;
    }

    public void setValidBodyHipAngle(float validBodyHipAngle) {
      this.validBodyHipAngle = validBodyHipAngle;
    }

    public void setValidBodyShoulderAngle(float validBodyShoulderAngle) {
      this.validBodyShoulderAngle = validBodyShoulderAngle;
    }

    public void setValidHipKneeDisRatio(float validHipKneeDisRatio) {
      this.validHipKneeDisRatio = validHipKneeDisRatio;
    }

    public void setValidShoulderHipDisRatio(float validShoulderHipDisRatio) {
      this.validShoulderHipDisRatio = validShoulderHipDisRatio;
    }

    public void setValidThighBodyRatio(float validThighBodyRatio) {
      this.validThighBodyRatio = validThighBodyRatio;
    }
  }

  /**
   * Its min_duration of 800 is the highest of the shown configs, and it leaves the jump thresholds
   * out entirely by extending DetectConfig directly.
   */
  public static class SparrowConfig extends DetectConfig {
    // 双腿合并的角度
    private int minLegAngle = 45;

    {queue_size = 60;
    min_duration = 800;
    max_duration = 2000;
  }

    public int getMinLegAngle() {
      return minLegAngle;
    }
  }

  /**
   * The initializer block sits after the getters, but Java still runs it at construction, in
   * source order with the field initializers. It also turns full-body mode on.
   */
  public static class SquatConfig extends HalfJumpConfig {
    // 蹲起臀部与膝盖高度的比率
    protected float squat_rate = 0.8f;
    // 大腿和小腿的比率，代表位置
    protected float leg_to_shank_rate = 1.5f;

    public float getLeg_to_shank_rate() {
      return leg_to_shank_rate;
    }

    public float getSquat_rate() {
      return squat_rate;
    }

    {queue_size = 60;
    min_duration = 300;
    max_duration = 2000;
    jump_body_height = 0.15f;
    jump_second_to_first = 0.8f;
    half_jump_body_height = 0.22f;
    isFullBody = true;
  }
  }

  /**
   * Shares squat_rate and leg_to_shank_rate defaults with SquatConfig but declares its own fields,
   * because the two classes do not inherit from each other.
   */
  public static class SquatJacksConfig extends HalfJumpConfig {
    protected float squat_rate = 0.8f;
    protected float jack_rate = 0.85f;
    // 大腿和小腿的比率，代表位置
    protected float leg_to_shank_rate = 1.5f;

    public float getJack_rate() {
      return jack_rate;
    }

    public float getLeg_to_shank_rate() {
      return leg_to_shank_rate;
    }

    public float getSquat_rate() {
      return squat_rate;
    }

    {queue_size = 60;
    // Besides the window of 300 to 2000 and the 60-entry queue, this block raises
    // foot_move_body_height from the JumpConfig default of 0.05 to 0.08.
    min_duration = 300;
    max_duration = 2000;
    jump_body_height = 0.2f;
    jump_second_to_first = 0.7f;
    half_jump_body_height = 0.3f;
    foot_move_body_height = 0.08f;
  }
  }

  /**
   * Its queue_size assignment repeats the base value of 30; only the window changes, to 500 to
   * 1000.
   */
  public static class StandAndReachConfig extends DetectConfig {
    // 腿
    private float minLegAngle = 160f;
    // 腿/小腿
    private float maxCalfAngle = 15f;

    {queue_size = 30;
    min_duration = 500;
    max_duration = 1000;
  }

    public float getMaxCalfAngle() {
      return maxCalfAngle;
    }

    public float getMinLegAngle() {
      return minLegAngle;
    }
  }

  /**
   * Adds no fields and changes only the duration window, to 500 to 1000.
   */
  public static class StandOneFootConfig extends DetectConfig {
    {queue_size = 30;
    min_duration = 500;
    max_duration = 1000;
  }
  }

  /**
   * The only shown config that sets min_duration to 0; it also turns off body-center mode and
   * keeps a 30-entry queue with a 500 maximum.
   */
  public static class TrackConfig extends DetectConfig {
    {isMainBodyCenter = false;
    queue_size = 30;
    min_duration = 0;// 特殊运动需要用到
    max_duration = 500;
  }}

  /**
   * Wave thresholds scale with body size. maxWaveHeight and waveDirection are public and mutable,
   * and waveDirection starts at -1, the same value as WaveDirection.negative.
   */
  public static class WaveConfig extends DetectConfig {
    protected float wave_body_ratio = 0.1f;
    protected float wave_second_to_first = 0.5f;
    public float maxWaveHeight = 0f;
    public int waveDirection = -1;

    /**
     * Ignores its argument and returns the public field, which is 0 unless a caller assigns it.
     */
    public float getMaxWaveHeight(WaveDetect.WaveInfo waveInfo) {
      return maxWaveHeight;
    }

    /**
     * Scales the first wave sample's main-body height by wave_body_ratio: a height of 500 with the
     * default 0.1 gives 50. Both waveInfo and its first entry must be non-null, because both are
     * dereferenced.
     */
    public float getMinWaveHeight(WaveDetect.WaveInfo waveInfo) {
      return waveInfo.getFirst().getMainBodyHeight() * wave_body_ratio;
    }

    /**
     * Returns the shoulder-center y coordinate, boxed as a Float, or null when no shoulder center
     * is available, so callers must handle null; the human argument itself must be non-null.
     */
    public Float getWaveValue(HumanResult human) {
      if (human.getShoulderCenter() == null) {
        return null;
      }
      return human.getShoulderCenter().y;
    }

    public float getWave_second_to_first() {
      return wave_second_to_first;
    }

    public WaveConfig setWave_body_ratio(float wave_body_ratio) {
      this.wave_body_ratio = wave_body_ratio;
      return this;
    }

    public void setWave_second_to_first(float wave_second_to_first) {
      this.wave_second_to_first = wave_second_to_first;
    }

    /**
     * An inner class holding only compile-time constants, so WaveConfig.WaveDirection.positive can
     * be read without any WaveConfig instance.
     */
    public class WaveDirection {
      public static final int positive = 1;
      public static final int negative = -1;
    }
  }
}
