/*
 * Debounced click listener that forwards each click to ReportMoreDialog.handleMenuClick with its
 * dialog and the clicked view.
 */
package recordstats

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.record.ReportMoreDialog

class ReportMoreClickListener(private val dialog: ReportMoreDialog) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        ReportMoreDialog.handleMenuClick(dialog, v)
    }

}
