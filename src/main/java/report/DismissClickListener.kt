/*
 * On click, dismisses the sheet's dialog, and does nothing when no dialog is set.
 */
package report

import android.view.View

class DismissClickListener(private val dialogHolder: BottomActionSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogHolder.dialog?.dismiss()
    }
}
