/*
 * Value-axis formatter for minute charts. Zero reads "0", while the maximum and its integer half
 * read the number plus the minutes suffix. Any other value collapses to the fragment's indent, so
 * only three ticks carry text.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class MinuteAxisFormatter extends ValueFormatter {
   public final RecordStatFragment fragment;
   public final int maxValue;

   public MinuteAxisFormatter(RecordStatFragment fragment, int maxValue) {
      this.fragment = fragment;
      this.maxValue = maxValue;
   }

   @Override
   public final String getFormattedValue(float value) {
      int intValue = (int)value;
      String label;
      if (intValue == 0) {
         label = "0" + this.fragment.indent;
      } else {
         int max = this.maxValue;
         if (intValue != max) {
            if (intValue != max / 2) {
               return this.fragment.indent;
            }
         }

         // With maxValue 50, 25.0F becomes "25分钟" followed by the indent, and 24.0F returns the
         // indent alone from the branch above.
         label = intValue + "分钟" + this.fragment.indent;
      }

      return label;
   }
}
