/*
 * Tells DiffUtil that rank entries with the same user_id are the same row, and that the row has
 * changed whenever the two entries are not equal.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.home.HwPunchRankBean

class RankDiffCallback : DiffUtil.ItemCallback<HwPunchRankBean.Rank>() {
    override fun areItemsTheSame(
        oldItem: HwPunchRankBean.Rank,
        newItem: HwPunchRankBean.Rank
    ) = oldItem.user_id == newItem.user_id

    override fun areContentsTheSame(
        oldItem: HwPunchRankBean.Rank,
        newItem: HwPunchRankBean.Rank
    ) = oldItem == newItem
}
