/*
 * Spawns one pipe column for the bird game and counts it. A random value from 0 to 5 picks the
 * layout: 0 to 3 place a top pipe and then a bottom pipe, 4 places only a top pipe, and 5 only a
 * bottom pipe. Every position comes from PoseUtils.randomIn. When a layout places both pipes, the
 * bottom's lower bound is raised to the top plus 0.6 whenever that sum is larger than the layout's
 * floor.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.AppCommonUtils
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Lambda

class FlyBirdSpawnLambda(val bird: DoubleGameFlyBird) : Lambda<Unit>(1), (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    // Pick one of six obstacle layouts; the lower obstacle starts at least 0.6 below the upper one.
    when (AppCommonUtils.random.nextInt(6)) {
      // For example, a top of 0.15 gives minBottom 0.75, which is below 0.8, so the bottom is
      // drawn from 0.8 to 0.9.
      1 -> {
        val top: Float = PoseUtils.randomIn(0.1, 0.2)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Top, top)
        bird.layoutConfig
        val minBottom: Float = top + 0.6F
        val bottom: Float = PoseUtils.randomIn(if (minBottom < 0.8F) 0.8F else minBottom, 0.9)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Bottom, bottom)
      }
      // A top of 0.35 gives minBottom 0.95, which is above 0.9, so the bottom is drawn from 0.95
      // to 1.
      2 -> {
        val top: Float = PoseUtils.randomIn(0.3, 0.4)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Top, top)
        bird.layoutConfig
        val minBottom: Float = top + 0.6F
        val bottom: Float = PoseUtils.randomIn(
          if (minBottom < 0.9F) {
            0.9F
          } else {
            minBottom
          }, 1)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Bottom, bottom)
      }
      3 -> {
        val top: Float = PoseUtils.randomIn(0.1, 0.3)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Top, top)
        bird.layoutConfig
        val minBottom: Float = top + 0.6F
        val bottom: Float = PoseUtils.randomIn(if (minBottom < 0.7F) 0.7F else minBottom, 0.9)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Bottom, bottom)
      }
      4 -> {
        val top: Float = PoseUtils.randomIn(0.2, 0.4)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Top, top)
      }
      5 -> {
        val bottom: Float = PoseUtils.randomIn(0.6, 1.0F)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Bottom, bottom)
      }
      else -> {
        val top: Float = PoseUtils.randomIn(0.1, 0.2)
        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Top, top)
        bird.layoutConfig
        val minBottom: Float = top + 0.6F
        val bottom: Float
        // A top of 0.1 gives a lower bound of 0.7, and a top of 0.2 gives 0.8, leaving a range of
        // 0.8 to 0.8.
        if (minBottom < 0.7F) {
          bottom = 0.7F
        } else {
          bottom = minBottom
        }

        bird.spawnPipe(DoubleGameFlyBird.PipeSide.Bottom, PoseUtils.randomIn(bottom, 0.8))
      }
    }

    // Incremented once per call, whichever layout was chosen.
    this.bird.pipeColumn++
  }
}
