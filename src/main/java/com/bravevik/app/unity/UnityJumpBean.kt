/*
 * Holds a keyed jump payload whose data slot can take any type, with nested payload shapes for a
 * web link, a member page and a dress setting. @Keep stops the shrinker from removing or renaming
 * them.
 */
package com.bravevik.app.unity

import androidx.annotation.Keep

@Keep
data class UnityJumpBean<T>(var key:String? = null, var data:T? = null) {
    @Keep
    data class WebBean(val url: String? = null)

    @Keep
    data class MemberBean(val fromPage: String? = null, val isBigMemberPage: Boolean?)

    @Keep
    data class DressBean(val dressKeyType:Int? = null) {
        companion object{
            /**
             * 获取key
             * dress_key_type
             */
            const val DRESS_KEY_TYPE = "dress_key_type"
            const val KEY_TYPE_ONE:Int = 1
            /**
             * 显示参数-1:非法
             */
            const val KEY_TYPE_INVALID:Int = -1
        }
    }


}
