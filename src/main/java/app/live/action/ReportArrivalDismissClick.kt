/*
 * Debounced tap handler that captures a bitmap from the dialog while it is still shown. It shares
 * the bitmap through ShareUtils.shareImageToWeChat and then dismisses the dialog.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.ReportArrivalDialog
import com.bravevik.app.utils.ShareUtils

class ReportArrivalDismissClick(private val dialog: ReportArrivalDialog) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        ShareUtils.shareImageToWeChat(dialog.captureBitmap(), false)
        dialog.dismiss()
    }
}
