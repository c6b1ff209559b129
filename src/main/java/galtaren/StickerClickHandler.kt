package galtaren

import com.fenratia.gsport.model.GaltaRenItem

class StickerClickHandler(private val adapter: StickerAdapter) : (Int, GaltaRenItem) -> Unit {

    override fun invoke(position: Int, sticker: GaltaRenItem) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within one second of the previous one
        if (currentTime - adapter.lastClickTime > 1000) {
            adapter.lastClickTime = currentTime
            val prevSelectedPosition = adapter.selectedPosition
            // Tapping the selected item again falls back to the first item
            if (prevSelectedPosition == position) {
                if (prevSelectedPosition != 0) {
                    adapter.notifyItemChanged(0)
                }
                adapter.selectedPosition = 0
            } else {
                adapter.notifyItemChanged(prevSelectedPosition)
                adapter.selectedPosition = position
            }

            adapter.notifyItemChanged(position)
            // Passes the new selection, which is 0 after a deselect, together with the tapped
            // sticker.
            adapter.onItemClick(adapter.selectedPosition, sticker)
        }
    }
}
