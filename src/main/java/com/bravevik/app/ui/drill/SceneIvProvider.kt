/*
 * Builds a placeholder prop view covering a scene's horizontal span, showing the dotted-line
 * background.
 */
package com.bravevik.app.ui.drill

import android.content.Context

import app.drill.anim.PropPos
import app.drill.anim.PropSize

import com.bravevik.app.R

// 场景占位视图提供者：按场景区域创建对应位置与尺寸的 IV。
class SceneIvProvider(
    private val context: Context,
    private val scene: TinyAreaMultiActivity.Scene
) : () -> TinyAreaMultiActivity.TinyAreaPropIV {

    override fun invoke(): TinyAreaMultiActivity.TinyAreaPropIV {
        val iv = TinyAreaMultiActivity.TinyAreaPropIV(context)

        // A rect from left 100 to right 300 gives a width of 200.
        val sceneWidth = scene.mSpaceRect.right - scene.mSpaceRect.left

        val sceneHeight = scene.mSpaceRect.bottom - scene.mSpaceRect.top

        // y is fixed at 0 rather than taken from the rect's top, so the view starts at the top
        // edge while its height still spans top to bottom.
        iv.mPos = PropPos(scene.mSpaceRect.left, 0)
        iv.mPropSize = PropSize(sceneWidth, sceneHeight)
        iv.mResId = R.mipmap.bg_dottedline

        return iv
    }
}
