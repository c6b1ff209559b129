package download

import android.app.Activity
import android.app.AlertDialog
import com.fenratia.gkid.network.home.BaseDrill

/**
 * Asks once before a batch of drills' resources is downloaded. The buttons report through
 * onResult (true = download); closing the dialog by back or an outside tap calls onDismiss.
 */
object DrillDownloadConfirm {

    @JvmStatic
    fun show(
        activity: Activity,
        drills: List<BaseDrill>,
        onDismiss: () -> Unit,
        onResult: (Boolean) -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            onDismiss()
            return
        }
        val names = drills.mapNotNull { it.display_name ?: it.name }.joinToString("、")
        val message = if (names.isEmpty()) "需要下载${drills.size}个练习的资源，是否下载？"
        else "需要下载${drills.size}个练习的资源：$names，是否下载？"
        AlertDialog.Builder(activity)
            .setTitle("下载练习资源")
            .setMessage(message)
            .setPositiveButton("下载") { _, _ -> onResult(true) }
            .setNegativeButton("取消") { _, _ -> onResult(false) }
            // Button clicks do not cancel, so each path reports exactly once.
            .setOnCancelListener { onDismiss() }
            .show()
    }
}
