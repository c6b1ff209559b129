package galtaren

import androidx.core.view.children

import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

fun GaltaRenProxyImpl.setupStickerClickListener() {
    // Reports a sticker as active for every position except 0.
    stickerAdapter.setClickListener { position, galtaRen ->
        // Position 0 holds the empty "no sticker" item
        onStickersChanged(position != 0)
        // The preview is cleared on every click; for position 0 this removes the current sticker.
        for (view in clStickerPreview.children.toList()) {
            if (view is GaltaRenImageView) {
                view.release()
            }
            clStickerPreview.removeView(view)
        }
        // The panel closes for any real sticker, and for position 0 only when its id is blank.
        if (galtaRen.id.isBlank() || position != 0) {
            closePanel()
            onClose()
        }

        if (position != 0) {
            showSticker(galtaRen)
        }

    }
}
