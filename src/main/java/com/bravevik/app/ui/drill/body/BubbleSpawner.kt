/*
 * Spawns blue bubble images into the drill's content layout while the wave is started and the user
 * is blowing, as a Runnable that posts itself again on the given Handler. Each run maps
 * drill.currentVolume to a 0..1 value that scales the bubble cap, the animation duration and the
 * repost interval together, so louder input gives more, faster and more frequent bubbles. Each
 * bubble is added both to the container and to lottieHelper.bubbles, and a BubbleUpdateListener is
 * attached to its movement animators.
 */
package com.bravevik.app.ui.drill.body

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.drill2.BubbleUpdateListener
import com.bravevik.app.R
import app.databinding.AudioWaveBaseBinding
import kotlin.math.pow

class BubbleSpawner(
    private val drill: VitalCapacityDrill,
    private val handler: Handler
) : Runnable {

    override fun run() {
        // Returning here without posting is what ends the loop; the runnable must be posted again
        // from outside to restart it.
        if (!drill.waveStarted || !drill.blowing) return

        // Volume 20 or less maps to 0 and 120 or more maps to 1; for example, currentVolume 70
        // gives (70 - 20) / 100 = 0.5.
        val normalized = ((drill.currentVolume - 20.0) / 100.0).coerceIn(0.0, 1.0)
        val finalNormalized = normalized.toFloat()

        // 本次无法生成气泡时只跳过生成，仍继续调度下一次
        run spawn@{
            val container = (drill.viewHolder.binding as AudioWaveBaseBinding).contentLayout ?: return@spawn
            val manager = drill.lottieHelper

            // 限制最大数量
            val maxCount = (15 + finalNormalized * 25).toInt()
            // The cap runs from 15 at silence to 40 at full volume; normalized 0.5 gives (15 +
            // 12.5).toInt() = 27 bubbles.
            if (manager.bubbles.size >= maxCount) return@spawn

            // Before layout the container has zero size, so spawning is skipped until it has been
            // measured.
            val containerW = container.width.takeIf { it > 0 } ?: return@spawn
            val containerH = container.height.takeIf { it > 0 } ?: return@spawn

            // 1. 确定出生列
            val laneLeft = containerW * 0.35f
            val laneRight = containerW * 0.65f
            // Bubbles start in one of two columns, at 35% or 65% of the width, and x is shifted by
            // half the bubble size so that the column runs through the bubble's center.
            val baseX = if (manager.random.nextBoolean()) laneLeft else laneRight

            // The bubble's top edge starts on the container's bottom edge.
            val startY = containerH.toFloat()

            // 2. 创建气泡
            val bubble = ImageView(manager.context).apply {
                setImageResource(R.drawable.blue_bubble)
                val lp = FrameLayout.LayoutParams(manager.bubbleSize, manager.bubbleSize)
                layoutParams = lp
                scaleX = 0.3f
                scaleY = 0.3f
                x = baseX - manager.bubbleSize / 2f
                y = startY
                alpha = 0.8f
            }

            container.addView(bubble)
            manager.bubbles.add(bubble)

            // 3. 终点策略：随机选择“上浮 / 水平穿出”
            val isLeftLane = baseX == laneLeft
            // There are three equally likely outcomes. 0 floats past the top with -50..49 px of
            // sideways drift, 1 exits on the lane's own side, and any other value exits on the
            // opposite side. Sideways exits end at a random height in the upper half.
            val endPair: Pair<Float, Float> = when (manager.random.nextInt(3)) {
                0 -> {
                    // 上浮
                    val endX = baseX + manager.random.nextInt(100) - 50
                    val endY = -manager.bubbleSize.toFloat()
                    endX to endY
                }
                // nextInt needs a positive bound, and a container 1 px tall gives containerH / 2 =
                // 0, hence coerceAtLeast(1).
                1 -> {
                    // 水平穿出
                    if (isLeftLane) {
                        // 左列向左穿出
                        val y = manager.random.nextInt((containerH / 2).coerceAtLeast(1)).toFloat()
                        (-manager.bubbleSize.toFloat()) to y
                    } else {
                        // 右列向右穿出
                        val y = manager.random.nextInt((containerH / 2).coerceAtLeast(1)).toFloat()
                        (containerW + manager.bubbleSize.toFloat()) to y
                    }
                }
                else -> {
                    // 水平穿出（反方向）
                    if (isLeftLane) {
                        // 左列向右穿出
                        val y = manager.random.nextInt((containerH / 2).coerceAtLeast(1)).toFloat()
                        (containerW + manager.bubbleSize.toFloat()) to y
                    } else {
                        // 右列向左穿出
                        val y = manager.random.nextInt((containerH / 2).coerceAtLeast(1)).toFloat()
                        (-manager.bubbleSize.toFloat()) to y
                    }
                }
            }

            val endX = endPair.first
            val endY = endPair.second

            // 4. 时间：音量越大越快
            val minDuration = manager.config.android_minBubbleDuration
            val maxDuration = manager.config.android_maxBubbleDuration
            // The square root shortens the duration quickly as volume rises: normalized 0.5 gives
            // about 0.71 of the span above minDuration, and normalized 1 gives exactly
            // minDuration.
            val dynamicDuration =
                ((1 - finalNormalized).toDouble().pow(0.5) * (maxDuration - minDuration) + minDuration).toLong()

            // 5. 动画
            val scaleUpX = ObjectAnimator.ofFloat(bubble, "scaleX", 0.3f, 1f)
            val scaleUpY = ObjectAnimator.ofFloat(bubble, "scaleY", 0.3f, 1f)
            // X animates from the bubble's current centered position and Y from the container
            // bottom, while the scale grows from 0.3 to 1 over the same duration.
            val moveX = ObjectAnimator.ofFloat(bubble, View.X, bubble.x, endX)
            val moveY = ObjectAnimator.ofFloat(bubble, View.Y, startY, endY)

            AnimatorSet().apply {
                playTogether(scaleUpX, scaleUpY, moveX, moveY)
                duration = dynamicDuration
                interpolator = AccelerateDecelerateInterpolator()

                // 对位移动画加监听
                val listener = BubbleUpdateListener(bubble, manager)
                // One listener instance observes both movement animators, so it receives separate
                // updates from X and from Y.
                moveX.addUpdateListener(listener)
                moveY.addUpdateListener(listener)

                start()
            }
        }

        // 6. 频率：用最终 normalized 决定节奏
        val interval = (150 - (90 * finalNormalized)).toLong()
        // The delay runs from 150 ms at silence to 60 ms at full volume, and normalized 0.5 gives
        // 105 ms. The next run is posted only while both drill flags still hold.
        if (drill.waveStarted && drill.blowing) {
            handler.postDelayed(this, interval)
        }
    }
}
