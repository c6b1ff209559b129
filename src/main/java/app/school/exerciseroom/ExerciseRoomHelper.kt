/*
 * Keeps process-wide login and face state for the school exercise room. loginWithToken fetches
 * user info and hands the result to a callback, and LoginResultHandler caches and persists it.
 * checkLogin later reads that cache or restores it from preferences. The drill helpers turn an
 * incoming drill into an alignment drill when required and set its video and player flags from
 * studentFacePair.
 */
package app.school.exerciseroom

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.DrillExtraInfo
import com.fenratia.gkid.network.manager.StudentFaceListRsp
import com.fenratia.gkid.network.user.LoginRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.model.Drill
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity
import io.reactivex.android.schedulers.AndroidSchedulers

object ExerciseRoomHelper {

    var cachedLoginRsp: LoginRsp? = null

    val gson = Gson()

    /**
     * A restore from preferences still returns false; the next call finds the cache and returns
     * true. With a cached response, a token that differs from NetworkApi's is saved there first,
     * and true is returned either way.
     */
    fun checkLogin(context: SchoolExerciseRoomActivity, enableSp: Boolean): Boolean {
        val user = cachedLoginRsp
        val token = user?.data?.token
        if (user == null) {
            if (enableSp) {
                val localUserJson = PrefsUtil.getString(context, "SchoolExerciseRoom", null)
                if (localUserJson != null) {
                    val localUser = gson.fromJson(localUserJson, LoginRsp::class.java)
                    if (localUser != null) {
                        cachedLoginRsp = localUser
                    }
                }
            }
        } else {
            if (token == NetworkApi.getInstance().token) {
                return true
            }
            NetworkApi.getInstance().saveLoginRsp(context, user)
            return true
        }
        return false
    }

    /**
     * Builds a new drill with fixed alignment settings, copying only orientation, event fields and
     * configs from the source; a null source leaves those null, except orientation, which defaults
     * to portrait.
     */
    fun buildAlignDrill(drill: BaseDrill?): BaseDrill {
        return BaseDrill().apply {
            name = "only_align_2026"
            drill_type = "count"
            playing_type = "align"
            orientation = drill?.orientation ?: "portrait"
            event_id = drill?.event_id
            event_type = drill?.event_type
            display_name = ""
            finish_type = "free"
            metric_type = "score"
            alg_config = drill?.alg_config
            game_config = drill?.game_config
            extraInfo = DrillExtraInfo().apply {
                skipDetect = false
                forceAlign = true
                closeVideo = true
                needPlayerInfo = true
            }
        }
    }


    fun loginWithToken(activity: BaseActivity, token: String?, callback: ((LoginRsp?) -> Unit)? = null) {
        // The token is updated before the request, so the userInfo call uses it.
        NetworkApi.updateToken(token)
        // The subscription is registered with the activity, so its lifetime follows the activity's
        // disposables.
        activity.addDisposable(
            NetworkApi.getInstance().userInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    if (rsp.isSuccess) {
                        // The response is tagged and saved to NetworkApi before the callback sees
                        // it; failures and stream errors both report null.
                        rsp.data?.accountTag = "exercise_room"
                        NetworkApi.getInstance().saveLoginRsp(activity, rsp)
                        callback?.invoke(rsp)
                    } else {
                        callback?.invoke(null)
                    }
                }, { callback?.invoke(null) })
        )
    }

    /**
     * Returns an alignment drill for unity drills, or when game_config parses to a Drill whose
     * need_non_stand_game is 1; otherwise, including when game_config is null, returns null.
     */
    fun alignDrillIfNeeded(baseDrill: BaseDrill): BaseDrill? {
        // Check if it's a unity drill that needs re-align
        if (baseDrill.is_unity) {
            return buildAlignDrill(baseDrill)
        }

        // Check if non-standard game needs re-align
        val drill = baseDrill.game_config?.let { gson.fromJson(it, Drill::class.java) }
        return if (drill?.need_non_stand_game == 1) {
            buildAlignDrill(baseDrill)
        } else {
            null
        }
    }

    var studentFacePair: Pair<JsonElement?, StudentFaceListRsp.StudentFaceItem?>? = null

    /**
     * 根据 studentFacePair 配置 drill 的属性
     */
    fun applyFaceConfig(drill: BaseDrill) {
        drill.apply {
            if (event_type.isNullOrEmpty()) {
                event_type = "exercise_room"
            }

            // A missing extraInfo is created and attached, so the flags below always land on the
            // drill.
            val extraInfo = drill.extraInfo ?: DrillExtraInfo().also { drill.extraInfo = it }
            val isRecord = studentFacePair?.second?.is_record_upload_video == true
            // Video stays open only when the face item has is_record_upload_video true; a pair
            // with a null item closes it, and needPlayerInfo is false because the pair itself is
            // set.
            extraInfo.closeVideo = !isRecord
            extraInfo.needPlayerInfo = studentFacePair == null
        }
    }

}



/**
 * Receives true when the login produced a response.
 */
typealias SuccessCallback = (Boolean) -> Unit
