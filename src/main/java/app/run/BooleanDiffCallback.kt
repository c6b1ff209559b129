/*
 * Lets DiffUtil compare Boolean list items by value, so identity and content both reduce to plain
 * equality.
 */
package app.run

import androidx.recyclerview.widget.DiffUtil

class BooleanDiffCallback : DiffUtil.ItemCallback<Boolean>() {
    override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
        return oldItem == newItem
    }
}
