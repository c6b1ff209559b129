/*
 * When invoked, it reads the object's monster info, and once bloodNum is exactly 0 it sets the
 * object's resource by the monster type's ordinal.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class MonsterHealthIcon(
    private val obj: BaseRPGIVObj<Any>,
    private val monsterType: GameDefendHealth.MonsterType,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number

        // mAttr must be a MonsterInfo; any other type throws ClassCastException.
        val monsterInfo = this.obj.mAttr as GameDefendHealth.MonsterInfo
        // Once health is gone, switch the sprite according to the monster type
        if (monsterInfo.bloodNum == 0) {
            // Only ordinals 0, 1 and 3 set a resource; any other ordinal leaves mResId unchanged.
            when (this.monsterType.ordinal) {
                0 -> this.obj.mResId = 2131689779
                1 -> this.obj.mResId = 2131689772
                3 -> this.obj.mResId = 2131689768
            }
        }
    }
}
