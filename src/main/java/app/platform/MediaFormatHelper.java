/*
 * Reads the channel count and color transfer from a MediaFormat, with -1 for a missing key, and
 * copies a stream into a file through the platform FileUtils.copy.
 */
package app.platform;

import android.media.MediaFormat;
import android.os.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MediaFormatHelper {
   public static int getChannelCount(MediaFormat format) {
      return format.getInteger("channel-count", -1);
   }

   public static void copy(InputStream input, FileOutputStream output) throws IOException {
      FileUtils.copy(input, output);
   }

   public static int getColorTransfer(MediaFormat format) {
      return format.getInteger("color-transfer", -1);
   }
}
