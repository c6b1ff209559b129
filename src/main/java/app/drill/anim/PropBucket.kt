/*
 * Holds the props at one row and column, with active telling whether any of them still carries the
 * R.id.cd tag set to true.
 */
package app.drill.anim

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * 道具桶
 */
class PropBucket(
    val row: Int,
    val column: Int,
) {
    // 道具列表
    val props = ArrayList<RPGObj<*>>()

    // 方向
    var side: Arrangement.Direction? = null

    // 缩放比例
    var scale: Float? = null

    // 是否仍有带标记的道具
    var active = false

    /**
     * 移除道具（仅移除有标记的道具）
     * 之后按剩余道具的标记更新 active
     */
    fun removeProp(p: RPGObj<*>): Boolean {
        if (!active) return false
        // 仅移除有标记的道具
        val tag = p.mSelf.getTag(R.id.cd)
        // Inactive buckets and props whose tag is null or false are left untouched and return
        // false.
        if ((tag as? Boolean) == true) {
            p.mSelf.setTag(R.id.cd, false)
        } else {
            return false
        }
        p.mStatus = ObjStatus.Dead
        props.remove(p)
        // With two tagged props, the first removal leaves active true and the second sets it
        // false.
        active = props.any { (it.mSelf.getTag(R.id.cd) as? Boolean) == true }
        return true
    }
}
