/*
 * Models the login reply: a single public data field holds a User, which groups the session token,
 * coin counts, profile, settings, wechat bindings, school and class info, and several flags. User
 * exposes its fields publicly and adds getters for only token, user_info and gkid_classroom.
 * GoldCoin and UserInfo keep private fields behind getter and setter pairs, while UserSettings and
 * its TrainingConfig are plain public-field holders. Nothing here validates or derives values;
 * each class only carries what is assigned to it.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.gsport.LaneInfo;
import com.fenratia.gkid.network.mall.BaseRsp;

public class LoginRsp extends BaseRsp {

  public static final String TAG = "LogInRsp";
  /**
   * Public and also returned by getUser, so both paths reach the same object; it stays null until
   * something assigns it.
   */
  public User data;

  /**
   * Plain accessor with no null check, so callers reading the token through it must handle a null
   * User.
   */
  public User getUser() {
    return data;
  }

  /**
   * Carries the account data returned at login in public fields. The three getters below are its
   * only accessors, so most fields are read directly.
   */
  public static class User {

    public String accountTag;//用户标签
    public boolean audited_teacher;//是否是注册认证老师,为true的时候就是老师
    public boolean audited_txp_coach;//是否是陪练
    public WeChatUserInfo bind_wechat_info;
    public GoldCoin gold_coin;
    public boolean is_new;//是否是新用户的标记位
    public boolean jump_rope_hall_of_frame;
    public String jump_rope_level;
    public LaneInfo lane_info;
    public TextAdData text_ad_data;
    public String token;
    public WeChatUserInfo tzy_wechat_info;
    public UserInfo user_info;
    public UserSchoolInfo user_school_info;
    public UserSettings user_settings;
    public GkidClassRoomRsp gkid_classroom;//学生所在班级（无学校信息时）

    public GkidClassRoomRsp getGkid_classroom() {
      return gkid_classroom;
    }

    public String getToken() {
      return token;
    }

    public UserInfo getUser_info() {
      return user_info;
    }
  }

  /**
   * Two coin counts held as ints, so an unset count reads as 0. Nothing here ties paid_coins to
   * total_coin.
   */
  public static class GoldCoin {

    private int paid_coins;
    private int total_coin;

    public int getPaid_coins() {
      return paid_coins;
    }

    public int getTotal_coin() {
      return total_coin;
    }

    public void setPaid_coins(int paid_coins) {
      this.paid_coins = paid_coins;
    }

    public void setTotal_coin(int total_coin) {
      this.total_coin = total_coin;
    }
  }

  /**
   * Public-field holder. training_config is null until assigned.
   */
  public static class UserSettings {

    public String rank_authority;
    public TrainingConfig training_config;
    public String user_id;//用户id

    /**
     * Timed-training setting: enabled defaults to false and training_time to 0 when not assigned.
     */
    public static class TrainingConfig {

      public boolean enabled;
      public int training_time;
    }
  }

  /**
   * Profile data behind private fields, each with a getter and a setter. age, height, weight,
   * level_no, school_id and user_no are ints, so each reads as 0 when never set, which looks the
   * same as a real zero.
   */
  public static class UserInfo {

    private int age;
    private String class_grade;//年级
    /**
     * Deprecated together with its getter and setter, so any use of created_time raises
     * deprecation warnings. first_time is a separate field with its own accessors.
     */
    @Deprecated
    private String created_time;//注册时间
    private String first_time;
    private String full_name;//姓名
    private String gender;//男女
    private String head_img_url;//用户头像
    private int height;
    private int level_no;//级别编号
    private String login_name;
    private String nick_name;
    private boolean official_cooperation;
    private String phone;//手机号
    private String phone_brief;
    private String region;
    private String school;
    private int school_id;
    private String union_id;
    private String user_role;
    private String updated_time;
    private String user_id;
    private int user_no;
    private String wechat_open_id;
    private int weight;
    /**
     * Set by no constructor, so it defaults to false, as official_cooperation does.
     */
    private boolean first_login;

    public int getAge() {
      return age;
    }

    public String getClass_grade() {
      return class_grade;
    }

    @Deprecated
    public String getCreated_time() {
      return created_time;
    }

    public String getFirst_time() {
      return first_time;
    }

    public String getFull_name() {
      return full_name;
    }

    public String getGender() {
      return gender;
    }

    public String getHead_img_url() {
      return head_img_url;
    }

    public int getHeight() {
      return height;
    }

    public int getLevel_no() {
      return level_no;
    }

    public String getLogin_name() {
      return login_name;
    }

    public String getNick_name() {
      return nick_name;
    }

    public String getPhone() {
      return phone;
    }

    public String getPhone_brief() {
      return phone_brief;
    }

    public String getRegion() {
      return region;
    }

    public String getSchool() {
      return school;
    }

    public int getSchool_id() {
      return school_id;
    }

    public String getUnion_id() {
      return union_id;
    }

    public String getUpdated_time() {
      return updated_time;
    }

    public String getUser_id() {
      return user_id;
    }

    public int getUser_no() {
      return user_no;
    }

    public String getUser_role() {
      return user_role;
    }

    public String getWechat_open_id() {
      return wechat_open_id;
    }

    public int getWeight() {
      return weight;
    }

    public boolean isFirst_login() {
      return first_login;
    }

    public boolean isOfficial_cooperation() {
      return official_cooperation;
    }

    public void setAge(int age) {
      this.age = age;
    }

    public void setClass_grade(String class_grade) {
      this.class_grade = class_grade;
    }

    @Deprecated
    public void setCreated_time(String created_time) {
      this.created_time = created_time;
    }

    public void setFirst_time(String first_time) {
      this.first_time = first_time;
    }

    public void setFirst_login(boolean first_login) {
      this.first_login = first_login;
    }

    public void setFull_name(String full_name) {
      this.full_name = full_name;
    }

    public void setGender(String gender) {
      this.gender = gender;
    }

    public void setHead_img_url(String head_img_url) {
      this.head_img_url = head_img_url;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public void setLevel_no(int level_no) {
      this.level_no = level_no;
    }

    public void setLogin_name(String login_name) {
      this.login_name = login_name;
    }

    public void setNick_name(String nick_name) {
      this.nick_name = nick_name;
    }

    public void setOfficial_cooperation(boolean official_cooperation) {
      this.official_cooperation = official_cooperation;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public void setPhone_brief(String phone_brief) {
      this.phone_brief = phone_brief;
    }

    public void setRegion(String region) {
      this.region = region;
    }

    public void setSchool(String school) {
      this.school = school;
    }

    public void setSchool_id(int school_id) {
      this.school_id = school_id;
    }

    public void setUnion_id(String union_id) {
      this.union_id = union_id;
    }

    public void setUpdated_time(String updated_time) {
      this.updated_time = updated_time;
    }

    public void setUser_id(String user_id) {
      this.user_id = user_id;
    }

    public void setUser_no(int user_no) {
      this.user_no = user_no;
    }

    public void setUser_role(String user_role) {
      this.user_role = user_role;
    }

    public void setWechat_open_id(String wechat_open_id) {
      this.wechat_open_id = wechat_open_id;
    }

    public void setWeight(int weight) {
      this.weight = weight;
    }
  }
}
