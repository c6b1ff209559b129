/*
 * Shows homework tasks in a RecyclerView, with two row layouts chosen by each task's match type.
 * setTasks replaces the list, drops regional competitions and redraws every row. getItemViewType
 * maps each task to type 0 or 1, onCreateViewHolder inflates the binding for that type, and
 * onBindViewHolder fills the rows according to the holder's class. Both row kinds pass the bound
 * task to the constructor's click callback, with taps debounced by one second.
 */
package com.bravevik.app.ui.homework

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBaseBinding
import app.databinding.TextPairBinding
import app.ui.setDebouncedClickListenerWithDelay
import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.utils.GlideImageUtil

class HomeworkTaskAdapter(
    val itemClickListener: (HomeworkTasksRsp.Task) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, so changes made outside setTasks are not announced to the RecyclerView.
     */
    val tasks = ArrayList<HomeworkTasksRsp.Task>()

    @SuppressLint("NotifyDataSetChanged")
    fun setTasks(data: List<HomeworkTasksRsp.Task>) {
        tasks.clear()
        // Regional competitions are not listed here
        tasks.addAll(data.filter { it.match_type != "regional_competition" })
        // The filtered list can differ in length from the old one, so every row is redrawn instead
        // of notifying single changes.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tasks.size

    override fun getItemViewType(position: Int): Int {
        // For example, "school_sport_meet" gives 1 (the image card), and any other match type,
        // null included, gives 0 (the text row).
        return if (tasks[position].match_type != "school_sport_meet") 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MatchViewHolder) {
            val task = tasks[position]
            holder.binding.title.text = task.title
            holder.binding.subtitle.text = buildString {
                // The label is chosen by task_type first, then by match_type. A task that matches
                // neither gets an empty label, so the subtitle begins with " | ".
                append(
                    if (task.task_type == "competition") {
                        "校内赛"
                    } else if (task.task_type == "online_competition") {
                        "省市级大赛"
                    } else if (task.match_type == "school_competition") {
                        "校内赛"
                    } else if (task.match_type == "regional_competition") {
                        "区域赛"
                    }else ""
                )

                append(" | ")
                append(task.time_range)
            }
            // Holders are recycled, so the listener is set again on each bind and captures the
            // task bound at this moment.
            holder.binding.contentLayout.setDebouncedClickListenerWithDelay(1000L) {
                holder.itemClickListener(task)
            }
        } else if (holder is SportMeetViewHolder) {
            val task = tasks[position]
            holder.binding.subtitleText.text = task.title
            holder.binding.titleText.text = "在线运动会 | ${task.time_range}"
            holder.binding.rootLayout.setDebouncedClickListenerWithDelay(1000L) {
                holder.itemClickListener(task)
            }
            // Loads the task's bg_img URL into the card's image.
            GlideImageUtil.loadUrlSimple(holder.binding.imageView, task.bg_img)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Must agree with getItemViewType: type 1 gets the sport-meet card, and every other value
        // gets the text row.
        return if (viewType == 1) {
            SportMeetViewHolder(
                ItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        } else {
            MatchViewHolder(
                TextPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
    }

    class MatchViewHolder(
        val binding: TextPairBinding,
        val itemClickListener: (HomeworkTasksRsp.Task) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    class SportMeetViewHolder(
        val binding: ItemBaseBinding,
        val itemClickListener: (HomeworkTasksRsp.Task) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)
}
