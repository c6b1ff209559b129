/*
 * This is a plain, non-suspending function. soundIndex selects an entry of successSounds, and a
 * null point places the score anim at (500, 500).
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * 加分：刷新分数、播放音效并显示得分动画
 */

fun scoreAnim(activity: CrunchesReverseActivity, score: Int, soundIndex: Int, point: PointF?) {
    activity.onHit(false, score)
    activity.refreshDrillScore()
    activity.playSoundPoolAsserts(activity.successSounds[soundIndex])
    activity.showScoreAnim(score, point ?: PointF(500f, 500f), true)
}
