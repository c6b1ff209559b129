/*
 * Reads a URL from either the "url" or "url:" key, preferring "url" unless it is null or empty.
 */
package com.fenratia.gkid.network.user;

import com.google.gson.annotations.SerializedName;

public class LessonUrl {

  @SerializedName("url")
  private String url;
  @SerializedName("url:")
  private String url_old;

  public String getUrl() {
    //兼容老版本`url:`
    return (url == null || url.length() == 0) ? url_old : url;
  }
}
