/*
 * Fetches the detail from obneTiaService and unwraps it. Any failure thrown along the way is
 * passed to ErrorHandler and returned as null.
 */
package app.obnetia

import app.ui.ErrorHandler
import com.fenratia.gkid.network.base.obneTiaService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.obnetia.ObneTiaDetail

object ObneTiaRepository {

    suspend fun getObneTiaDetail(): ObneTiaDetail? {
        return kotlin.runCatching {
            obneTiaService.getObneTiaDetail().unwrap()
        }.onFailure {
            ErrorHandler.handleError(it)
        }.getOrNull()
    }

}
