/*
 * Runs when a catcher's shoot animation starts: it plays the bounce sound, then places the trailer
 * horizontally centred on the catcher at the catcher's centre height and makes it visible.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem

/** 发射开始时播放音效并显示拖尾 */
class CatchFishBlock(private val catcher: GameItem, private val trailer: GameItem) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        SoundPlayer.play("sound/effect/bounce.wav")

        val pos = catcher.center()
        trailer.setPosition(PointF(pos.x - trailer.size.width / 2, pos.y))
        trailer.refresh()
        trailer.view.visibility = View.VISIBLE
    }
}
