/*
 * Reacts to a tap in the sticker list by clearing the preview area and, for a real sticker,
 * showing it.
 */
package galtaren

import androidx.core.view.children

import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

/**
 * The sticker list's click handler (StickerAdapter's selectionHandler) for one controller.
 */
class GaltaRenSelectionHandler(private val controller: StickerPreviewController) : (Int, GaltaRenItem) -> Unit {
    override fun invoke(position: Int, galtaRen: GaltaRenItem): Unit = with(controller) {
        // Position 0 holds the empty "no sticker" item
        onStickersChanged(position != 0)
        // Copied with toList because views are removed during the loop.
        for (view in clStickerPreview.children.toList()) {
            if (view is GaltaRenImageView) {
                view.release()
            }
            clStickerPreview.removeView(view)
        }
        // A non-zero position always closes the sheet; position 0 closes it only when its item's
        // id is blank.
        if (galtaRen.id.isBlank() || position != 0) {
            animateSheetIn()
            onClose()
        }

        if (position != 0) {
            showSticker(galtaRen)
        }

    }
}
