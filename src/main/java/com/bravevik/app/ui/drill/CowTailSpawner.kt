/*
 * Attaches a tail prop to a target game object and keeps it under that object's centre. Each call
 * first waits until target.mPos.bottom reaches the target's own height. The first call after that
 * creates the tail through BaseRPGIVObj.FACTORY, stores it in target.mAttr, starts its show
 * animation and marks it Alive. Every later call only re-centres that tail while it stays Alive.
 * The two Float arguments are never read.
 */
package com.bravevik.app.ui.drill

import com.bumptech.glide.Glide
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize

class CowTailSpawner(
    val cow: GameBraveCow,
    val target: BaseRPGIVObj<*>,
) : Function2<Float, Float, Unit> {

    override fun invoke(p1: Float, p2: Float) {
        if (target.mPos.bottom < target.mPropSize.height) return
        if (target.mAttr == null)
            target.mAttr = BaseRPGIVObj.FACTORY.create(cow, cow.mBinding.rootFl,
                GameBraveCow.GameObjectType.CowTail, GameCategory.Prop
            ).apply {
                Glide.with(this).load(R.mipmap.b_rpg4_cow_tail).into(this)
                rotation = 90.0f
                mElevation = 19.0f
                mPropSize = PropSize(
                    width = cow.canvasSize.scaleWidth(300).toInt(),
                    height = cow.canvasSize.scaleHeight(300).toInt()
                )
                // The tail centre takes the target centre's first component as x and its second
                // plus 0.8 of the target height as y, so a 200-pixel-high target puts the tail 160
                // pixels further down.
                val (courts, halfWidth) = target.centerXY
                setPosByCenter(
                    PropPos(
                        courts.toInt(),
                        halfWidth.toInt() + (target.mPropSize.height * 0.8f).toInt()
                    )
                )
                val showAnim = com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim(
                    this,
                    cow.tweenManager,
                    false,
                    true,
                    0,
                    true,
                    0.5f
                )
                showAnim.start()
                addChildren(showAnim)
                mStatus = ObjStatus.Alive
            }
        else {
            // mAttr is taken to hold the tail stored by the first branch; a tail whose status is
            // no longer Alive stays where it was last placed.
            val mAttr = target.mAttr as BaseRPGIVObj<*>
            if (mAttr.mStatus == ObjStatus.Alive) {
                val (courts, halfWidth) = target.centerXY
                mAttr.setPosByCenter(
                    PropPos(
                        courts.toInt(),
                        halfWidth.toInt() + (target.mPropSize.height * 0.8f).toInt()
                    )
                )
            }
        }
    }
}
