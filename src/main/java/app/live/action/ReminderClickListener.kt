/*
 * Debounced click handler that schedules a live-start reminder from the dialog's start time, coach
 * name and QR code, and shows a toast only when scheduling returns true.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.AppointLiveDialog
import com.bravevik.app.utils.AppCommonUtils

internal class ReminderClickListener(
    private val dialog: AppointLiveDialog
): DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        // Without a start time nothing is scheduled.
        val startTime = dialog.startTime ?: return
        val requireContext = dialog.context
        val coachName = dialog.coachName
        val qrCode = dialog.qrCode
        val result = LiveEntryUtils.scheduleLiveReminder(
            requireContext,
            startTime,
            coachName,
            qrCode
        )
        if (result) {
            AppCommonUtils.showToast("已创建提醒")
        }
    }

}
