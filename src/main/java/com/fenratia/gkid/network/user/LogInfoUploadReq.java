/*
 * Mutable holder pairing a record id with a list of log URLs; the list reference is stored and
 * returned as given.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class LogInfoUploadReq {

  private List<String> log_urls;
  private String record_id;

  public List<String> getLog_urls() {
    return log_urls;
  }

  public String getRecord_id() {
    return record_id;
  }

  public void setLog_urls(List<String> log_urls) {
    this.log_urls = log_urls;
  }

  public void setRecord_id(String record_id) {
    this.record_id = record_id;
  }
}
