/*
 * Spawns one prop fish each time it is invoked, and ignores the Number argument. It picks a prop
 * type and a side at random, builds an ImageView sprite just outside the canvas edge on that side
 * and loads the matching image. It then gives the sprite an arrow move animation stored as
 * "swimAnim", with a "speed" property. The sprite is built inside fish.run and joins the scene
 * only at the end, after its size, image, position, data and animation are set.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.utils.AppCommonUtils
import app.drill.anim.BitmapTint
import app.drill.anim.DrawableCache
import app.drill.anim.pickUniformCount
import drillanim.randomBetween
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

class BubbleFishSpawner(private val fish: GameBubbleFish): Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        val ratioXY = fish.run {
            // 随机选择道具种类
            val propType = pickUniformCount(GameBubbleFish.PropType.values())
                ?: GameBubbleFish.PropType.AddTime
            // 选择动画方向，0.向右移动, 1.向左移动
            val dirRef = AppCommonUtils.random.nextInt(2)
            // 创建鱼Obj
            DrillSprite.create(
                DrillSprite.ViewType.ImageView,
                sceneLayout,
                sharedAttrs(),
                GameBubbleFish.ObjectType.Prop
            ).apply {
                view().elevation = 16f
                // Only the three drawable-cache images below use this tint: direction 1 gets
                // XArrow and direction 0 keeps the untinted image.
                val color = if (dirRef == 1) {
                    BitmapTint.ArrowDirection.XArrow
                } else {
                    null
                }
                setSize(ItemSize(fish.canvasSize.scaleWidth(148), fish.canvasSize.scaleHeight(116)))
                // 图片按尺寸生成，需在设置尺寸后加载
                when(propType.ordinal){
                    0 -> imageView().setImageDrawable(fish.drawableCache().get(DrawableCache.DrawableAttr("bubble_fish_prop_add_time.png", size.width, size.height, color)))
                    1 -> imageView().setImageDrawable(fish.drawableCache().get(DrawableCache.DrawableAttr("bubble_fish_prop_minus_time.png", size.width, size.height, color)))
                    2 -> imageView().setImageDrawable(fish.drawableCache().get(DrawableCache.DrawableAttr("bubble_fish_prop_freeze.png", size.width, size.height, color)))
                    // The double-score prop uses separate left and right images instead of a tint;
                    // an ordinal above 3 leaves the view without an image.
                    3 -> imageView().setImageDrawable(if(dirRef == 0) fish.assetDrawables().load("bubble_fish_prop_double_score_to_right.png") else fish.assetDrawables().load("bubble_fish_prop_double_score_to_left.png"))
                }
                // 起点在画布外，额外随机偏移一段水平距离
                val xDeltaR = fish.canvasSize.scaleWidth(AppCommonUtils.random.nextInt(101))
                // 纵坐标在画布高度的 10% 到 75% 之间随机
                val top = randomBetween(
                    fish.canvasHeight * 0.1,
                    fish.canvasHeight * 0.75 - size.height
                )
                val degree: Float
                if (dirRef == 0) {
                    // Direction 0 starts fully left of the canvas and heads at 90 degrees: a width
                    // of 100 and an offset of 40 give x = -140. Direction 1 starts past the right
                    // edge and heads at -90.
                    setPosition(PointF(-size.width - xDeltaR, top))
                    degree = 90f
                } else {
                    setPosition(PointF(fish.canvasWidth + xDeltaR, top))
                    degree = -90f
                }
                val endX = fish.canvasWidth * 0.2f
                val degrees = degree
                val stopX = endX
                data = GameBubbleFish.FishPropMoveListener(propType)
                val moveAnim = DrillAnimations.arrowMoveAnim(this, fish.animScope, degrees, stopX, 50f)
                val moveInfo = moveAnim.info as DrillAnimations.ArrowMoveInfo
                // 移动的速度
                moveAnim.addProperty("speed", BubbleMoveLambda(moveAnim, fish, dirRef, this))
                moveAnim.reset()
                moveAnim.name = "swimAnim"
                anims["swimAnim"] = moveAnim
            }
        }
        // The sprite returned from fish.run is attached only here, after its animation is
        // registered.
        DrillSprite.attach(ratioXY)
    }
}
