/*
 * Serves as the callback for loginWithToken. A non-null response is cached in ExerciseRoomHelper
 * and written as JSON under the preferences key that checkLogin reads. The callback then learns
 * whether a response arrived.
 */
package app.school.exerciseroom

import com.fenratia.gkid.network.user.LoginRsp
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity

class LoginResultHandler (
    private val activity: SchoolExerciseRoomActivity,
    private val callback: SuccessCallback?
) : (LoginRsp?) -> Unit {
    override fun invoke(result: LoginRsp?) {
        if (result != null) {
            ExerciseRoomHelper.cachedLoginRsp = result
            PrefsUtil.putString(activity.applicationContext, "SchoolExerciseRoom", ExerciseRoomHelper.gson.toJson(result))
        }
        callback?.invoke(result != null)
    }
}
