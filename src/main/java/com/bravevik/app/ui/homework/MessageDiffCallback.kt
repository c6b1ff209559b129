/*
 * Makes DiffUtil treat no old message as matching a new one, so each update replaces every row
 * rather than changing it.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.homework.Message

// 条目始终视为不同，内容按 equals 比较
class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean = false
    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem == newItem
}
