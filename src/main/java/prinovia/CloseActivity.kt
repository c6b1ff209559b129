/*
 * Finishes the held SVPActivity when invoked as a no-argument callback.
 */
package prinovia

import com.sytetec.SVPActivity

class CloseActivity(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
