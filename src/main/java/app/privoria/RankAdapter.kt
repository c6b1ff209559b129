/*
 * Shows a ranking list with one row per Rank entry, and the owning LiveInfoPanelActivity supplies
 * the font for the count label. Callers set ranks, where null gives an empty list, and
 * showRankCount. onCreateViewHolder applies the typeface once per holder, and onBindViewHolder
 * fills in the position, avatar, name and count.
 */
package app.privoria

import android.view.ViewGroup
import com.fenratia.gkid.network.live.Rank
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.ImageTextsBinding

class RankAdapter(private val activity: LiveInfoPanelActivity) : BindingListAdapter() {
    var ranks: List<Rank?>? = null
    /**
     * When false, counts are shown with a leading plus sign.
     */
    var showRankCount = false
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_live_rank_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingListAdapter.BindingViewHolder2 {
        // The typeface is set when the holder is created rather than at bind, so recycled holders
        // keep it without reapplying.
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val binding = viewHolder.binding
        if (binding is ImageTextsBinding) {
            val typeface = activity.defaultTypeface
            activity.setTypeface(binding.labelThree, typeface)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return if (ranks != null) ranks!!.size else 0
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        val binding = holder.binding
        if (binding is ImageTextsBinding) {
            if (ranks != null) {
                val rank = ranks!![position]
                // A null entry still counts as a row but shows no text or image.
                rank?.let {
                    // Positions are zero-based, so the first row reads "1.".
                    binding.labelTwo.text = (position + 1).toString() + "."
                    GlideImageUtil.loadRoundedUrl(binding.icon, it.head_img_url)
                    binding.labelOne.text = it.user_name
                    // Example: rank_count 5 shows "5" when showRankCount is true, otherwise "+5".
                    binding.labelThree.text = if (showRankCount) it.rank_count.toString() else "+" + it.rank_count
                } ?: run {
                    binding.labelTwo.text = ""
                    binding.icon.setImageDrawable(null)
                    binding.labelOne.text = ""
                    binding.labelThree.text = ""
                }
            }
        }
    }
}
