/*
 * Gives the adapter an empty Space row, full width and 100 dp tall, so TYPE_STAR_ASK_SENIOR
 * messages take up room without showing anything; nothing is ever bound to it.
 */
package app.video2

import android.view.ViewGroup
import android.widget.Space
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.RecyclerView

internal class SpacerViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(Space(parent.context)) {

  init {
    // Full width, and height GeneralUtils.dpToPx(100f) truncated to Int.
    itemView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      GeneralUtils.dpToPx(100f).toInt()
    )
  }
}
