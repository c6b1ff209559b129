/*
 * Opens VideoActivity for a homework card on a debounced tap, passing the card view's context, the
 * literal 0, the homework's intro video and its description.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.home.GymRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.ui.base.VideoActivity
import com.fenratia.gkid.utils.DebouncedClickListener

class HomeworkVideoClickListener(
    val holder: BindingListAdapter.BindingViewHolder2,
    val proto: GymRsp.HomeworkProto
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        VideoActivity.startVideo(
            holder.itemView.context,
            0,
            proto.intro_video,
            proto.homework_desc
        )
    }
}
