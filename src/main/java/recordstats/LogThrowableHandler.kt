/*
 * Error callback that only logs the throwable's message under the VideoActivity tag.
 */
package recordstats

import com.fenratia.gkid.utils.LogUtils

object LogThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.error("VideoActivity", throwable.message)
    }
}
