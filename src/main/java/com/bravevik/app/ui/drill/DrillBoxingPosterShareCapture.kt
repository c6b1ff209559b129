/*
 * Captures the laid-out clShare poster as a bitmap wrapped in ShareData. If it is not laid out
 * yet, it shows a wait toast and returns null.
 */
package com.bravevik.app.ui.drill

import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.bravevik.app.widegt.ShareData
import app.databinding.ShareDialogBinding

class DrillBoxingPosterShareCapture(
    private val binding: ShareDialogBinding,
    private val activity: DrillBoxingPosterActivity,
) : () -> ShareData? {

    override fun invoke(): ShareData? {
        // the poster can only be drawn once it has been laid out
        return if (ViewCompat.isLaidOut(binding.clShare)) {
            ShareData(bitmap = binding.clShare.drawToBitmap())
        } else {
            activity.toastShort("请稍后～")
            null
        }
    }
}
