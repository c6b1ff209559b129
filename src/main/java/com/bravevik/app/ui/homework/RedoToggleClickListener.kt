/*
 * Toggles the redo dialog's pass choice on each debounced click. When it passes, the icon shows a
 * blue gradient oval with the pass image; otherwise it shows a gray oval with no image.
 */
package com.bravevik.app.ui.homework

import android.view.View
import android.widget.ImageView
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.R

@Suppress("KotlinConstantConditions")
internal class RedoToggleClickListener(
    private val dialog: HwRedoDialog,
    private val icon: ImageView
) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View) {
        // The flag is flipped first, so the branch below draws the new state, not the old one.
        dialog.isPass = !dialog.isPass
        if (dialog.isPass) {
            icon.setBackgroundResource(R.drawable.shape_oval_gradient_blue)
            icon.setImageResource(R.drawable.icon_pass_large)
            return
        }

        icon.setBackgroundResource(R.drawable.shape_oval_gray3)
        icon.setImageDrawable(null)
    }
}
