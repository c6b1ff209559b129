/*
 * Callable that returns the same ShareData instance it was built with on every call.
 */
package app.live.action

import com.bravevik.app.widegt.ShareData

class ShareDataSupplier(private val data: ShareData) : () -> ShareData {
    override fun invoke(): ShareData {
        return data
    }
}
