/*
 * Click handler that opens the AI course report screen for a multi-player PK result with its group
 * record id and report URL. Null fields become empty strings, and a null result does nothing.
 */
package pelvenex.drill

import android.view.View
import com.fenratia.gkid.network.pelvenex.CourseResultMultiPk
import com.bravevik.app.ui.record.AiCourseReportActivity

class MultiPkReportClickHandler(
        private val pk: CourseResultMultiPk?,
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        pk?.run {
            AiCourseReportActivity.Starter.start(
                    activity.getActivity(),
                    group_record_id ?: "",
                    course_report_url ?: "", "AI健身报告")
        }
    }

}
