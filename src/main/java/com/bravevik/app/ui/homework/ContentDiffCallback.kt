/*
 * DiffUtil callback for Content rows: no pair is ever reported as the same item, and contents
 * compare by ==.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.homework.Content

class ContentDiffCallback : DiffUtil.ItemCallback<Content>() {
    override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
        return oldItem == newItem
    }
}
