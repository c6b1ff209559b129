/*
 * Value-axis formatter with the same rule as CountAxisFormatter. Only 0, maxValue and maxValue / 2
 * get their number, and the fragment's indent is appended to each; every other tick shows just
 * that indent.
 */
package recordstats;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PlainCountAxisFormatter extends ValueFormatter {
   public final RecordStatFragment fragment;
   public final int maxValue;

   public PlainCountAxisFormatter(RecordStatFragment fragment, int maxValue) {
      this.fragment = fragment;
      this.maxValue = maxValue;
   }

   @Override
   public final String getFormattedValue(float value) {
      // The cast truncates toward zero, so 49.9F becomes 49 and does not match a maxValue of 50.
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
