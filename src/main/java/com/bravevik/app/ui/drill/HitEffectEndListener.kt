package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF

/**
 * Runs when a net has grown to full size: every fish it covers (Net.hitsFish) loses one health,
 * and a fish at zero is caught: it scores its own score, leaves the scene and goes back to the fish
 * pool. The net then leaves the scene and goes back to the net pool. Written from the callers
 * (Net.show, Fish.score/health); callback is the host's listener, which has no members to call.
 */
class HitEffectEndListener(
    private val net: DrillItemHost.Net,
    private val scene: DrillItemHost.CatchFishScene,
    private val callback: DrillItemHost.FishHitListener<DrillItemHost.Fish>,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val owner = scene.owner
        val caught = ArrayList<DrillItemHost.Fish>()
        for (fish in scene.fishes.pool) {
            if (!net.hitsFish(fish)) continue
            fish.health--
            if (fish.health <= 0) caught.add(fish)
        }
        for (fish in caught) {
            scene.root?.removeView(fish.view)
            scene.fishes.pool.remove(fish)
            scene.fishFactory.release(fish)
            if (owner != null && fish.score != 0) {
                owner.onHit(false, fish.score)
                owner.refreshDrillScore()
                owner.showScoreAnim(fish.score, PointF(fish.x, fish.y), false)
            }
        }
        scene.root?.removeView(net.view)
        scene.nets.pool.remove(net)
        scene.netFactory.release(net)
    }
}
