/*
 * Sets the MediaParser caption-format exposure parameter by its string key, passing the list as
 * its value.
 */
package aspect;

import android.media.MediaParser;

import java.util.ArrayList;

public final class ParserParameters {
  public static void setExposeCaptionFormats(
      MediaParser instance, ArrayList value) {
    instance.setParameter("android.media.mediaParser.exposeCaptionFormats", value);
  }
}
