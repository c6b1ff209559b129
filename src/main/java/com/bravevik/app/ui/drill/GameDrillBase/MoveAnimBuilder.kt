/*
 * Configures a ViewBoundFAnim that moves chosen edges of an RPGObj's PropPos toward endPos over a
 * value range of 0 to 1. The start is captured in the "resetStartPos" action rather than at build
 * time, so it reflects the position when that action runs. Each update interpolates only the edges
 * listed in varArrow into curPos and assigns curPos to p.mPos.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import app.drill.anim.ArrowSprite
import app.drill.anim.PropPos

/**
 * [MoveAnimBuilder] 基于数据路径的移动动画构建器。
 */
class MoveAnimBuilder(
    val duration: Float,
    val startPos: PropPos?,
    val endPos: PropPos,
    val p: RPGObj<*>,
    val varArrow: Array<ArrowSprite>
) : (ViewBoundFAnim) -> Unit {

    override fun invoke(anim: ViewBoundFAnim) {
        val info = DrillAnimations.MoveInfo2(
            this.varArrow, this.startPos, this.endPos, this.duration
        )
        anim.info = info

        var fromPos = PropPos() // 在 "resetStartPos" 动作中重新赋值

        var curPos = PropPos()

        with(anim) {
            name = "moveAnim"
            this.setDuration(this@MoveAnimBuilder.duration, 0); this.setValues(0f, 1.0f)

            addAction("resetStartPos") {
                fromPos = info.startPos?.copy() ?: this@MoveAnimBuilder.p.mPos.copy()
                // Copying the current position keeps the edges not listed in varArrow at their
                // values from when the action ran.
                curPos = this@MoveAnimBuilder.p.mPos.copy()
            }
            // 每次更新按进度在起点与终点之间插值指定的边
            onUpdate = { value: Float?, _: Float ->
                if (value != null) {
                    for (arrow in info.varArrow) {
                        when (arrow) {
                            // For example, from left 100 toward 300 at value 0.25 gives 150; toInt
                            // truncates fractions.
                            ArrowSprite.Left -> curPos.left =
                                ((info.endPos.left - fromPos.left) * value + fromPos.left).toInt()

                            ArrowSprite.Right -> curPos.right =
                                ((info.endPos.right - fromPos.right) * value + fromPos.right).toInt()

                            ArrowSprite.Top -> curPos.top =
                                ((info.endPos.top - fromPos.top) * value + fromPos.top).toInt()

                            ArrowSprite.Bottom -> curPos.bottom =
                                ((info.endPos.bottom - fromPos.bottom) * value + fromPos.bottom).toInt()
                            else -> { /* Ignore */
                            }
                        }
                    }
                    // 将插值后的位置写回 p.mPos
                    this@MoveAnimBuilder.p.mPos = curPos
                }; Unit
            }
        }

    }
}
