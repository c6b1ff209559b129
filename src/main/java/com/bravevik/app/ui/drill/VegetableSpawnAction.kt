/*
 * Creates a vegetable of the stored type at the stored position, shows it, and stores it at index
 * in mVegeArr. It then hides the progress view.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.utils.game.ViewFab.ProgressView

/**
 * 疯狂拔菜 sprite 生成回调：创建蔬菜、加入场景，隐藏 [ProgressView]
 */
internal class VegetableSpawnAction(
    private val vegetable: GameCrazyVegetable,
    private val vegetableType: GameCrazyVegetable.VegetableType,
    private val position: PointF,
    private val index: Int,
    private val view: ProgressView
) : (Number) -> Unit {
    override fun invoke(it: Number) {
        val sprite = vegetable.createVegetable(vegetableType, position, index)
        sprite.show()
        // Replaces whatever this index held before.
        vegetable.mVegeArr[index] = sprite
        view.setVisibility(View.GONE)
    }
}
