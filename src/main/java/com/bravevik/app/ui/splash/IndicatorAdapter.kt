/*
 * Draws the page indicator dots. The list holds one boolean per page, and each row shows the
 * selected drawable when its value is true and the normal one otherwise. StartPageActivity
 * rebuilds that list on every page change and submits it here.
 */
package com.bravevik.app.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import app.databinding.ImageBinding

class IndicatorAdapter : ListAdapter<Boolean, RecyclerView.ViewHolder>(IndicatorDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageBinding.inflate(inflater, parent, false)
        return IndicatorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates IndicatorViewHolder.
        val viewHolder = holder as IndicatorViewHolder
        val selected = currentList[position]
        viewHolder.binding.apply {
            imageView.setImageResource(
                if (selected) R.drawable.bg_indicator_selected
                else R.drawable.bg_indicator_normal
            )
        }
    }

    class IndicatorViewHolder(
        internal val binding: ImageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity and content are both the boolean itself, so any two equal entries count as the same
     * item.
     */
    class IndicatorDiffCallback : DiffUtil.ItemCallback<Boolean>() {
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }
    }
}
