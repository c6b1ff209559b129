/*
 * Plays the bomb blast sound by running playSound on the Default dispatcher, then returns to the
 * caller's context.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 播放炸弹爆炸音效。
suspend fun TinyAreaMultiActivity.bombBlastSound() {
    withContext(Dispatchers.Default) { playSound("sound/effect/kick_bomb_blast.mp3") }
}
