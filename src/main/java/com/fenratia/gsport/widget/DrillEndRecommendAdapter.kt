/*
 * Shows recommended drills in a RecyclerView. ListAdapter diffs each submitted list on a
 * background thread with DrillDiffCallback. Every holder inflates one item binding, and bind fills
 * in a rounded picture and the display name. A click passes the bound item to the callback given
 * to the adapter.
 */
package com.fenratia.gsport.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.home.SmallSortDrillBean
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsportuibase.R
import databinding.ItemRecommendDrillBinding

class DrillEndRecommendAdapter(
        private val itemClickListener: (SmallSortDrillBean) -> Unit
) : ListAdapter<SmallSortDrillBean, DrillEndRecommendAdapter.ViewHolder>(DrillDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val binding = ItemRecommendDrillBinding.inflate(inflater, parent, false)

        return ViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(private val binding: ItemRecommendDrillBinding,
                     private val itemClickListener: (SmallSortDrillBean) -> Unit)
        : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(item: SmallSortDrillBean) {
            itemClickListener.invoke(item)
        }

        fun bind(item: SmallSortDrillBean) {
            // The listener is reset on every bind, so a recycled holder reports the item it now
            // shows.
            binding.root.setOnClickListener {
                onItemClicked(item)
            }
            val pictureStr = item.picture
            // The 12 dp corner radius is converted to pixels for the current screen density.
            val radius = DensityUtils.dp(binding.root.context, 12f)
            GlideImageUtil.loadCropped(radius, binding.ivPicture, pictureStr)
            binding.tvName.text = item.display_name
        }
    }

}
