/*
 * Keeps two sets of groups and builds lookup maps that bucket each set by its mGameObj value.
 * rpgGroups feeds propIndex, which answers GameCategory.Prop queries; pendingRpgGroups feeds
 * rpgIndex, which answers every other category. The maps are snapshots that change only in
 * rebuildIndexes. Callers must rebuild, directly or through findGroups(rebuild = true), after
 * either set changes.
 */
package app.drill.anim

import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.ui.drill.GameCategory
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * Group分组管理（按 mGameObj 建立索引）
 */
class GroupIndex<T : RPGObj<*>>(delegate: DelegatingActivity) {
    // Group索引：按 mGameObj 分类查询
    var propIndex: LinkedHashMap<Any?, MutableList<T>>? = null
    var rpgIndex: LinkedHashMap<Any?, MutableList<T>>? = null

    // Prop 类别索引的Group集合（保持插入顺序）
    val rpgGroups = LinkedHashSet<T>()

    // 其他类别索引的Group集合
    val pendingRpgGroups = LinkedHashSet<T>()

    /**
     * 按标签查找Group
     */
    fun findGroups(
        gameCategory: GameCategory = GameCategory.Prop,
        tag: Enum<*>, // Group标签
        rebuild: Boolean = false,
    ): List<T>? {
        if (rebuild) {
            rebuildIndexes()
        }

        return if (gameCategory == GameCategory.Prop) {
            val index = propIndex
            // Null before the first rebuild, or empty when the set held no groups; both cases
            // return null rather than an empty list.
            if (index.isNullOrEmpty()) {
                null
            } else {
                // The tag matches only if it equals some group's mGameObj; otherwise the result is
                // null.
                index[tag]
            }
        } else {
            val index = rpgIndex
            if (index.isNullOrEmpty()) {
                null
            } else {
                index[tag]
            }
        }

    }

    /**
     * Shallow copy: the same group objects in a separate set, so iterating it isn't disturbed by
     * changes to rpgGroups.
     */
    @Suppress("UNCHECKED_CAST")
    fun copyRpgGroups(): LinkedHashSet<T> = rpgGroups.clone() as LinkedHashSet<T>


    /**
     * 重建索引
     */
    fun rebuildIndexes() {
        propIndex = rpgGroups.groupByTo(LinkedHashMap<Any?, MutableList<T>>()) { it.mGameObj }

        rpgIndex = pendingRpgGroups.groupByTo(LinkedHashMap<Any?, MutableList<T>>()) { it.mGameObj }
    }

    /**
     * 将所有Group置为 Dead
     */
    @Suppress("UNCHECKED_CAST")
    fun clearAllGroups() {
        // 处理 rpgGroups 的副本
        copyRpgGroups().forEach { group -> group.mStatus = ObjStatus.Dead }
        // 处理 pendingRpgGroups 的副本
        (pendingRpgGroups.clone() as LinkedHashSet<T>).forEach { pending -> pending.mStatus = ObjStatus.Dead }
    }
}
