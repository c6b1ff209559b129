/*
 * Binds an ImageLabelBinding row for the message adapter; the nested ItemInflater is the function
 * object passed to the BindingViewHolder base along with the parent, and it forwards its three
 * arguments to the generated inflate method.
 */
package app.video2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageLabelBinding
import com.bravevik.app.widegt.BindingViewHolder

internal class VideoMsgViewHolder(parent: ViewGroup) :
  BindingViewHolder<ImageLabelBinding>(parent, ItemInflater) {
  internal object ItemInflater : (
    LayoutInflater, ViewGroup, Boolean
  ) -> ImageLabelBinding {
    override fun invoke(
      p1: LayoutInflater,
      p2: ViewGroup,
      p3: Boolean
    ): ImageLabelBinding {
      return ImageLabelBinding.inflate(p1, p2, p3)
    }
  }
}
