/*
 * Click handler for a record row. It opens the report screen that matches the record's drill_id,
 * or shows a short toast when report_url is empty.
 */
package com.bravevik.app.ui.record

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.fenratia.gkid.network.gsport.RecordBean
import recordstats.RecordListAdapter

/**
 * As a (View) -> Unit it can be passed wherever a click lambda is expected; holder supplies the
 * context for the toast and for starting screens.
 */
class ReportOpener(
    private val bean: RecordBean,
    private val holder: RecordListAdapter,
) : (View) -> Unit {

    override fun invoke(v: View) {
        if(TextUtils.isEmpty(bean.report_url)){
            Toast.makeText(holder.context,"找不到报告",Toast.LENGTH_SHORT).show()
        }else {
            // Two drill_id values choose dedicated report screens. Any other value opens
            // ReportActivity with the URL and true.
            if ("group_report_2107" == bean.drill_id) {
                AiCourseReportActivity.Starter.start(
                    holder.context,
                    bean.group_record_id,
                    bean.report_url,
                    bean.display_name
                )
            } else if ("course_live_report_2108" == bean.drill_id) {
                CourseReportActivity.start(holder.context, bean.report_url, bean.display_name)
            } else {
                ReportActivity.startReport(holder.context, bean.report_url, true)

            }
        }
    }

}
