/*
 * A DiffUtil callback for plain strings where items match only when equal, so a changed string
 * shows as a removal and an insertion.
 */
package com.bravevik.app.widegt

import androidx.recyclerview.widget.DiffUtil

class PermissionDiff : DiffUtil.ItemCallback<String>(){
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
