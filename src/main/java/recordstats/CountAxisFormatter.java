/*
 * Labels a bar chart's value axis with text at only three ticks: zero, the maxValue passed in, and
 * half of it by integer division. Each label has the fragment's indent appended, and every other
 * tick shows the indent alone.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class CountAxisFormatter extends ValueFormatter {
   public final RecordStatFragment fragment;
   public final int maxValue;

   public CountAxisFormatter(RecordStatFragment fragment, int maxValue) {
      this.fragment = fragment;
      this.maxValue = maxValue;
   }

   @Override
   public final String getFormattedValue(float value) {
      // The cast truncates, so with maxValue 50 both 25.0F and 25.9F land on the midpoint 50 / 2 =
      // 25 and read "25" plus the indent.
      int intValue = (int)value;
      String label = this.fragment.indent;
      if (intValue == 0) {
         label = "0" + label;
      } else {
         int max = this.maxValue;
         if (intValue != max) {
            if (intValue != max / 2) {
               return this.fragment.indent;
            }
         }

         label = intValue + this.fragment.indent;
      }

      return label;
   }
}
