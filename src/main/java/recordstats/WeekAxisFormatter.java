/*
 * Maps x-axis positions of the week chart to weekday labels from the fragment's weekLabels and
 * logs every value. Negative positions get an empty label.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fenratia.gkid.utils.LogUtils;

public final class WeekAxisFormatter extends ValueFormatter {
   public final RecordStatFragment fragment;

   public WeekAxisFormatter(RecordStatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final String getFormattedValue(float value) {
      LogUtils.info("RecordStatFragment", "XAxis value -> " + value);
      String label;
      if (value >= 0.0F) {
         String[] labels = fragment.weekLabels;
         // Centred labels arrive as values like 6.5, which truncate to 6 and give "日"; the modulo
         // wraps 7.0 back to "一".
         label = labels[(int)value % labels.length];
      } else {
         label = "";
      }

      return label;
   }
}
