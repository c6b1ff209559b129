/*
 * Lets ListAdapter diff sticker lists: items match by id, and a matched item is rebound only when
 * equals finds the objects different.
 */
package galtaren

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gsport.model.GaltaRenItem

class StickerDiffCallback : DiffUtil.ItemCallback<GaltaRenItem>() {

    override fun areItemsTheSame(oldItem: GaltaRenItem, newItem: GaltaRenItem): Boolean =
            oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GaltaRenItem, newItem: GaltaRenItem): Boolean =
            oldItem == newItem
}
