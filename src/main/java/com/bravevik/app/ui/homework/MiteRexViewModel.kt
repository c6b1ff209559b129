/*
 * Holds the redo information that follows detected cheating, plus the flags that decide whether a
 * redo popup may be offered. fetchMiteRex fills miteRexInfo with the overall info, and
 * loadDayMiteRex caches one day's info in miteRexMap. Before storing, both loaders drop cached
 * completion rounds that the server data has outgrown. Callers start each popup round with
 * beginMiteRexRound, then ask canOfferMiteRexPopup before showing anything.
 */
package com.bravevik.app.ui.homework

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.miterex.UserScopedCache
import com.fenratia.gkid.network.base.homeworkService
import com.fenratia.gkid.network.homework.CheatPenaltyRsp
import com.fenratia.gkid.network.homework.MiteRexRsp
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MiteRexViewModel(
    application: Application
) : AndroidViewModel(application) {

    // 作弊导致的重做信息
    val miteRexInfo = MutableStateFlow<MiteRexRsp?>(null)
    /**
     * Keyed by the day number as a string, for example day 3 is stored under "3".
     */
    internal val miteRexMap = MutableStateFlow<Map<String, MiteRexRsp?>>(emptyMap())
    /**
     * Lets only one fetchMiteRex network call run at a time, and the finally block clears it
     * whatever the outcome.
     */
    private val fetching = AtomicBoolean(false)
    internal var dismissed = false
    internal var round = 0
    internal var enqueued = false
    internal var showing = false
    internal var suppressed = false

    /**
     * Resets the per-round flags but leaves suppressed untouched, so a suppressed popup stays
     * blocked across rounds.
     */
    fun beginMiteRexRound() {
        round += 1
        dismissed = false
        enqueued = false
        showing = false
        LogUtils.info(
            "HWCheat",
            "beginMiteRexRound round=$round dismissed=$dismissed enqueued=$enqueued showing=$showing"
        )
    }

    fun canOfferMiteRexPopup(): Boolean {
        val canOffer = !suppressed && !dismissed && !showing && !enqueued
        LogUtils.info(
            "HWCheat",
            "canOfferMiteRexPopup=$canOffer suppressed=$suppressed dismissed=$dismissed showing=$showing enqueued=$enqueued"
        )
        return canOffer
    }

    /**
     * Reads only what loadDayMiteRex has already cached and never fetches.
     */
    fun cachedMiteRex(day: Int): MiteRexRsp? {
        if (day <= 0) return null
        return miteRexMap.value[day.toString()]
    }

    fun fetchMiteRex() {
        val acquired = fetching.compareAndSet(false, true)
        LogUtils.info(
            "HWCheat",
            "fetchMiteRex entered acquired=$acquired infoNull=${miteRexInfo.value == null}"
        )
        if (!acquired) return
        viewModelScope.launch {
            try {
                LogUtils.info("HWCheat", "fetchMiteRex -> getMiteRex(null) [NETWORK call]")
                val response = homeworkService.getMiteRex(null)
                if (response.getSuccess()) {
                    val data = response.data
                    clearCompletedRedos(data)
                    val canOffer = canOfferMiteRexPopup()
                    // 只在可用弹窗状态才清空
                    if (canOffer && miteRexInfo.value == data) {
                        miteRexInfo.value = null
                    }
                    miteRexInfo.value = data
                    LogUtils.info(
                        "HWCheat",
                        "fetchMiteRex -> success, miteRexInfo set, canOffer=$canOffer"
                    )
                } else {
                    LogUtils.info("HWCheat", "fetchMiteRex -> fail")
                }
            } catch (e: Exception) {
                LogUtils.exception("HomeworkCheatViewModel", e)
            } finally {
                fetching.set(false)
                LogUtils.info("HWCheat", "fetchMiteRex -> done fetching=${fetching.get()}")
            }
        }
    }

    /**
     * Returns null for a non-positive id, a thrown exception or an unsuccessful response.
     */
    suspend fun loadCheatPenalty(penaltyId: Int): CheatPenaltyRsp? {
        if (penaltyId <= 0) return null
        val response = try {
            homeworkService.getCheatPenalty(penaltyId)
        } catch (_: Exception) {
            null
        }
        return response?.takeIf { it.getSuccess() }?.data
    }

    /**
     * Returns null for a non-positive day, an error or an unsuccessful response, and caches only
     * successful data.
     */
    suspend fun loadDayMiteRex(day: Int): MiteRexRsp? {
        if (day <= 0) return null
        val response = try {
            homeworkService.getMiteRex(day)
        } catch (_: Exception) {
            null
        }
        val data = response?.takeIf { it.getSuccess() }?.data ?: return null
        clearCompletedRedos(data)
        // Builds a new map instead of mutating the old one, so the StateFlow sees a different
        // value and emits.
        miteRexMap.value = miteRexMap.value + (day.toString() to data)
        return data
    }

    /**
     * Removes a question's cached completed round when has_redo is true or the server asks for
     * more redos than were recorded. For example, redo_count 3 against a cached 2 removes the
     * entry. Items with a missing or blank record_id are skipped.
     */
    private fun clearCompletedRedos(data: MiteRexRsp?) {
        data?.list.orEmpty().filterNotNull().forEach { item ->
            val questionId = item.record_id ?: return@forEach
            val completedRound = if (questionId.isBlank()) null else UserScopedCache.getUserCache()[questionId]
            if ((item.has_redo == true || (completedRound != null && item.redo_count > completedRound)) &&
                questionId.isNotBlank()
            ) {
                UserScopedCache.getUserCache().remove(questionId)
            }
        }
    }

    companion object {
        /**
         * An item counts as done when has_redo is true or the cached round reaches redo_count, so
         * a cached 2 with redo_count 2 gives true.
         */
        fun isRedoCompleted(item: MiteRexRsp.MiteRexItem): Boolean {
            if (item.has_redo == true) return true
            val questionId = item.record_id ?: return false
            val completedRound = if (questionId.isBlank()) null else UserScopedCache.getUserCache()[questionId]
            return completedRound != null && item.redo_count <= completedRound
        }

        fun pendingRedos(data: MiteRexRsp?): Sequence<MiteRexRsp.MiteRexItem> {
            return data?.list.orEmpty().filterNotNull().filter { item ->
                if (!item.needsRedo()) return@filter false
                // Items that need a redo but lack a usable id are always kept as pending.
                val questionId = item.record_id?.takeIf { it.isNotBlank() } ?: return@filter true
                val completedRound = UserScopedCache.getUserCache()[questionId]
                // Pending when no round is cached or the server asks for more, for example
                // redo_count 2 against a cached 1.
                completedRound == null || item.redo_count > completedRound
            }.asSequence()
        }
    }
}
