/*
 * Shows a horizontal strip of CalendarDay items in a RecyclerView, one FourTextBinding row per
 * day, with a weekday label, the day number or a today marker, a selection background and a status
 * tag or icon. setDays loads the list and marks today as selected. A click on a non-future day
 * moves the selection through updateSelection and then calls the listener. mergeStatuses copies
 * status flags from a date-keyed map onto matching days and requests partial rebinds, which the
 * payload overload of onBindViewHolder applies without redrawing the whole row. The days list is
 * the shared state that every bind and update reads by position.
 */
package app.calendar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import app.databinding.FourTextBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.utils.DateUtil
import androidx.core.content.ContextCompat

class CalendarAdapter(
    private val dayClickListener: ((CalendarDay) -> Unit)?
) : RecyclerView.Adapter<CalendarAdapter.DayViewHolder>() {

    // Payload constants for partial binding (status-only update vs. selection-only update)
    private val PAYLOAD_STATUS = 1
    private val PAYLOAD_SELECTED = 2

    /**
     * Backing list for the adapter; every position passed to a notify call or read in a bind
     * indexes into this list.
     */
    internal val days = ArrayList<CalendarDay>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDays(newDays: ArrayList<CalendarDay>) {
        // The list is replaced rather than merged, so any selection or status set earlier is lost
        // here.
        if (days.isNotEmpty()) {
            days.clear()
        }
        if (!newDays.isNullOrEmpty()) {
            val arrayList = ArrayList<CalendarDay>(newDays.size)
            for (calendarDay in newDays) {
                // Selection is recomputed from the clock, so after loading only a day matching
                // today is selected; a list without today has no selection.
                calendarDay.selected = DateUtil.isSameDay(
                    calendarDay.getTimeMillis(),
                    System.currentTimeMillis()
                )
                arrayList.add(calendarDay)
            }
            days.addAll(arrayList)
        }
        // A full refresh is used because the new list can differ in size and content from the old
        // one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            FourTextBinding.inflate(inflater, parent, false)
        return DayViewHolder(binding)
    }

    @SuppressWarnings("all")
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]
        val binding = holder.binding
        binding.fourthText.text = day.getWeekdayName()
        // Today shows the fixed marker character; any other day shows its number, so day 7 shows
        // "7".
        val displayDay =
            if (DateUtil.isSameDay(day.getTimeMillis(), System.currentTimeMillis())) {
                "\u4eca" // "今" (today)
            } else {
                day.day.toString()
            }


        val secondText = binding.secondText
        secondText.text = displayDay



        // 选中状态背景
        secondText.setBackgroundResource(
            if (day.selected) R.drawable.bg_gray_border_white_fill else 0
        )

        // Today, yesterday and older completed days get orange here, matching the status payload.
        val textColor = if (DateUtil.isTodayOrYesterday(day.getTimeMillis()) ||
            (!day.isFutureDate() && day.status == 1)
        ) {
            ContextCompat.getColor(
                binding.root.context,
                R.color.orange_FF8D42
            )
        } else {
            ContextCompat.getColor(
                // 灰色
                binding.root.context,
                R.color.gray_9b9b9b
            )
        }
        // Orange when the day is today or yesterday, or when it is not in the future and has
        // status 1; otherwise gray. A past day two weeks back with status 0 gets gray.
        secondText.setTextColor(textColor)
        holder.bindStatus(day)


        // 点击事件
        val root = binding.root
        root.setDebouncedClickListener {
            // Future days and a null listener ignore clicks; the selection is moved first, so the
            // background rebind is already queued when the callback runs.
            if (dayClickListener != null && !day.isFutureDate()) {
                updateSelection(position)
                dayClickListener.invoke(day)
            }
        }
    }

    @SuppressWarnings("all")
    fun updateSelection(selectedPosition: Int) {
        var index = 0
        days.forEach { day ->
            if (day.selected) {
                if (index != selectedPosition) {
                    day.selected = false
                    notifyItemChanged(index, PAYLOAD_SELECTED)
                }
            } else if (index == selectedPosition) {
                day.selected = true
                notifyItemChanged(index, PAYLOAD_SELECTED)
            }
            index++
        }
    }

    override fun getItemCount(): Int = days.size

    /**
     * Keys are in the zero-padded form from formatDate. Days without an entry keep their values
     * and are not notified; selection is never copied from the map.
     */
    fun mergeStatuses(map: HashMap<String?, CalendarDay>) {
        var i = 0
        for (day in days) {
            val index = i++
            val other = map[day.formatDate()] ?: continue
            day.status = other.status
            day.needsRedo = other.needsRedo
            day.inReview = other.inReview
            notifyItemChanged(index, PAYLOAD_STATUS)
        }
    }

    /**
     * Partial bind. An empty payload list falls back to the full bind; RecyclerView may merge
     * several payloads into one list, so each is applied in turn.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val day = days[position]
        for (payload in payloads) {
            if (payload == PAYLOAD_STATUS) {
                val secondText = holder.binding.secondText
                // The status payload only switches to orange for past days with status 1 that are
                // not today or yesterday; in every other case the color from the last full bind is
                // left as it was.
                if (!day.isFutureDate() && !DateUtil.isTodayOrYesterday(
                        day.getTimeMillis()
                    ) && day.status == 1
                ) {
                    secondText.setTextColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.orange_FF8D42
                        )
                    )
                }
                holder.bindStatus(day)
                continue
            }
            if (payload == PAYLOAD_SELECTED) {
                val secondText = holder.binding.secondText
                secondText.setBackgroundResource(
                    if (day.selected) R.drawable.bg_gray_border_white_fill else 0
                )
            }
        }
    }

    class DayViewHolder(val binding: FourTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Hides the text status and the icon so that only the corner tag is visible for this row.
         */
        private fun showCornerTag(bgRes: Int, textColorRes: Int, text: String) {
            val tvStatus = binding.tvStatus
            tvStatus.visibility = View.GONE
            binding.ivStatus.visibility = View.GONE
            val tvCornerTag = binding.tvCornerTag
            tvCornerTag.visibility = View.VISIBLE
            tvCornerTag.setText(text)
            tvCornerTag.setBackgroundResource(bgRes)
            tvCornerTag.setTextColor(ContextCompat.getColor(binding.root.context, textColorRes))
        }

        /**
         * Checks run in priority order: a future day hides everything; inReview beats needsRedo,
         * which beats status. A day with both flags set shows the review tag.
         */
        fun bindStatus(day: CalendarDay) {
            val binding = this.binding
            val isFuture = day.isFutureDate()
            val tvCornerTag = binding.tvCornerTag
            if (isFuture) {
                // 未到
                tvCornerTag.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.ivStatus.visibility = View.GONE
                return
            }
            if (day.inReview) {
                showCornerTag(R.drawable.bg_yellow_corner, R.color.orange_FF9801, "批改中")
                return
            }
            if (day.needsRedo) {
                showCornerTag(R.drawable.bg_red_corner, R.color.red_FF5252, "重做")
                return
            }
            // Hidden here because a recycled row may still show a tag from another day.
            tvCornerTag.visibility = View.GONE
            val status = day.status
            if (status == 1) {
                binding.tvStatus.visibility = View.GONE
                binding.ivStatus.setImageResource(R.drawable.progress_okfill)
                binding.ivStatus.visibility = View.VISIBLE
                return
            }
            if (status == 0) {
                binding.tvStatus.visibility = View.GONE
                binding.ivStatus.visibility = View.GONE
                return
            }
            // Status 3 shows the text tag only on days other than today; status 3 on today falls
            // through to the last branch.
            if (status == 3 && !DateUtil.isSameDay(day.getTimeMillis(), System.currentTimeMillis())) {
                val tvStatus = binding.tvStatus
                tvStatus.text = "待补"
                tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red_FF9999))
                tvStatus.setVisibility(View.VISIBLE)
                binding.ivStatus.setVisibility(View.GONE)
                return
            }
            // Reached by any status other than 0, 1 or 3, and by status 3 on today; it shows the
            // progress_no icon.
            binding.tvStatus.setVisibility(View.GONE)
            binding.ivStatus.setImageResource(R.drawable.progress_no)
            binding.ivStatus.setVisibility(View.VISIBLE)
        }
    }
}
