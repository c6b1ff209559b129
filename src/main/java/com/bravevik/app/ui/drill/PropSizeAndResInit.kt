/*
 * Sets the balloon prop's size, scaled through the archer game's canvas size, and its image
 * resource when invoked; the argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.PropSize

/**
 * 设置道具尺寸与资源
 */
class PropSizeAndResInit(private val archer: DoubleGameBalloonArcher, private val propObj: BaseRPGIVObj<*>) : Function1<Number, Unit>{

    override fun invoke(p1: Number) {
        propObj.mPropSize =
            PropSize(archer.canvasSize.scaleWidth(108).toInt(), archer.canvasSize.scaleHeight(105).toInt())
        propObj.mResId = R.mipmap.achery_balloon
    }
}
