/*
 * Models one course bundle: the top-level fields describe the bundle, and subs holds its child
 * modules in list order, each as a Module. Lookups such as getVideo, getQuiz and getReport scan
 * subs for the first module whose course_type equals a fixed string. getNextCourse walks subs past
 * the current module to the next playable one. Three steps rewrite the parsed state in place and
 * return this for chaining: movePlaygroundToSubs folds the separate playground module into subs
 * before the report, moveRate copies the report's rate up, and moveReviewData turns review_data
 * into a string.
 */
package com.fenratia.gkid.network.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 课程大包模型
 */
public class LessonModule implements Serializable {

  private String child_id;
  private CorrectionBean correction;
  private int course_order;
  private String course_type;
  private String course_type_desc;
  private String created_time;
  private String general_course_id;
  private String id;
  private boolean is_course_generated;
  private boolean is_course_ongoing;
  private boolean is_punched;
  private boolean is_reviewed;
  private List<String> keywords;
  private String level;
  private String name;
  /**
   * Separate playground module. movePlaygroundToSubs inserts this same object into subs, and
   * getPlayground falls back to it when subs has none.
   */
  private Module playground;
  private int purchase_expire_id;
  /**
   * Filled by moveRate from the report module, or set to 0 when there is no report.
   */
  private double rate;//根据课程大包报告来决定
  /**
   * String form of review_data, filled by moveReviewData. getReview_data returns this string, not
   * the JsonObject, so it reads null until that call runs.
   */
  private String reviewData;
  /**
   * Raw JSON object. moveReviewData serializes it with Gson and then sets it to null.
   */
  private JsonObject review_data;
  private String review_schedule_id;
  private long scheduled_at;
  private Object session_rules;
  private String status;
  /**
   * Child modules in list order. The lookups below iterate it with no null check, so it must be
   * set before any of them run.
   */
  private List<Module> subs;
  private String thumbnail;
  private boolean uc_sub_changed;
  private String updated_time;
  private String user_course_id;

  public Module getAlphabet() {
    return getModule("reading-alphabet");
  }

  public String getChild_id() {
    return child_id;
  }

  public CorrectionBean getCorrection() {
    return correction;
  }

  public int getCourse_order() {
    return course_order;
  }

  public String getCourse_type() {
    return course_type;
  }

  public String getCourse_type_desc() {
    return course_type_desc;
  }

  public String getCreated_time() {
    return created_time;
  }

  public String getGeneral_course_id() {
    return general_course_id;
  }

  public Module getHomework() {
    return getModule("homework");
  }

  public String getId() {
    return id;
  }

  public List<String> getKeywords() {
    return keywords;
  }

  public String getLevel() {
    return level;
  }

  /**
   * Linear scan that returns the first sub whose course_type equals TYPE, or null. A null TYPE
   * matches nothing, but each sub's course_type must be non-null because equals is called on it.
   * With duplicate types, only the earliest is returned.
   */
  public Module getModule(String TYPE) {
    for (Module sub : subs) {
      if (sub.getCourse_type().equals(TYPE)) {
        return sub;
      }
    }
    return null;
  }

