/*
 * Click action for a finished row. It shares the prescription through the view model only for a
 * non-rest item that has a prescription id, and only when no date is selected or the selected date
 * is neither today nor yesterday.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.DateUtil

class PrescriptionCompleteClick(
    private val adapter: PrescriptionAdapter,
    private val item: HomeworkPrescriptionItemHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        val fragment = adapter.fragment
        val day = fragment.viewModel.selectedDate
        val showShare = day == null || !DateUtil.isTodayOrYesterday(day.getTimeMillis())
        if (showShare && item.prescriptionId != null && item.rxItem.rx_proto?.playing_type != "rest") {
            fragment.viewModel.sharePrescription(item.prescriptionId)
        }
    }
}
