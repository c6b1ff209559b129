/*
 * Handles a debounced tap in the appointment dialog. When the dialog is already reminded, it opens
 * the live detail screen for its live id. Otherwise it may show the arrival report and then closes
 * the dialog.
 */
package com.bravevik.app.ui.live

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener

class AppointLiveClickListener(private val dialog: AppointLiveDialog) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // A null reminded flag counts as not reminded.
        val reminded = dialog.reminded == true
        if (reminded) {
            val id = dialog.liveId
            if (id != null) {
                LiveDetailActivity.start(dialog.context, id, true)
            }
        } else {
            val title = dialog.title
            if (title != null && !title.isBlank()) {
                val dialog2 = ReportArrivalDialog(dialog.context)
                dialog2.showReport(dialog.coachName, title)
                dialog2.show()
            }
            dialog.dismiss()
        }
    }

}
