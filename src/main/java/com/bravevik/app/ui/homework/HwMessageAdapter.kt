/*
 * Shows a paged list of messages as cards grouped by date: a date header and extra top margin
 * appear only where a message's date differs from the one before it. Each holder owns a nested
 * ContentListAdapter for the message's content entries. A debounced tap on the link view runs
 * OpenUrlAction with the trimmed jump_url.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.homework.Content
import com.fenratia.gkid.network.homework.Message
import com.bravevik.app.R
import app.databinding.ItemSchoolNotificationContentBinding
import app.ui.setDebouncedClickListenerWithDelay
import app.ui.setMargins

class HwMessageAdapter() :
    PagingDataAdapter<Message, HwMessageAdapter.MessageViewHolder>(MessageDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSchoolNotificationContentBinding>(
            inflater,
            R.layout.item_school_notification_content,
            parent,
            false
        )
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        // Position 0 has no predecessor, so its date header always shows. getItem may return null,
        // and null messages compare by their null dates.
        val preMessage = if (position == 0) null else getItem(position - 1)
        val contents: List<Content> = message?.content ?: emptyList()
        // Despite its name, this is non-null only when the first content's title is blank; that
        // entry then supplies the description fallback below.
        val hasTitle = contents.firstOrNull()?.takeIf { it.title.isBlank() }
        // 首项无标题时，其内容作为描述展示，不再列出内容项
        val fold = if (hasTitle != null) emptyList() else contents
        holder.adapter.submitList(fold)
        val binding = holder.binding
        binding.firstText.text = message?.date
        binding.firstText.visibility = if (preMessage?.date != message?.date) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The first row stays flush; later rows that start a new date get 8 dp of top space.
        val topMargin = if (position != 0 && preMessage?.date != message?.date) {
            androidx.navigation.GeneralUtils.dpToPx(8).toInt()
        } else {
            0
        }
        binding.root.setMargins(top = topMargin)
        binding.fourthText.text = message?.title
        // A trimmed, non-empty description wins; otherwise the untitled first content is shown,
        // and the text view hides if both are empty.
        val c: String = (message?.description?.trim() ?: "")
            .ifEmpty { hasTitle?.content ?: "" }
        binding.secondText.text = c
        binding.secondText.isVisible = c.isNotEmpty()
        val u = message?.jump_url?.trim() ?: ""
        binding.thirdText.isVisible = u.isNotEmpty()
        // The listener is attached even for an empty URL, but the view is hidden then.
        binding.thirdText.setDebouncedClickListenerWithDelay(
            1000,
            OpenUrlAction(holder, u)
        )
    }

    class MessageViewHolder(val binding: ItemSchoolNotificationContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder and reused across binds; submitList replaces its contents each
         * time.
         */
        val adapter: ContentListAdapter = ContentListAdapter()

        init {
            binding.recyclerList.adapter = adapter
        }
    }
}
