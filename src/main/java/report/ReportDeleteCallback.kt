/*
 * Handles the result code from a bottom sheet's delete option by first closing the sheet. It then
 * asks to confirm deleting the report, asks to confirm deleting the video, or says the video
 * cannot be found.
 */
package report

import androidx.appcompat.app.AlertDialog
import com.fenratia.gsport.ui.base.DialogClickListener
import com.bravevik.app.ui.record.ReportActivity
import recordstats.RecordStatusConsumer

class ReportDeleteCallback(
    private val dialogHolder: BottomActionSheet,
    private val consumer: RecordStatusConsumer
) : OptionClickCallback {
    override fun onDeleteResult(code: Int, msg: String) {
        dialogHolder.dialog?.dismiss()
        val activity: ReportActivity = consumer.activity
        // Code 1 asks for confirmation and passes 2 to DialogClickListener for the confirm button.
        // Any other nonzero code only closes the sheet.
        if (code != 0) {
            if (code == 1) {
                AlertDialog.Builder(activity)
                    .setMessage("删除报告后无法恢复，确认删除？")
                    .setPositiveButton("删除", DialogClickListener(activity, 2))
                    .setNegativeButton("返回", null)
                    .show()
            }
            return
        }

        val info = activity.reportInfo
        // The video prompt appears when the report is not marked deleted and either no status is
        // loaded, the status reports a video, or the view model holds a recorded video. Every
        // other code-0 case falls through to the toast.
        if (info == null || !info.isIs_deleted) {
            val status = activity.recordStatus
            if (status == null || status.isHas_video || activity.viewModel.recordVideo.value != null) {
                AlertDialog.Builder(activity)
                    .setMessage("此报告将不计入排行榜，是否删除？")
                    // Deletes only the report video (deleteAll false); the report itself stays.
                    .setPositiveButton("删除") { _, _ -> activity.deleteReport(false) }
                    .setNegativeButton("返回", null).show()
                return
            }
        }
        activity.toastShort("找不到该报告视频")
    }
}
