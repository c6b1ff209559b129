/*
 * Turns x-axis positions of the month chart into day-of-month labels, where position n reads as
 * day n + 1, and logs every value it is asked to format.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fenratia.gkid.utils.LogUtils;

public final class MonthAxisFormatter extends ValueFormatter {
   public final int days;

   public MonthAxisFormatter(int days) {
      this.days = days;
   }

   @Override
   public final String getFormattedValue(float value) {
      LogUtils.info("RecordStatFragment", "XAxis value -> " + value);
      String label;
      // With days 30, position 0 gives "1日" and 28 gives "29日", while 29 fails 30 < 30 and gets an
      // empty label.
      if (1.0F + value < (float)this.days) {
         label = ((int)value + 1) % this.days + "日";
      } else {
         label = "";
      }

      return label;
   }
}
