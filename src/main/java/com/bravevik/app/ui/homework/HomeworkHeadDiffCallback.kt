/*
 * Lets DiffUtil treat two MasterType rows as one item when master_type matches, and as unchanged
 * only when the two objects are equal.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.homework.HomeworkHeadRsp

class HomeworkHeadDiffCallback : DiffUtil.ItemCallback<HomeworkHeadRsp.MasterType>() {
    override fun areItemsTheSame(oldItem: HomeworkHeadRsp.MasterType, newItem: HomeworkHeadRsp.MasterType): Boolean {
        return oldItem.master_type == newItem.master_type
    }

    override fun areContentsTheSame(oldItem: HomeworkHeadRsp.MasterType, newItem: HomeworkHeadRsp.MasterType): Boolean {
        return oldItem == newItem
    }
}
