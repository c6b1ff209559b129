/*
 * Fires one shell from the tank chosen by tankSide, where 0 is the left tank and any other value
 * the right. It plays the cannon sound, builds a shell prop at the barrel tip, and gives it a
 * circular physics body with a launch velocity along the barrel. It then clears the shot helper's
 * loaded and armed flags and starts that side's reload bar animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PhysicsWorld
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.math.roundToInt

internal class FireCannonLambda(
    private val bullet: DoubleGameSugarBullet,
    private val tankSide: Int,
    private val shotHelper: DoubleGameSugarBullet.SugarBulletHandler,
    private val reloadTarget: BaseRPGIVObj<*>,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        val bullet = bullet
        bullet.playSoundPoolAsserts("sound/effect/canon.mp3")
        // The rounded value indexes shellResIds, so that array needs an entry for every index
        // randomBetween(0, 4) can round to.
        val shellIndex = PoseUtils.randomBetween(0, 4).roundToInt()
        val cannonView = if (tankSide == 0) bullet.mLeftTankMainFL else bullet.mRightTankMainFL
        val pivotX = cannonView.left + cannonView.pivotX
        val pivotY = cannonView.top + cannonView.pivotY
        // Example: with rotation 30 and angleOffset 10, the left tank gives -(30 - 10) = -20 and
        // the right tank gives 180 - (10 + 30) = 140.
        val degree = if (tankSide == 0) (cannonView.rotation - bullet.shellConfig().angleOffset.toFloat()) * -1 else 180 - (bullet.shellConfig().angleOffset.toFloat() + cannonView.rotation)
        // Offsetting the pivot by barrelLength along that angle puts the shell's centre at the
        // muzzle, not at the turret pivot.
        val startPoint = PoseUtils.offsetPoint(pivotX, pivotY, degree, bullet.shellConfig().barrelLength.toFloat())
        val gameProp = BaseRPGIVObj.FACTORY.create(bullet, bullet.mBinding.rootFl, DoubleGameSugarBullet.PropType.Shell, GameCategory.Prop)
        gameProp.mResId = bullet.shellResIds[shellIndex]
        gameProp.mElevation = 10.0f
        gameProp.mPropSize = PropSize(bullet.shellConfig().shellSize, bullet.shellConfig().shellSize)
        gameProp.setPosByCenter(PropPos(startPoint.x.toInt(), startPoint.y.toInt()))
        gameProp.mAttr = tankSide
        // The listener is bound to this prop, so each shell carries its own death handling.
        gameProp.mStatusListener = SugarBulletDeathListener(bullet, gameProp)
        gameProp.mStatus = ObjStatus.Alive
        val grid = bullet.physicsWorld()
        val grid2 = bullet.physicsWorld()
        // The radius is half the shell size, converted to physics world units so the body matches
        // the drawn shell.
        val shape = org.jbox2d.collision.shapes.CircleShape().apply { m_radius = bullet.physicsWorld().scaleToWorld(bullet.shellConfig().shellSize / 2.0f) }
        val collisionInfo = PhysicsWorld.FixtureInfo(shape, isStatic = true)
        val cShapeInfo = grid2.createFixture(collisionInfo)
        val condition = org.jbox2d.dynamics.BodyDef()
        condition.type = org.jbox2d.dynamics.BodyType.DYNAMIC
        condition.f = false
        val cShapeView = grid.createBody(gameProp, startPoint.x, startPoint.y, condition, cShapeInfo)
        if (cShapeView.a != 1) {
            cShapeView.e(true)
            cShapeView.h = 10.0f
        }
        val tankView = if (tankSide == 0) bullet.mLeftTankMainFL else bullet.mRightTankMainFL
        val rotation = tankView.rotation
        // The right tank faces the other way, so its launch direction is turned by 180; for
        // example, a rotation of 15 launches at 195.
        val minRotation = if (tankSide != 0) rotation + 180 else rotation
        bullet.physicsWorld().applyVelocity(cShapeView, minRotation, 8.0f)
        val helper = shotHelper
        // Clearing both flags marks this side's cannon as spent until the helper sets them again.
        helper.setLoaded(false)
        helper.setArmed(false)
        val avatar = reloadTarget
        if (tankSide == 0) {
            // Each side swaps its reload target image and plays its own reload bar animation.
            avatar.mResId = 2131690698
            bullet.mLeftReloadBar.animHelper.play("reloadAnim")
        } else {
            avatar.mResId = 2131690689
            bullet.mRightReloadBar.animHelper.play("reloadAnim")
        }
    }
}
