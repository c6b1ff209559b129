/*
 * Handles the reply to a live-course booking on the detail screen. On success it turns the action
 * button into its booked state, refreshes the booked count and avatar row, reloads the course
 * detail for AppointDialogBinder, and posts a TaggedLabel carrying the start time on the default
 * EventBus. On failure it shows a short toast.
 */
package app.live.action

import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.network.live.LiveAppointRsp
import com.bravevik.app.ui.live.LiveDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

internal class AppointResultHandler(
    private val detail: CourseDetailRsp.CourseDetail,
    private val activity: LiveDetailActivity
) : (LiveAppointRsp) -> Unit {

    override fun invoke(rsp: LiveAppointRsp) {
        if (rsp.isSuccess) {
            val binding = activity.binding
            binding.actionButton.apply {
                text = "已预约 · 提醒我上课"
                setTextColor(0xFFFFFFFF.toInt())
                setBackgroundResource(R.drawable.bg_enable_radius_34)
                // Once booked, the button adds a start reminder, as the detail screen's booked
                // state does.
                setOnClickListener(LeaveClick(activity))
            }

            val countBinding = activity.binding
            // A null data block shows 0; for example, appointment_number 12 puts 12 before the
            // fixed suffix.
            countBinding.viewerCountText.text = StringBuilder().append(rsp.data?.appointment_number ?: 0).append("已预约").toString()

            rsp.data?.user_head_imgs?.let { list ->
                countBinding.viewUsers.bind(list)
            }

            // live_id must be set here; a null id throws inside this callback.
            val id = detail.live_id!!
            val binder = AppointDialogBinder(activity, id)
            // The detail request's subscription is handed to addDisposable, and its errors go to
            // ErrorLogger instead of the binder.
            NetworkApi.getInstance().courseDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ binder(it) }, { ErrorLogger()(it) })
                .let(activity::addDisposable)

            // Kind 0 means toString falls back to the default, not the bracketed form.
            EventBus.getDefault().post(
                TaggedLabel(detail.start_time, 0)
            )
        } else {
            activity.toastShort("预约失败")
        }
        return
    }

}
