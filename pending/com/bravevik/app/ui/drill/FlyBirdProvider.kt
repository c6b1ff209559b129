/*
 * Returns the given bird's current bitmap each time it is invoked.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap

class FlyBirdProvider(
    private val bird: DoubleGameFlyBird
) : () -> Bitmap? {
    override fun invoke(): Bitmap? = bird.birdBitmap
}
