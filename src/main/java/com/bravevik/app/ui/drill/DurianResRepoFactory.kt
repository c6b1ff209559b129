/*
 * Builds a new NetResRepo for the "drill/durian" path on each call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.NetResRepo

object DurianResRepoFactory : Function0<NetResRepo> {
    override fun invoke(): NetResRepo {
        return NetResRepo("drill/durian")
    }
}
