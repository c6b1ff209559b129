/*
 * Confirm action that reads the adapter's current selection; with nothing selected it shows a
 * toast and stops, otherwise it passes the item to the dialog.
 */
package drill

import com.bravevik.app.utils.AppCommonUtils

class SelectVerifyAction(private val dialog: DrillPlayerDialog) : () -> Unit {
    override fun invoke() {
        val item = dialog.adapter.selectionHelper.peekSelect()
        if (item == null) {
            AppCommonUtils.showToast("请选择需要验证的人员")
            return
        }

        dialog.onPlayerSelected(item)
    }
}
