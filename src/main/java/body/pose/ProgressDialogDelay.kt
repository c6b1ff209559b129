/*
 * Waits 500 ms, then shows the progress dialog; cancelling the coroutine during the wait keeps the
 * dialog from appearing.
 */
package body.pose

import android.app.Activity
import com.fenratia.gkid.ui.base.BaseActivity
import com.bravevik.app.widegt.dialog.ProgressDialog
import kotlinx.coroutines.delay

internal object ProgressDialogDelay {
    suspend fun show(activity: Activity) {
        delay(500L)
        val baseActivity = activity as BaseActivity
        ProgressDialog.showIt(baseActivity.getSupportFragmentManager())
    }
}
