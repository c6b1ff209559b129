/*
 * On tap, opens the report page for the user's best record of a drill. The URL is built by
 * appending the record id to report_base_url, and rapid repeat taps are filtered.
 */
package com.bravevik.app.ui.detail

import android.view.View
import com.fenratia.gkid.network.home.DrillDetailRspV3
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.record.ReportActivity

class ReportClickListener(
    private val bean: DrillDetailRspV3.DataBean,
    private val activity: GymDetailActivity
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        var reportUrl = bean.report_base_url
        val my_best_record = bean.my_best_record
        reportUrl += my_best_record?.record_id
        ReportActivity.startReport(activity, reportUrl, false)
    }
}
