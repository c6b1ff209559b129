/*
 * Ignores its numeric argument and switches the bubble game's avatar status to Invincible.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class SuperBubbleInvincibleLambda(val bubble: GameSuperBubble) : Lambda<Unit>(1),
    (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    this.bubble.setAvatarStatus(GameSuperBubble.AvatarStatus.Invincible)
  }
}
