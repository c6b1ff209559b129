/*
 * Reads a JBox2D contact and updates the durian game's shared fields. It marks the caught fruit as
 * landed when it touches another fruit sprite or the ground body. It records two fruit sprites of
 * the same non-durian kind as a merge pair. Each sprite is found through its body's userData view
 * and the SPRITE_TAG tag on that view. start, stop and release do nothing.
 */
package com.bravevik.app.ui.drill

import android.view.View
import org.jbox2d.dynamics.contacts.Contact
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class DurianCollisionListener(
    private val durian: GameDurian,
) {
    fun setInput(collision: Contact?) {
        // A null contact is ignored.
        if (collision == null) return
        val collA = collision.fixtureA.body
        val collB = collision.fixtureB.body
        val viewA = collA.userData as? View
        val viewB = collB.userData as? View
        val sprite1 = viewA?.getTag(GameDurian.SPRITE_TAG) as? DrillSprite
        val sprite2 = viewB?.getTag(GameDurian.SPRITE_TAG) as? DrillSprite

        // the caught fruit touched another fruit or the ground
        val landed = (sprite1 == durian.mCatchFruit && (sprite2 != null || collB == durian.mGroundBody)) ||
            (sprite2 == durian.mCatchFruit && (sprite1 != null || collA == durian.mGroundBody))
        if (landed) {
            val info = durian.mCatchFruit.data as GameDurian.FruitInfo
            info.state = GameDurian.BlockEvent.Collide
            durian.mFruitLanded = true
        }

        // The merge check is separate from the landing check. Both bodies must carry sprites,
        // neither may be in Merge1, and durians never merge. A matching pair overwrites any pair
        // stored earlier.
        run {
            if (sprite1 == null || sprite2 == null) return@run
            val info1 = sprite1.data as GameDurian.FruitInfo
            val info2 = sprite2.data as GameDurian.FruitInfo
            if ((info1.state == GameDurian.BlockEvent.Merge1) || (info2.state == GameDurian.BlockEvent.Merge1)) return@run
            val kind1 = info1.kind
            if (kind1 != GameDurian.BlockKind.Durian) {
                val kind2 = info2.kind
                if (kind1 == kind2) {
                    durian.mMergeFruitA = sprite1
                    durian.mMergeFruitB = sprite2
                }
            }
        }
    }

    fun start() = Unit
    fun stop() = Unit
    fun release() = Unit
}
