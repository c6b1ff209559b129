/*
 * Shows push messages in a RecyclerView and diffs lists by message type and full data-class
 * equality; the type also picks the row, an empty spacer for TYPE_STAR_ASK_SENIOR and an
 * icon-and-label row for every other type.
 */
package app.video2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.utils.GlideImageUtil

class VideoMsgAdapter :
  ListAdapter<VideoPushMessage, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<VideoPushMessage>() {
      override fun areItemsTheSame(
        oldItem: VideoPushMessage,
        newItem: VideoPushMessage
      ): Boolean {
        // Identity is the type alone, so an old and a new message that are both type 1 count as
        // the same row, and only their contents are compared.
        return oldItem.type == newItem.type
      }

      override fun areContentsTheSame(
        oldItem: VideoPushMessage,
        newItem: VideoPushMessage
      ): Boolean {
        // Data-class equality compares every field, including msgTime and hide.
        return oldItem == newItem
      }
    }
  ) {

  override fun getItemViewType(position: Int): Int {
    return getItem(position).type
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VideoPushMessage.TYPE_STAR_ASK_SENIOR -> {
        SpacerViewHolder(parent)
      }

      else -> {
        VideoMsgViewHolder(parent)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val video = getItem(position)
    // Spacer rows match no branch, so nothing is bound to them.
    when (holder) {
      is VideoMsgViewHolder -> {
        val binding = holder.binding
        if (video.hide) {
          // INVISIBLE rather than GONE keeps the hidden row's space in the list.
          binding.root.visibility = View.INVISIBLE
        } else {
          binding.root.visibility = View.VISIBLE
          if (video.iconUrl.isNullOrEmpty()) {
            binding.icon.visibility = View.GONE
          } else {
            binding.icon.visibility = View.VISIBLE
            GlideImageUtil.loadUrlSimple(binding.icon, video.iconUrl)
          }
          binding.label.text = video.message
        }
      }
    }
  }
}
