/*
 * Binds homework tasks into a RecyclerView and can add one footer row at the end. footerType picks
 * the mode: 0 shows completion markers, 1 shows plain cards, and 2 shows expired cards with a
 * distinct title colour and limited clicks. setTasks replaces the whole list at once. getItemCount
 * and getItemViewType both treat footerType 1 or 2 as having a footer in the last position, so
 * every other position indexes straight into items.
 */
package app.homework.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import app.databinding.TextOnlyBaseBinding
import app.databinding.ImageViewTextsBaseBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.homework.HomeworkTasksRsp.Task
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import androidx.core.content.ContextCompat

/** 任务列表 */
class TaskListAdapter(private val footerType: Int, private val onTaskClick: (Task) -> Unit) : BindingListAdapter() {
    /**
     * View type 1 is the footer and 0 is a task row; getItemLayoutId maps each to its layout.
     */
    private val footerViewType = 1
    private val items = ArrayList<Task>()

    override fun getItemLayoutId(viewType: Int): Int {
        return if (viewType == footerViewType) R.layout.item_footer else R.layout.item_work_main_task
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTasks(tasks: List<Task>?) {
        items.clear()
        // A null or empty list leaves items empty, but in footer modes the footer row is still
        // counted and shown.
        if (!tasks.isNullOrEmpty()) items.addAll(tasks)
        notifyDataSetChanged()
    }

    // footerType 为 1 或 2 时末尾多一个footer
    override fun getItemCount(): Int {
        return items.size.let { if (footerType == 1 || footerType == 2) it + 1 else it }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 tasks and footerType 2, itemCount is 4, so position 3 is the footer
        // and positions 0 to 2 are tasks.
        return if (listOf(1, 2).contains(footerType) && position == itemCount - 1) {
            footerViewType
        } else 0;
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        val viewType = getItemViewType(position)
        val binding = holder.binding
        if (viewType == footerViewType) {
            bindFooterView(binding as TextOnlyBaseBinding)
        } else {
            // Because the footer takes the final slot, position stays below items.size on this
            // branch.
            bindTaskView(binding as ImageViewTextsBaseBinding, items[position], footerType)
        }
    }

    private fun bindFooterView(bd: TextOnlyBaseBinding) {
        bd.messageText.text = if (footerType == 2) "- 仅展示过去14天内的任务 -" else "- 没有更多了 -"
        (bd.root.layoutParams as RecyclerView.LayoutParams).let {
            it.topMargin = 0
            // The params are assigned back so the cleared top margin takes effect.
            bd.root.layoutParams = it
        }
    }

    private fun bindTaskView(b: ImageViewTextsBaseBinding, task: Task, footerType: Int) {
        // Only mode 0 sets the completion markers; modes 1 and 2 hide both markers.
        if(footerType == 0)b.getCompleteStatusView(task)
        else when (footerType) {
            1 -> b.root.apply {
                setBackgroundResource(R.drawable.card_bg_1)
                b.item.visibility = View.GONE
                b.last.visibility = View.GONE
            }

            2 -> b.root.apply {
                setBackgroundResource(R.drawable.card_bg_1)
                b.title.setTextColor(ContextCompat.getColor(context, R.color.expired_title))
                b.item.visibility = View.GONE
                b.last.visibility = View.GONE
            }
        }

        b.title.text = task.title
        b.release.text = task.time_range
        val isH5 = task.task_type == "h5_task"
        // Every branch below replaces the root background, so the card_bg_1 set above does not
        // stay visible.
        b.root.apply {
            if (isH5) {
                GlideImageUtil.loadCropped(GeneralUtils.dpToPx(3).toInt(), b.image, task.icon)
                background = DrawableUtils.roundedDrawable(GeneralUtils.dpToPx(12).toInt(), ContextCompat.getColor(context, R.color.c3))
            } else {
                if (task.task_type == "live_task") {
                    b.image.setImageResource(R.drawable.ic_live_task)
                    setBackgroundResource(R.drawable.bg_live_task)
                } else {
                    b.image.setImageResource(R.drawable.ic_task)
                    background = DrawableUtils.roundedDrawable(GeneralUtils.dpToPx(12).toInt(), ContextCompat.getColor(context, R.color.c3))
                }
            }
            setDebouncedClickListener {
                // In expired mode, a click is blocked for online_competition and h5_task when
                // h5_url is null or blank, and always for gymnastics and body_exam. For example,
                // an expired h5_task with an empty URL does nothing when tapped.
                val not =
                    (footerType == 2 && (when (task.task_type) {
                        "online_competition", "h5_task" -> task.h5_url.isNullOrBlank()
                        "gymnastics", "body_exam" -> true
                        else -> false
                    }))
                if (context is BaseActivity && !not) onTaskClick(task)
            }
        }
    }
    
    private fun ImageViewTextsBaseBinding.getCompleteStatusView(task: Task) {
        // 仅以下类型的任务显示完成状态
        when (task.task_type) {
            "competition", "h5_task", "gymnastics", "live_task", "body_exam", "class_recess_task" -> {
                // When completion status exists, a true is_done shows item and hides last; false
                // or null shows last. Without status, both are hidden.
                if (task.exist_complete_status == true) {
                    item.visibility = if (task.is_done == true) View.VISIBLE else View.GONE
                    last.visibility = if (task.is_done == true) View.GONE else View.VISIBLE
                } else {
                    item.visibility = View.GONE
                    last.visibility = View.GONE
                }
            }

            else -> {
                item.visibility =  View.GONE
                last.visibility = View.GONE
            }
        }
    }
}
