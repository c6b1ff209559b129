/*
 * Debounced tap handler that requests storage permission through PermissionDialog, with the result
 * going to a CallbackDispatcher built on the dialog. It then dismisses the dialog without waiting
 * for the answer.
 */
package app.live.action

import android.os.Build
import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.App
import com.bravevik.app.ui.homework.CallbackDispatcher
import com.bravevik.app.ui.live.ReportArrivalDialog
import com.bravevik.app.widegt.PermissionDialog

class SavePermissionClick(private val dialog: ReportArrivalDialog) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        PermissionDialog.requestPermission(
            App.instance.currentActivity,
            if (Build.VERSION.SDK_INT >= 29) {
                arrayOf()
            } else {
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            },
            CallbackDispatcher(dialog, 5)
        )
        dialog.dismiss()
    }
}
