/*
 * Click handler that opens the AI course report screen for a single-player result with its group
 * record id and report URL. A null report does nothing.
 */
package pelvenex.drill

import android.view.View
import com.fenratia.gkid.network.pelvenex.CourseResultV2
import com.bravevik.app.ui.record.AiCourseReportActivity

class SingleReportClickHandler(
        private val report: CourseResultV2?,
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        report?.run {
            AiCourseReportActivity.Starter.start(
                    activity.getActivity(),
                    group_record_id,
                    course_report_url, "AI健身报告")
        }
    }

}
