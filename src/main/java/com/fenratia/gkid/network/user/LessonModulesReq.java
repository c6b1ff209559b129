/*
 * Request holding a schedule id and app version fixed at construction, plus module names from the
 * chainable setSupported, which stores the passed array.
 */
package com.fenratia.gkid.network.user;

public class LessonModulesReq {

  private String app_version;
  private String schedule_id;
  private String[] supported_modules;

  public LessonModulesReq(String schedule_id, String app_version) {
    this.schedule_id = schedule_id;
    this.app_version = app_version;
  }

  public LessonModulesReq setSupported(String... supported_modules) {
    this.supported_modules = supported_modules;
    return this;
  }
}
