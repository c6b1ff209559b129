/*
 * Reads the bitrate key of a MediaFormat, returning -1 when the key is absent.
 */
package app.platform;

import android.media.MediaFormat;

public final class BitrateReader {
   public static int getBitrate(MediaFormat format) {
      return format.getInteger("bitrate", -1);
   }
}
