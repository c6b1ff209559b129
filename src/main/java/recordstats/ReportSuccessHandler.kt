package recordstats

import com.fenratia.gkid.network.gsport.CourseReportDetailRsp
import com.bravevik.app.ui.record.AiCourseReportActivity
import com.bravevik.app.ui.record.AiCourseReportPunchDialog

/**
 * The punch button's course report detail: a successful response (code 0 with data) opens the
 * punch report dialog filled from it; otherwise the server message is shown.
 */
class ReportSuccessHandler(private val activity: AiCourseReportActivity) : (CourseReportDetailRsp) -> Unit {

    override fun invoke(rsp: CourseReportDetailRsp) {
        if (rsp.code == 0 && rsp.data != null) {
            if (activity.isFinishing) return
            val dialog = AiCourseReportPunchDialog(activity)
            dialog.reportDetail = rsp
            dialog.bindReport()
            dialog.show()
        } else {
            activity.toastShort(rsp.msg)
        }
    }
}
