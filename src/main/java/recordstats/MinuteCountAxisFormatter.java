/*
 * Applies the same labelling as MinuteAxisFormatter in a single if/else: zero, maxValue and
 * maxValue / 2 get text with the minutes suffix on the non-zero ones, and everything else gets
 * only the fragment's indent.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class MinuteCountAxisFormatter extends ValueFormatter {
   public final RecordStatFragment fragment;
   public final int maxValue;

   public MinuteCountAxisFormatter(RecordStatFragment fragment, int maxValue) {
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
         // Odd maxima round the half down, so a maxValue of 45 labels only 0, 22 and 45.
         if (intValue != max && intValue != max / 2) {
            label = this.fragment.indent;
         } else {
            label = intValue + "分钟" + this.fragment.indent;
         }
      }

      return label;
   }
}