  /**
   * Same scan, keyed on user_course_id instead of course_type. Matching is exact and
   * case-sensitive, and each sub must carry a non-null user_course_id; movePlaygroundToSubs sets
   * one on the playground so it can be found here.
   */
  public Module getModuleFromId(String user_course_id) {
    for (Module sub : subs) {
      if (sub.getUser_course_id().equals(user_course_id)) {
        return sub;
      }
    }
    return null;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns the first playable sub after the one whose user_course_id is currentId, skipping
   * report, homework and reading-moments both while searching and while picking. For subs [video
   * a, quiz b, homework c, playground d, report e] and currentId b, the flag is set at b, c is
   * skipped and d is returned. For currentId d only a report follows, so the result is null, as it
   * is when currentId names a skipped or absent module.
   */
  public Module getNextCourse(String currentId) {
    // Becomes true once the current module is passed. It is tested before the id check, so the
    // current module itself is never returned.
    boolean flag = false;
    for (Module sub : subs) {
      if (!sub.getCourse_type().equals("report")
          && !sub.getCourse_type().equals("homework") && !sub.getCourse_type()
          .equals("reading-moments")) {
        if (flag) {
          return sub;
        }
        if (sub.getUser_course_id().equals(currentId)) {
          flag = true;
        }
      }
    }
    return null;
  }

  public Module getPicture() {
    return getModule("reading-picture");
  }

  /**
   * Prefers a playground found in subs and falls back to the separate field; after
   * movePlaygroundToSubs both are the same object.
   */
  public Module getPlayground() {
    Module p = getModule("playground");
    p = (p != null) ? p : playground;
    return p;
  }

  public int getPurchase_expire_id() {
    return purchase_expire_id;
  }

  public Module getQuiz() {
    return getModule("quiz");
  }

  public double getRate() {
    return rate;
  }

  public Module getReport() {
    return getModule("report");
  }

  public String getReview_data() {
    return reviewData;
  }

  public String getReview_schedule_id() {
    return review_schedule_id;
  }

  public long getScheduled_at() {
    return scheduled_at;
  }

  public Object getSession_rules() {
    return session_rules;
  }

  public String getStatus() {
    return status;
  }

  public List<Module> getSubs() {
    return subs;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getUpdated_time() {
    return updated_time;
  }

  public String getUser_course_id() {
    return user_course_id;
  }

  public Module getVideo() {
    return getModule("video");
  }

  public Module getWord() {
    return getModule("reading-word");
  }

  /**
   * Delegates to getNextCourse without adding any check, so the two methods always agree.
   */
  public Module haveNextUndoneCourse(String currentId) {
    return getNextCourse(currentId);
  }

  public boolean isIs_course_generated() {
    return is_course_generated;
  }

  public boolean isIs_course_ongoing() {
    return is_course_ongoing;
  }

  public boolean isIs_punched() {
    return is_punched;
  }

  public boolean isIs_reviewed() {
    return is_reviewed;
  }

  public boolean isUc_sub_changed() {
    return uc_sub_changed;
  }

  /**
   * Makes the parsed playground behave like any other sub: it is retyped, given its id as
   * user_course_id, then inserted before the report or appended when no report exists. Thanks to
   * the getModule check, a second call finds the playground already in subs and changes nothing.
   */
  public LessonModule movePlaygroundToSubs() {
    //尝试将游戏课程的数据解析到subs中
    if (playground != null && subs != null && getModule("playground") == null) {
      // Both fields must be set before insertion: getModule matches on course_type,
      // getModuleFromId matches on user_course_id, and getNextCourse uses both.
      playground.setCourse_type("playground");
      playground.setUser_course_id(playground.getId());
      Module report = getReport();
      if (report == null) {
        //兜底策略 报告没有就放到最后
        subs.add(playground);
      } else {
        //playground所有的课程要放到report前面
        int i = subs.indexOf(report);
        // Adding at the report's index shifts the report right: in [video, quiz, report] the
        // report is at 2, giving [video, quiz, playground, report].
        subs.add(i, playground);
      }
    }
    return this;
  }

  /**
   * Copies the report module's rate into the bundle's rate, or 0 when subs holds no report. It
   * reads subs through getReport, so subs must be set first.
   */
  public LessonModule moveRate() {
    Module report = getReport();
    if (report == null) {
      rate = 0;
    } else {
      rate = report.getRate();
    }
    return this;
  }

  /**
   * Serializes review_data into reviewData with a new Gson instance, using an empty string when it
   * is absent, then drops the object. Run it once per parsed instance: a second call finds
   * review_data already null and overwrites the string with an empty one.
   */
  public LessonModule moveReviewData() {
    reviewData = (review_data == null) ? "" : new Gson().toJson(review_data);
    review_data = null;
    return this;
  }

  public void setChild_id(String child_id) {
    this.child_id = child_id;
  }

  public void setCorrection(CorrectionBean correction) {
    this.correction = correction;
  }

  public void setCourse_order(int course_order) {
    this.course_order = course_order;
  }

  public void setCourse_type(String course_type) {
    this.course_type = course_type;
  }

  public void setCreated_time(String created_time) {
    this.created_time = created_time;
  }

  public void setGeneral_course_id(String general_course_id) {
    this.general_course_id = general_course_id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_course_generated(boolean is_course_generated) {
    this.is_course_generated = is_course_generated;
  }

  public void setIs_course_ongoing(boolean is_course_ongoing) {
    this.is_course_ongoing = is_course_ongoing;
  }

  public void setIs_punched(boolean is_punched) {
    this.is_punched = is_punched;
  }

  public void setIs_reviewed(boolean is_reviewed) {
    this.is_reviewed = is_reviewed;
  }

  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPurchase_expire_id(int purchase_expire_id) {
    this.purchase_expire_id = purchase_expire_id;
  }

  public void setReview_schedule_id(String review_schedule_id) {
    this.review_schedule_id = review_schedule_id;
  }

  public void setScheduled_at(long scheduled_at) {
    this.scheduled_at = scheduled_at;
  }

  public void setSession_rules(Object session_rules) {
    this.session_rules = session_rules;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setUc_sub_changed(boolean uc_sub_changed) {
    this.uc_sub_changed = uc_sub_changed;
  }

  public void setUpdated_time(String updated_time) {
    this.updated_time = updated_time;
  }

  public void setUser_course_id(String user_course_id) {
    this.user_course_id = user_course_id;
  }

  /**
   * Holds an enabled flag and a nested request record. is_enabled defaults to false and
   * correction_request to null when they are not assigned.
   */
  public static class CorrectionBean implements Serializable {

    private CorrectionRequestBean correction_request;
    private boolean is_enabled;

    public CorrectionRequestBean getCorrection_request() {
      return correction_request;
    }

    public boolean isIs_enabled() {
      return is_enabled;
    }

    public void setCorrection_request(CorrectionRequestBean correction_request) {
      this.correction_request = correction_request;
    }

    public void setIs_enabled(boolean is_enabled) {
      this.is_enabled = is_enabled;
    }

    /**
     * Identifiers and timestamps for one request. id and class_id_type are ints, so unset values
     * read as 0.
     */
    public static class CorrectionRequestBean implements Serializable {

      private String child_id;
      private String class_id;
      private int class_id_type;
      private String correction_id;
      private String created_time;
      private int id;
      private String report_id;
      private String schedule_id;
      private String updated_time;

      public String getChild_id() {
        return child_id;
      }

      public String getClass_id() {
        return class_id;
      }

      public int getClass_id_type() {
        return class_id_type;
      }

      public String getCorrection_id() {
        return correction_id;
      }

      public String getCreated_time() {
        return created_time;
      }

      public int getId() {
        return id;
      }

      public String getReport_id() {
        return report_id;
      }

      public String getSchedule_id() {
        return schedule_id;
      }

      public String getUpdated_time() {
        return updated_time;
      }

      public void setChild_id(String child_id) {
        this.child_id = child_id;
      }

      public void setClass_id(String class_id) {
        this.class_id = class_id;
      }

      public void setClass_id_type(int class_id_type) {
        this.class_id_type = class_id_type;
      }

      public void setCorrection_id(String correction_id) {
        this.correction_id = correction_id;
      }

      public void setCreated_time(String created_time) {
        this.created_time = created_time;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setReport_id(String report_id) {
        this.report_id = report_id;
      }

      public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
      }

      public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
      }
    }
  }

  /**
   * One child entry of a bundle. Only course_type and user_course_id have setters that return
   * this, and movePlaygroundToSubs uses them to retag the playground; most other fields have
   * getters alone.
   */
  public static class Module implements Serializable {

    private String category;
    private int count;
    private String course_json;
    private int course_order;
    private String course_type;
    private String created_time;
    private int duration;
    private String id;
    private boolean is_done;
    private boolean is_enabled;
    private boolean is_reviewed;
    private List<String> keywords;
    private String level;
    private String name;
    private int order;
    private String parent_id;
    private String picture_shop_book_id;
    private String report_id;
    private String report_url;
    private int session_num;
    private double rate;
    private String status;
    private String teacher_name;
    private String thumbnail;
    private String updated_time;
    private String url;
    private String user_course_id;
    private String version;

    public String getCategory() {
      return category;
    }

    public int getCount() {
      return count;
    }

    public String getCourse_json() {
      return course_json;
    }

    public int getCourse_order() {
      return course_order;
    }

    public String getCourse_type() {
      return course_type;
    }

    public String getCreated_time() {
      return created_time;
    }

    public int getDuration() {
      return duration;
    }

    public String getId() {
      return id;
    }

    public List<String> getKeywords() {
      return keywords;
    }

    public String getLevel() {
      return level;
    }

    public String getName() {
      return name;
    }

    public int getOrder() {
      return order;
    }

    public String getParent_id() {
      return parent_id;
    }

    public String getPicture_shop_book_id() {
      return picture_shop_book_id;
    }

    public double getRate() {
      return rate;
    }

    public String getReport_id() {
      return report_id;
    }

    public String getReport_url() {
      return report_url;
    }

    public int getSession_num() {
      return session_num;
    }

    public String getStatus() {
      return status;
    }

    public String getTeacher_name() {
      return teacher_name;
    }

    public String getThumbnail() {
      return thumbnail;
    }

    public String getUpdated_time() {
      return updated_time;
    }

    public String getUrl() {
      return url;
    }

    public String getUser_course_id() {
      return user_course_id;
    }

    public String getVersion() {
      return version;
    }

    public boolean isIs_done() {
      return is_done;
    }

    public boolean isIs_enabled() {
      return is_enabled;
    }

    public boolean isIs_reviewed() {
      return is_reviewed;
    }

    public void setCategory(String category) {
      this.category = category;
    }

    public void setCourse_order(int course_order) {
      this.course_order = course_order;
    }

    public Module setCourse_type(String course_type) {
      this.course_type = course_type;
      return this;
    }

    public void setIs_done(boolean is_done) {
      this.is_done = is_done;
    }

    public void setIs_enabled(boolean is_enabled) {
      this.is_enabled = is_enabled;
    }

    public void setPicture_shop_book_id(String picture_shop_book_id) {
      this.picture_shop_book_id = picture_shop_book_id;
    }

    public Module setUser_course_id(String user_course_id) {
      this.user_course_id = user_course_id;
      return this;
    }
  }
}
