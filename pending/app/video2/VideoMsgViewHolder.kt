package app.video2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.ItemVideoPushMsg1Binding
import com.bravevik.app.widegt.BindingViewHolder

internal class VideoMsgViewHolder(parent: ViewGroup) :
  BindingViewHolder<ItemVideoPushMsg1Binding>(parent, ItemInflater) {
  /**
   * A single stateless object shared by every holder.
   */
  internal object ItemInflater : (
    layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
  ) -> ItemVideoPushMsg1Binding {
    override fun invoke(
      p1: LayoutInflater,
      p2: ViewGroup,
      p3: Boolean
    ): ItemVideoPushMsg1Binding {
      // attachToParent is passed through unchanged.
      return ItemVideoPushMsg1Binding.inflate(p1, p2, p3)
    }
  }
}
