/*
 * Renders the thumbnail strip from a list of RedoListItem: either a clickable video tile, or a
 * non-clickable frame tile with badge and time text. The owner fills items and notifies. Both tile
 * kinds share one layout and holders are recycled, so each bind resets the views that the other
 * kind changes.
 */
package app.miterex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHwCheatFrameBinding
import com.fenratia.gkid.utils.GlideImageUtil

class VideoListAdapter(
    val onVideoClick: (String) -> Unit
) : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {

    /**
     * Filled and refreshed by MiteRexAdapter on every row bind.
     */
    val items = mutableListOf<RedoListItem>()

    class VideoViewHolder(val binding: ItemHwCheatFrameBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemHwCheatFrameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        when (item) {
            is RedoListItem.Video -> {
                binding.apply {
                    rightIcon.visibility = View.VISIBLE
                    titleText.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    spacer.visibility = View.GONE

                    root.setOnClickListener { onVideoClick(item.url) }

                    // A URL that already holds a query is used as it is; otherwise a snapshot
                    // processing query is appended to build a cover image URL.
                    val cover = if (item.url.contains("?")) {
                        item.url
                    } else {
                        "${item.url}?x-oss-process=video/snapshot,t_1000,m_fast"
                    }
                    // A non-blank coverUrl, taken from the first frame, wins over the derived
                    // cover.
                    val finalCover = item.coverUrl?.takeIf { !it.isBlank() } ?: cover
                    GlideImageUtil.loadUrlSimple(leftIcon, finalCover)
                }
            }

            is RedoListItem.Frame -> {
                val frame = item.frame

                binding.apply {
                    rightIcon.visibility = View.GONE
                    // Frame tiles clear the click listener and clickable flag that a recycled
                    // video tile may have left behind.
                    root.setOnClickListener(null)
                    root.isClickable = false

                    val label = frame.badgeText()
                    titleText.apply {
                        text = label
                        visibility = if (label.isNotBlank()) View.VISIBLE else View.GONE
                    }

                    subtitleText.apply {
                        text = frame.timeDesc()
                        visibility = View.VISIBLE
                    }
                    spacer.visibility = View.VISIBLE

                    val imageUrl = frame.image_url
                    if (!imageUrl.isNullOrBlank()) {
                        GlideImageUtil.loadUrlSimple(leftIcon, imageUrl)
                    } else {
                        // Clears the image so a recycled holder does not keep showing a previous
                        // picture.
                        leftIcon.setImageDrawable(null)
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for video tiles and 1 for frame tiles, but onCreateViewHolder inflates the same
     * layout for both.
     */
    override fun getItemViewType(i: Int): Int {
        val item = items[i]
        return when (item) {
            is RedoListItem.Video -> 0
            is RedoListItem.Frame -> 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
