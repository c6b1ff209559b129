/*
 * Lets DiffUtil match drill items by drill_id and find changed content through the bean's equals.
 */
package com.fenratia.gsport.widget

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.home.SmallSortDrillBean

internal class DrillDiffCallback : DiffUtil.ItemCallback<SmallSortDrillBean>() {

    override fun areItemsTheSame(oldItem: SmallSortDrillBean, newItem: SmallSortDrillBean): Boolean {
        return oldItem.drill_id == newItem.drill_id
    }

    override fun areContentsTheSame(oldItem: SmallSortDrillBean, newItem: SmallSortDrillBean): Boolean {
        // An item with the same drill_id but different fields is rebound in place, not removed and
        // re-inserted.
        return oldItem == newItem
    }
}
