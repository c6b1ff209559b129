/*
 * Static wrappers around single platform calls: two fixed-pattern date formatters, JobInfo.Builder
 * storage and battery constraints, receiver registration with an explicit flags argument, and
 * clearing a bitmap decode option.
 */
package app.platform;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.igexin.c.a.d.g_2$1;

import java.time.format.DateTimeFormatter;

public final class CompatUtils {
   /**
    * Two-digit day and month, then a four-digit year, separated by dashes; each call builds a new
    * formatter.
    */
   public static DateTimeFormatter dayMonthYearFormatter() {
      return DateTimeFormatter.ofPattern("dd-MM-yyyy");
   }

   /**
    * Eight digits with no separators, year first, so formatted strings sort in date order.
    */
   public static DateTimeFormatter compactDateFormatter() {
      return DateTimeFormatter.ofPattern("yyyyMMdd");
   }

   public static void requireStorageNotLow(JobInfo.Builder builder) {
      builder.setRequiresStorageNotLow(true);
   }

   /**
    * Passing false clears a requirement set earlier on the same builder.
    */
   public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean required) {
      builder.setRequiresBatteryNotLow(required);
   }

   /**
    * The null Handler argument makes the receiver run on the main thread.
    */
   public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, g_2$1 filter, String permission) {
      // 4 is Context.RECEIVER_NOT_EXPORTED
      context.registerReceiver(receiver, filter, permission, null, 4);
   }

   public static void clearOutConfig(BitmapFactory.Options options) {
      options.outConfig = null;
   }
}
