/*
 * Exposes the activity's refreshOperationPanel as a no-argument callback.
 */
package prinovia

import com.sytetec.SVPActivity

class RefreshOperationPanel(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshOperationPanel()
    }

}
