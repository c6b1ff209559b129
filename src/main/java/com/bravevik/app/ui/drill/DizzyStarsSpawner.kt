/*
 * Shows dizzy stars above a hit object. It creates a star prop centred over the object and gives
 * it a stopped two-frame animation whose alpha follows the object. It then makes the stars Alive
 * and ties their lifetime to the object's status through a DeadStatusHandler. Finally it sets the
 * object's flow to "startDizzyAnim".
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.createResIdsAnim
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize

class DizzyStarsSpawner(
    private val cow: GameBraveCow,
    private val obj: BaseRPGIVObj<*>
) : Function1<Number, Unit> {
    /**
     * Each call creates new stars and replaces obj's status listener with one for those stars.
     */
    override fun invoke(p1: Number) {
        val dizzy = cow.run {
            // 创建对应 Obj
            BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                GameBraveCow.GameObjectType.DizzyStars,
                GameCategory.Prop
            ).apply {
                // 设置初始尺寸
                mResId = R.mipmap.dizzy_stars
                mElevation = 21f
                mPropSize = PropSize(
                    canvasSize.scaleWidth(218).toInt(),
                    canvasSize.scaleHeight(112).toInt()
                )
                // 以被撞对象的中心为基准，向上偏移其高度的 0.3 倍
                val centerXY = obj.centerXY
                // The star centre sits 0.3 of the object's height above the object's centre: a
                // centre y of 500 and a height of 200 give 440.
                val top = centerXY.second - (obj.mPropSize.height * 0.3f).toInt()
                setPosByCenter(PropPos(centerXY.first, top))
            }
        }
        // 对象的动画
        val dizzyAnim = cow.run {
            val timeInfo = Pair(
                AnimTimeMode.TotalTime,
                listOf(0.3f)
            )
            createResIdsAnim(dizzy, tweenManager, timeInfo, intArrayOf(
                R.mipmap.dizzy_stars,
                R.mipmap.dizzy_stars_running), 0, 40).apply {
                // 依据被撞击的对象同步透明度
                addListener("alpha", DizzyStarsAlphaSync(dizzy, obj))
                // 设置动画名称
                name = "dizzyAnim"
                // The animation is stopped right after creation; this method does not start it.
                stop()
            }
        }
        // 将动画加入到对象
        dizzy.addChildren(dizzyAnim)
        // 生效状态
        dizzy.mStatus = ObjStatus.Alive
        // 监听对象状态变化
        obj.mStatusListener = DeadStatusHandler(dizzy)
        // 开始动画
        obj.setFlowName("startDizzyAnim")
    }
}
