package app.school.exerciseroom

import com.fenratia.gkid.network.user.LoginRsp

/**
 * Reports only success or failure. Nothing is cached or persisted.
 */
class NoUserLoginHandler : (LoginRsp?) -> Unit {

    override fun invoke(result: LoginRsp?) {
        callback?.invoke(result != null)
    }

    private val callback: SuccessCallback? = null
}
