/*
 * Binds each sticker to a thumbnail row and draws a stroke around the one at selectedPosition.
 * Every row's tap goes to one shared StickerClickHandler, which reads and updates selectedPosition
 * and lastClickTime here, refreshes the old and new rows, then calls onItemClick.
 */
package galtaren

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.model.Category
import com.fenratia.gsportuibase.R
import databinding.ItemArStickerBinding

class StickerAdapter(selectionHandler: (Int, GaltaRenItem) -> Unit) : ListAdapter<GaltaRenItem, StickerAdapter.ViewHolder>(StickerDiffCallback()) {

    /**
     * Index of the highlighted row; 0 is the fallback the click handler returns to when the
     * selected row is tapped again.
     */
    var selectedPosition = 0

    val onItemClick = selectionHandler

    /**
     * Time in milliseconds of the last accepted tap; the click handler drops taps that arrive
     * within 1000 ms of it.
     */
    var lastClickTime = 0L

    val clickHandler = StickerClickHandler(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemArStickerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, clickHandler)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { item ->

            val selected = position == selectedPosition

            with(holder.binding) {

                // Reads bindingAdapterPosition at tap time, so a row that moved after binding
                // still reports its current index.
                root.setOnClickListener {
                    holder.listener(holder.bindingAdapterPosition, item)
                }

                // A blank id marks the "no sticker" entry
                when {
                    item.id.isBlank() -> {
                        ivSticker.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        ivSticker.setImageResource(R.drawable.ic_none)
                    }
                    else -> {
                        ivSticker.scaleType = ImageView.ScaleType.FIT_CENTER
                        GlideImageUtil.loadUrlSimple(ivSticker, item.files.thumbs)
                    }
                }

                // Passing 0 clears the background, so a recycled view loses a stroke left over
                // from an earlier selected item.
                ivSticker.setBackgroundResource(if (selected) R.drawable.bg_yellow_stroke_8 else 0)

                ivAchievement.isVisible = item.category == Category.ACHIEVEMENT.category
            }
        }
    }

    class ViewHolder(
        val binding: ItemArStickerBinding,
        val listener: (Int, GaltaRenItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
