package recordstats

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.record.AiCourseReportActivity

/**
 * A failed course report detail request shows its message and is logged.
 */
class ReportErrorHandler(private val activity: AiCourseReportActivity) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.toastShort(error.message)
        LogUtils.error("AiCourseReport", error.message)
    }
}
