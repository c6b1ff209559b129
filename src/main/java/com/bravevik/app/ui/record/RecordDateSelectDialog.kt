/*
 * Shows a bottom-sheet year and month picker and returns the choice as a fragment result.
 * findViews fills the year wheel with the current year, and also the year before it except in
 * December. It fills the month wheel with 1 through the current month and preselects today's year
 * and month. The year wheel's listener is a YearMonthWheelListener built from the binding,
 * calendar and current year. Confirming sends both values as ints under KEY, using ARG_YEAR and
 * ARG_MONTH, then closes the sheet.
 */
package com.bravevik.app.ui.record

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import app.databinding.WheelPickerBinding
import recordstats.YearMonthWheelListener
import results.sendFragmentResult
import app.ui.setDebouncedClickListenerWithDelay
import java.util.Calendar

class RecordDateSelectDialog :
    ViewBindingBottomSheetDialogFragment<WheelPickerBinding>(WheelPickerBinding::inflate) {
    object Launcher {
        fun show2(manager: FragmentManager) {
            RecordDateSelectDialog()
                .show(manager, "RecordDateSelectDialog")
        }
    }

    override fun findViews(rootView: View?) {
        val bd = binding
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentKey = currentYear.toString()
        val currentMonth = calendar.get(Calendar.MONTH) + 1

        // Calendar.MONTH is 0-based, so currentMonth 12 means December; in every other month the
        // previous year is listed before the current one.
        if (currentMonth == 12) {
            bd.rightWheel.setItems(listOf(currentKey))
        } else {
            val preKey = (currentYear - 1).toString()
            bd.rightWheel.setItems(listOf(preKey, currentKey))
        }

        // The month wheel begins with only the months up to now; for example, in month 3 it holds
        // "1", "2" and "3".
        val list = (1..currentMonth).map {
            it.toString()
        }
        bd.leftWheel.setItems(list)

        // Selection matches by item text, so these strings must equal entries set above.
        bd.rightWheel.setSelection(currentKey)
        bd.leftWheel.setSelection((calendar.get(Calendar.MONTH) + 1).toString())
        bd.rightWheel.setOnWheelViewListener(
            YearMonthWheelListener(
                bd,
                calendar,
                currentYear
            )
        )

        bd.rightText.setDebouncedClickListenerWithDelay(1000L) {
            // Both wheels hold decimal strings, so toInt turns the selected items back into year
            // and month numbers.
            val year = bd.rightWheel.seletedItem.toInt()
            val month = bd.leftWheel.seletedItem.toInt()

            sendFragmentResult(
                bundleOf(
                    ARG_YEAR to year,
                    ARG_MONTH to month
                ),
                this@RecordDateSelectDialog,
                KEY
            )
            // The result is sent before the dialog is dismissed.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Read by recordstats.YearMonthWheelListener; carries no state. */
        const val defaultMode = 0
        /**
         * Listeners in TrainingRecordsByMonthActivity and TrainingRecordsFragment register under
         * this key and read ARG_YEAR and ARG_MONTH as ints.
         */
        const val KEY = "RecordDateSelectDialog_y_m"
        const val ARG_YEAR = "data_year"
        const val ARG_MONTH = "data_month"
    }
}
