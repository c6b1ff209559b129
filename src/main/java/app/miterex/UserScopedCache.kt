/*
 * Keeps one string-to-int map per user number; a null or blank user number shares a single "guest"
 * map.
 */
package app.miterex

import com.fenratia.gkid.network.NetworkApi

object UserScopedCache {

    private val userCaches: HashMap<String, HashMap<String, Int>> = HashMap()

    fun getUserCache(): HashMap<String, Int> {
        val userNo = NetworkApi.getInstance().getUserNo()?.takeIf { it.isNotBlank() } ?: "guest"
        return userCaches.getOrPut(userNo) { hashMapOf() }
    }
}
