/*
 * Factory function that builds a fresh BubbleSprite on each call.
 */
package com.bravevik.app.ui.drill

import core.shared.app.util.sprite.BubbleSprite

internal object BubbleFactory : Function0<BubbleSprite> {
    override fun invoke(): BubbleSprite {
        return BubbleSprite()
    }
}
