/*
 * Single-row adapter whose row is a toggle title showing either the count of other matches or a
 * collapse label, and which reports each toggle to a callback. A click flips the private expanded
 * flag, passes the new state to the callback, then asks for a partial rebind with payload 0. That
 * partial rebind only rewrites the title text, so the click listener set in bindItem stays in
 * place.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintTitleBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter.BindingViewHolder2

/**
 * itemCount is only the number shown in the title; getItemCount always reports one row.
 */
class ExpandAdapter(private val itemCount: Int, toggleHandler: ExpandStateCallback) :
    ViewBindingRecyclerAdapter<ConstraintTitleBinding>(MatchFootBindingInflater) {

    private var expanded = false
    private val toggleHandler: (Boolean) -> Unit = toggleHandler

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BindingViewHolder2<ConstraintTitleBinding>, position: Int) {
        bindItem(holder)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder2<ConstraintTitleBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder)
        } else {
            payloads.forEach { payload ->
                // Payload 0 refreshes only the title text
                if (payload == 0) {
                    val binding = holder.binding as ConstraintTitleBinding
                    binding.titleText.text = if (expanded) "收起" else "其他${itemCount}个比赛"
                }
            }
        }
    }

    private fun bindItem(holder: BindingViewHolder2<ConstraintTitleBinding>) {
        val titleBinding = holder.binding as ConstraintTitleBinding
        titleBinding.titleText.text = "其他${itemCount}个比赛"
        val title = if (expanded) "收起" else "其他${itemCount}个比赛"
        val view = titleBinding.titleText
        view.text = title
        view.setDebouncedClickListener {
            expanded = !expanded
            toggleHandler(expanded)
            // Payload 0 routes the rebind through the payload branch below instead of bindItem, so
            // no new listener is set.
            notifyItemChanged(0, 0)
        }
    }

}
