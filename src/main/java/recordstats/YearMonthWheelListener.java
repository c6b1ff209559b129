/*
 * Keeps a year/month picker consistent. When the year wheel settles, the month wheel (leftWheel)
 * is refilled: the year passed in offers months up to the calendar's current month, and any other
 * year offers the months after it. The previously chosen month is read before the items are
 * replaced, and it is selected again when it is still offered.
 */
package recordstats;

import app.databinding.WheelPickerBinding;
import com.bravevik.app.ui.record.RecordDateSelectDialog;
import com.bravevik.app.widegt.WheelView2;

import java.util.ArrayList;
import java.util.Calendar;

public final class YearMonthWheelListener implements WheelView2.OnWheelViewListener {
   public final Calendar calendar;
   public final int year;
   public final WheelPickerBinding binding;

   public YearMonthWheelListener(WheelPickerBinding binding, Calendar calendar, int year) {
      this.binding = binding;
      this.calendar = calendar;
      this.year = year;
   }

   @Override
   public final void onSelected(int index, String item) {
      int mode = RecordDateSelectDialog.defaultMode;
      // Both wheels hold plain numeric strings, and parseInt throws on anything else.
      final int selectedYear = Integer.parseInt(item);
      WheelView2 monthWheel = binding.leftWheel;
      String selectedItem = monthWheel.getSeletedItem();
      final int selectedMonth = Integer.parseInt(selectedItem);
      // Calendar.MONTH is zero-based, so +1 gives 1 to 12. With a current month of 4, the given
      // year lists 1 to 4 and other years list 5 to 12.
      int currentMonth = calendar.get(2) + 1;
      boolean inRange = true;
      if (selectedYear == year) {
         // Months up to the current one
         kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(1, currentMonth);
         // The month strings are built by walking the IntRange, with the list sized from the
         // range's length.
         ArrayList<String> months = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
         kotlin.collections.IntIterator iterator = range.iterator();

         while (iterator.hasNext()) {
            months.add(String.valueOf(iterator.nextInt()));
         }

         monthWheel.setItems(months);
         if (!(1 <= selectedMonth && selectedMonth <= currentMonth)) {
            inRange = false;
         }

         if (inRange) {
            // A month that is still offered, say 3 when 1 to 4 are listed, stays selected.
            monthWheel.setSelection(String.valueOf(selectedMonth));
         } else {
            monthWheel.setSelection(String.valueOf(currentMonth + 1));
         }
      } else {
         // Months after the current one
         final int firstMonth = currentMonth + 1;
         // When the current month is 12, the range 13..12 is empty and the wheel gets no items.
         final kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(firstMonth, 12);
         ArrayList<String> months = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
         kotlin.collections.IntIterator iterator = range.iterator();

         while (iterator.hasNext()) {
            months.add(String.valueOf(iterator.nextInt()));
         }

         monthWheel.setItems(months);
         if (!(firstMonth <= selectedMonth && selectedMonth < 13)) {
            inRange = false;
         }

         if (inRange) {
            // A month that is still offered, say 7 when 5 to 12 are listed, stays selected.
            monthWheel.setSelection(String.valueOf(selectedMonth));
         } else {
            monthWheel.setSelection(String.valueOf(currentMonth));
         }
      }

   }
}
