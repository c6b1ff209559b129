/*
 * Reports only whether a login response arrived, without caching or persisting it.
 */
package app.school.exerciseroom

import com.fenratia.gkid.network.user.LoginRsp

class NoUserLoginHandler(callback: SuccessCallback? = null) : (LoginRsp?) -> Unit {

    override fun invoke(result: LoginRsp?) {
        callback?.invoke(result != null)
    }

    private val callback: SuccessCallback? = callback
}
