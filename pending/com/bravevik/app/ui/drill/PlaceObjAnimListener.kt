/*
 * Animator listener for a placement animation that repositions two prop views through values
 * shared by reference with its creator. At start it copies newProp's position into the shared
 * targetPos, registers iv2 with the prop group, sizes it, centers it on that position and attaches
 * it to the root layout. At end it resizes iv, centers it on floatingOffset and picks its image
 * from which half of the canvas playerProp sits in. The caller sees targetPos change as soon as
 * the animation starts.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

import kotlin.jvm.internal.Ref

import app.drill.anim.PropPos
import app.drill.anim.PropSize

import com.bravevik.app.R

// 放置动画监听器：开始时在 newProp 的位置生成 iv2，结束时重设 iv 的尺寸、位置与朝向。
class PlaceObjAnimListener(
    private val iv: TinyAreaMultiActivity.TinyAreaPropIV,
    private val activity: TinyAreaMultiActivity,
    private val floatingOffset: Ref.ObjectRef<PropPos>,
    private val areaSize: PropSize,
    private val playerProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val newProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val targetPos: Ref.ObjectRef<PropPos?>,
    private val propManager: TinyAreaMultiActivity.GObjGroup,
    private val iv2: TinyAreaMultiActivity.TinyAreaPropIV,
    private val activity2: TinyAreaMultiActivity,
    private val areaSize2: PropSize
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: android.animation.Animator) {

        // With no position on newProp, start does nothing: targetPos keeps its old value and iv2
        // is neither registered nor shown.
        if (newProp.mPos != null) {

            targetPos.element = newProp.mPos!!.copy() // 记录 newProp 当前位置。

            // iv2 is added to props before its size and position are set, and nothing stops it
            // being added again if the animation restarts.
            propManager.props.add(iv2)

            iv2.mPropSize = PropSize( // 设置 iv2 尺寸（360×360）。

                activity2.canvasSize.widthOf(360).toInt(),

                activity2.canvasSize.heightOf(360).toInt()

            )

            // The offset centers iv2 inside an area-sized box whose corner is targetPos; with area
            // width 400 and iv2 width 360, x becomes 20 plus targetPos x.
            iv2.mPos = PropPos( // 在目标位置的区域内居中。

                areaSize2.width / 2 - iv2.mPropSize.width / 2 + targetPos.element!!.x,

                areaSize2.height / 2 - iv2.mPropSize.height / 2 + targetPos.element!!.y

            )

            if (activity2.mBinding.rootFl.indexOfChild(iv2) == -1) { // 尚未加入根布局时才添加。

                // Adding a view that already has a parent throws, so the check above keeps
                // restarts safe.
                activity2.mBinding.rootFl.addView(iv2)

            }

        }

    }

    override fun onAnimationCancel(animator: android.animation.Animator) {} // 动画取消空实现。

    override fun onAnimationRepeat(animator: android.animation.Animator) {} // 动画重复空实现。

    override fun onAnimationEnd(animator: android.animation.Animator) {
        iv.mPropSize = PropSize( // 设置 iv 尺寸（153×149）。

            activity.canvasSize.widthOf(153).toInt(),

            activity.canvasSize.heightOf(149).toInt()

        )

        // floatingOffset is a non-null Ref read at end time, so it uses whatever value the caller
        // holds when the animation finishes.
        iv.mPos = PropPos( // 在偏移位置的区域内居中。

            areaSize.width / 2 - iv.mPropSize.width / 2 + floatingOffset.element.x,

            areaSize.height / 2 - iv.mPropSize.height / 2 + floatingOffset.element.y

        )

        // The left side of the comparison is the x-center in integer math: x 100 and width 200
        // give 200, so the r image is chosen when canvasWidth is at least 400; a null playerProp
        // position throws here.
        iv.mResId = if ((playerProp.mPos!!.x * 2 + playerProp.mPropSize.width) / 2 <= activity.canvasWidth / 2) { // 按 playerProp 中心在画布的左半或右半选择图片。

            R.mipmap.kicker_mlchild_r

        } else {

            R.mipmap.kicker_mlchild_l

        }

    }
}
