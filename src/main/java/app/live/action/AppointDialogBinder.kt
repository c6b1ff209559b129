/*
 * Callable that turns a course detail reply into a booking dialog. It copies the detail's fields
 * onto an AppointLiveDialog, fills the dialog's labels and avatar row, and shows it.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.bravevik.app.ui.live.AppointLiveDialog
import com.bravevik.app.ui.live.LiveDetailActivity

class AppointDialogBinder(
    private val activity: LiveDetailActivity,
    private val courseId: String
) : (CourseDetailRsp) -> Unit {
    private val isShared = false

    public override fun invoke(rsp: CourseDetailRsp) {
        // A failed reply, or a successful one whose data is null, shows nothing.
        if (rsp.isSuccess()) {
            rsp.data?.let { courseDetail ->
                val dialog = AppointLiveDialog(activity)
                val title = courseDetail.title
                val viewerNumber = courseDetail.viewer_number
                val viewerAvatars = courseDetail.viewer_avatars
                val startTime = courseDetail.start_time
                val qrCode = courseDetail.qr_code
                val coachName = courseDetail.coach_name

                // The live id comes from the constructor's course id, not from the reply.
                dialog.liveId = courseId
                // Its readers (ReminderClickListener, AppointLiveClickListener) take coachName as the course title,
                // title as the QR code and qrCode as the coach, as the detail screen's own calls pass them.
                dialog.title = qrCode
                dialog.qrCode = coachName
                dialog.isShared = isShared
                dialog.startTime = startTime
                dialog.coachName = title

                val binding = dialog.binding
                binding.countText.text = "课程名称：" + (title ?: "")
                // A null viewer count prints as 0, giving for example "0人已预约".
                binding.nameText.text = "${viewerNumber ?: 0}人已预约"
                binding.usersWidget.bind(viewerAvatars)
                // The time row shows only when qrCode holds non-blank text; null, empty or
                // whitespace-only values hide it.
                binding.timeText.visibility =
                    if (qrCode != null && !qrCode.isBlank()) View.VISIBLE else View.GONE

                dialog.show()
            }
        }
    }
}
