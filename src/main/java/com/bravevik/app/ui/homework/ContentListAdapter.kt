/*
 * Shows a list of Content entries, each bound into a two-text row with a title and a body label;
 * new lists go through ListAdapter, which diffs them with ContentDiffCallback.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.homework.Content
import app.databinding.DualTextBinding

class ContentListAdapter :
    ListAdapter<Content, RecyclerView.ViewHolder>(ContentDiffCallback()) {

    class ContentViewHolder(val binding: DualTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only builds ContentViewHolder, so this
        // cast matches this adapter's own holders.
        val holder = holder as ContentViewHolder
        val binding = holder.binding
        val stepItem = getItem(position)
        var title = stepItem.title
        // Visibility is decided on the raw title, before the colon is appended, so a blank title
        // such as "  " hides the view even though its text becomes "  ：".
        binding.tvTitle.isVisible = !title.isBlank()
        title += "："
        binding.tvTitle.text = title
        binding.label.text = stepItem.content
    }
}
