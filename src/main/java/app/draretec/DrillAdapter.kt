/*
 * Binds one row per SmallSortDrillBean: a cropped picture, the display name, the duration with an
 * optional difficulty, and a join button. The button passes that row's drill_id to the callback.
 * Callers fill the public drills list and must call notify themselves.
 */
package app.draretec

import androidx.navigation.GeneralUtils
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.home.SmallSortDrillBean
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter.BindingViewHolder2
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.databinding.DrareTecListItemBinding

class DrillAdapter(
    private val onDrillClick: (String) -> Unit
) : ViewBindingRecyclerAdapter<DrareTecListItemBinding>(MatchItemInflater) {
    val drills = mutableListOf<SmallSortDrillBean>()
    override fun getItemCount(): Int = drills.size
    override fun onBindViewHolder(holder: BindingViewHolder2<DrareTecListItemBinding>, position: Int) {
        holder.binding.apply {
            val drillBean = drills[position]
            // The first argument is 8 dp converted to pixels for the current screen density.
            GlideImageUtil.loadCropped(GeneralUtils.dpToPx(8).toInt(), ivComp, drillBean.picture)
            detailText.text = drillBean.display_name
            // With a duration of 10 and a difficulty of "easy", this gives "10 | easy"; a null or
            // blank difficulty gives just "10".
            titleText.text = "${drillBean.duration}${
                if (drillBean.drill_difficulty.isNullOrBlank()) "" else " | ${drillBean.drill_difficulty}"
            }"
            val button = subtitleText
            button.text = "参加"
            button.setDebouncedClickListener {
                onDrillClick(drillBean.drill_id)
            }
        }
    }
}
