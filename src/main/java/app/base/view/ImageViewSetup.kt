/*
 * Setup function that sizes an ImageView to its content, stretches its image to fill it, and hides
 * it.
 */
package app.base.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

typealias ImageViewSetup = (ImageView) -> Unit
val imageViewSetup : ImageViewSetup = {
    it.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    it.scaleType = ImageView.ScaleType.FIT_XY
    it.visibility = View.GONE
}
