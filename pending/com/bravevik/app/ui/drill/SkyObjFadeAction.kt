/*
 * A two-argument callback that applies the first argument as the source object's alpha. It then
 * removes from the game every sky object that is still alive, not exploded and collides with the
 * target object; the float argument is unused.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

internal class SkyObjFadeAction(
    private val fist: GameSpaceFist,
    private val sourceObj: BaseRPGIVObj<*>,
    private val targetObj: BaseRPGIVObj<*>,
) : Lambda<Unit>(2), (Number?, Float) -> Unit {
    override fun invoke(p1: Number?, p2: Float) {
        // A null value leaves the alpha unchanged, but the collision pass below still runs.
        if (p1 != null) {
            sourceObj.setAlpha(p1.toFloat())
        }
        // A null result from findGroups means there are no sky objects, so nothing is removed.
        val skyObjs = GroupIndex.findGroups(fist.objGroups, GameSpaceFist.ObjLayer.SkyObj, true, 1)
        skyObjs?.forEach { skyObj ->
            val attribute = skyObj.mAttr as GameSpaceFist.SkyObjInfo
            // Dead or already exploded objects are skipped even if they overlap the target.
            if (skyObj.mStatus == ObjStatus.Dead || attribute.exploded) {
                return@forEach
            }
            if (com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil.collides(skyObj.mSelf, targetObj.mSelf)) {
                fist.removeObj(skyObj)
            }
        }
    }
}
