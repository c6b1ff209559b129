/*
 * Shows a list of exercise records in a RecyclerView with two row kinds: record rows and footer
 * rows, the footer marked by a sentinel drill_id. Callers fill the single backing list through
 * appendRecords or replaceRecords, and each redraws the whole list. getItemViewType picks the kind
 * from the record at a position, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. A record row shows its date header only when its day differs from the
 * row above, so binding depends on list order. Tapping a record opens a report screen chosen by
 * drill_id, and the footer's button runs the constructor's loadMoreClick callback.
 */
package com.bravevik.app.ui.record

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.RecyclerView

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RecordBean
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import com.bravevik.app.utils.UiUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.databinding.ContentLayoutBase
import app.databinding.TwoTextBinding

import app.ui.setDebouncedClickListener
import app.ui.setDebouncedClickListenerWithDelay
import app.ui.setMargins

import androidx.core.content.ContextCompat

/**
 * loadMoreClick is handed to every footer holder and runs when its button is tapped. The adapter
 * never fetches data itself; the caller must load the next page and then call appendRecords.
 */
class RecordAdapter(
    private val loadMoreClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The only source of rows, kept in display order. Footer rows are ordinary RecordBean entries
     * in this same list, so item counts and positions include them.
     */
    private val records = ArrayList<RecordBean>(64)

    /**
     * Load more,append record list
     */
    fun appendRecords(data: List<RecordBean>?) {
        // Null or empty input leaves the list unchanged and triggers no redraw.
        if (!data.isNullOrEmpty()) {
            val oldCount = records.size
            records.addAll(data)
            // The full redraw also rebinds the row just before the appended range. That matters
            // because the first new row's date header depends on the row above it.
            notifyDataSetChanged()
        }
    }

    /**
     * Refresh all records.
     */
    fun replaceRecords(data: List<RecordBean>?) {
        // The list is cleared before the null check, so passing null or an empty list empties the
        // adapter.
        records.clear()
        if (!data.isNullOrEmpty()) {
            records.addAll(data)
        }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = records.size


    /**
     * Keeps the callback so onBindViewHolder can attach it to the footer's button.
     */
    private class LoadMoreViewHolder(
        val binding: TwoTextBinding, val loadMoreClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 1 marks a footer and 0 a record. Both sentinel ids map to 1. onCreateViewHolder treats any
     * value other than 0 as a footer.
     */
    override fun getItemViewType(position: Int): Int {
        val record = records[position]
        return if (record.drill_id == "medal_no_more_item" || record.drill_id == "medal_no_more_item_month") {
            1
        } else {
            0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            // Position 0 compares against 0L instead of a parsed time. At later positions the row
            // above is parsed the same way even if it is a footer entry.
            val previousRecordTime =
                if (position == 0) 0L else records.getOrNull(position - 1)?.let {
                    DateUtil.parseTime(it.record_time, "yyyy-MM-dd HH:mm:ss")
                } ?: 0L

            val binding = holder.binding
            val record = records[position]

            // Example: records at 08:00 and 21:30 on the same day sit next to each other. The
            // second one hides its header, so both appear under one date.
            val currentRecordTime = DateUtil.parseTime(record.record_time, "yyyy-MM-dd HH:mm:ss")
            //Compare the difference between the current date and the previous date.
            val isSameDay = DateUtil.isSameDay(currentRecordTime, previousRecordTime)
            // Both branches set all three visibilities because holders are recycled. A holder that
            // last showed a header would otherwise keep showing it.
            if (isSameDay) {
                // if is same day, hide date layout
                binding.tvMonth.visibility = View.GONE
                binding.tvDay.visibility = View.GONE
                binding.tvWeekday.visibility = View.GONE
            } else {
                // show date layout
                binding.tvMonth.visibility = View.VISIBLE
                binding.tvDay.visibility = View.VISIBLE
                binding.tvWeekday.visibility = View.VISIBLE

                val currentDate = Date(currentRecordTime)
                // The holder's calendar is reused across binds, so its time must be set before
                // DAY_OF_WEEK is read.
                holder.calendar.setTimeInMillis(currentRecordTime)
                // "M" gives the month without padding, so March becomes "3" followed by 月. "dd"
                // pads the day, so the 5th becomes "05".
                binding.tvMonth.text = holder.monthFormat.format(currentDate) + "月"
                binding.tvDay.text = holder.dayFormat.format(currentDate)

                // Calendar numbers weekdays 1 to 7, and each value maps to its label. "Unknown"
                // appears only for a value outside that range.
                val dayStr: String = when (holder.calendar
                    .get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> "周日"
                    Calendar.MONDAY -> "周一"
                    Calendar.TUESDAY -> "周二"
                    Calendar.WEDNESDAY -> "周三"
                    Calendar.THURSDAY -> "周四"
                    Calendar.FRIDAY -> "周五"
                    Calendar.SATURDAY -> "周六"
                    else -> "Unknown"
                }
                binding.tvWeekday.text = (dayStr)
            }

            // load picture
            val picture = record.drill_picture
            // When there is no picture, the image is cleared so a recycled row cannot keep the
            // previous record's image.
            if (picture != null) {
                GlideImageUtil.loadUrlSimple(binding.image, picture)
            } else {
                binding.image.setImageDrawable(null)
            }
            // Time
            binding.tvTime.text = DateUtil.format2(
                DateUtil.parseTime(record.record_time, "yyyy-MM-dd HH:mm:ss"), "ahh:mm"
            )
            // Name
            binding.tvName.text = record.display_name

            // Group and live course reports hide the tag layout; group reports show the score grade
            val isLiveReport = "group_report_2107" == record.drill_id
            // Every branch sets tagContainer visibility so a recycled row never keeps a stale
            // state. The group report formats score_grade with Locale.CHINA. The other two
            // branches pass the same arguments to UiUtils.formatValue and differ only in whether
            // tags are shown.
            binding.tvScore.apply {
                if (isLiveReport) {
                    binding.tagContainer.isGone = true
                    text = String.format(Locale.CHINA, "评价：%s", record.score_grade)
                } else if ("course_live_report_2108" == record.drill_id) {
                    binding.tagContainer.isGone = true
                    text =
                        UiUtils.formatValue(
                            record.metric_type,
                            record.display_metric_unit,
                            record.display_metric_base,
                            record.metric_count.toFloat(),

                            )
                } else {
                    binding.tagContainer.isGone = false
                    text =
                        UiUtils.formatValue(
                            record.metric_type,
                            record.display_metric_unit,
                            record.display_metric_base,
                            record.metric_count.toFloat(),
                        )
                }
            }


            // Type
            if (record.record_type == "比赛") {
                // "比赛" and "体育作业" get the same 4dp rounded badge with different color resources.
                // Any other record_type hides the badge.
                binding.tvType.visibility = View.VISIBLE
                binding.tvType.text = record.record_type
                binding.tvType.background = DrawableUtils.roundedRect(
                    GeneralUtils.dpToPx(4f).toInt(),
                    ContextCompat.getColor(holder.binding.root.context, com.bravevik.app.R.color.score_type_competition),
                )
            } else if (record.record_type == "体育作业") {
                binding.tvType.visibility = View.VISIBLE
                binding.tvType.text = record.record_type
                binding.tvType.background = DrawableUtils.roundedRect(
                    GeneralUtils.dpToPx(4f).toInt(),
                    ContextCompat.getColor(holder.binding.root.context, com.bravevik.app.R.color.score_type_class),
                )
            } else {
                binding.tvType.visibility = View.GONE
            }

            binding.tagContainer.apply {
                // Tags are removed first because the container is reused between records. A null
                // gray_labels leaves it empty.
                removeAllViews()
                record.gray_labels?.let {
                    // When "申诉中" is present, only it and possibly "成绩异常" are shown. "成绩异常" is
                    // inserted at index 0, so it comes first. Otherwise the tags always appear in
                    // the fixed order 成绩异常, 姿势异常, 无绳, whatever order gray_labels has.
                    if (it.contains("申诉中")) {
                        addView(DateViewHolder.createTagView(binding.root.context, "申诉中"))

                        if (it.contains("成绩异常")) {
                            addView(
                                DateViewHolder.createTagView(binding.root.context, "成绩异常"), 0
                            )
                        }
                    } else {
                        if (it.contains("成绩异常")) {
                            addView(DateViewHolder.createTagView(binding.root.context, "成绩异常"))
                        }
                        if (it.contains("姿势异常")) {
                            addView(DateViewHolder.createTagView(binding.root.context, "姿势异常"))
                        }
                        if (it.contains("无绳")) {
                            addView(DateViewHolder.createTagView(binding.root.context, "无绳"))
                        }
                    }
                }
            }

            // The listener is replaced on each bind and captures this record. A null or empty
            // report_url shows a toast and opens nothing.
            holder.binding.root.setDebouncedClickListener {
                if (TextUtils.isEmpty(record.report_url)) {
                    Toast.makeText(holder.binding.root.context, "找不到报告", Toast.LENGTH_SHORT).show()
                    return@setDebouncedClickListener
                }
                // The network parameter is joined with "&" directly after whatever report_url
                // holds.
                val reportUrl = record.report_url + "&" + NetworkApi.getH5TzyParam()
                // The screen is chosen by drill_id. Group reports also pass group_record_id.
                // Course reports pass the URL and name. Outdoor running and walking use the run
                // report. Every other id opens the generic report with true.
                if ("group_report_2107" == record.drill_id) {
                    AiCourseReportActivity.start(
                        holder.binding.root.context, record.group_record_id, reportUrl,
                        record.display_name
                    )
                } else if ("course_live_report_2108" == record.drill_id) {
                    CourseReportActivity.start(
                        holder.binding.root.context, reportUrl,
                        record.display_name
                    )

                } else if ("running_outdoor_2207" == record.drill_id || "walking_outdoor_2207" == record.drill_id) {
                    ReportActivity.startRunReport(holder.binding.root.context, reportUrl)
                } else {
                    ReportActivity.startReport(holder.binding.root.context, reportUrl, true)
                }

            }
        } else if (holder is LoadMoreViewHolder) {
            val binding = holder.binding
            val datum = records[position]
            // The 1000 ms debounce delay keeps repeated taps from firing several load requests in
            // quick succession.
            binding.tvMore.setDebouncedClickListenerWithDelay(1000L) {
                holder.loadMoreClick.invoke()
            }
            // Only "medal_no_more_item" shows the button and the first message. The "_month"
            // variant hides the button, so its attached callback cannot be tapped.
            binding.tvMore.isVisible = datum.drill_id == "medal_no_more_item"
            binding.message.text = if (datum.drill_id == "medal_no_more_item") {
                "- 没有近期记录了 -"
            } else {
                "- 没有更多记录了 -"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must agree with getItemViewType: 0 inflates a record row, and anything else inflates a
        // footer.
        if (viewType == 0) {
            return DateViewHolder(
                ContentLayoutBase.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            return LoadMoreViewHolder(
                TwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), loadMoreClick
            )
        }
    }

    private class DateViewHolder(val binding: ContentLayoutBase) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The formatters and calendar are created once per holder and reused on every bind, so
         * binding does not allocate them.
         */
        val dayFormat = SimpleDateFormat("dd", Locale.CHINA)
        val monthFormat = SimpleDateFormat("M", Locale.CHINA)
        val calendar = Calendar.getInstance()
        companion object {
            // Builds an outlined tag with 4dp horizontal and 1dp vertical padding, 10sp text, a
            // 1dp stroke and a 4dp corner radius. The text and the stroke use the same color. The
            // tag gets 6dp as its third margin argument and zero elsewhere.
            fun createTagView(context: Context, text: String): TextView {
                return TextView(context).apply {
                    this.text = text
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        GeneralUtils.dpToPx(4f).toInt(),
                        GeneralUtils.dpToPx(1f).toInt(),
                        GeneralUtils.dpToPx(4f).toInt(),
                        GeneralUtils.dpToPx(1f).toInt()
                    )

                    val graySolidStroke = ContextCompat.getColor(context, R.color.record_tag_bg)
                    setTextColor(graySolidStroke)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    setBackground(
                        DrawableUtils.strokedRoundedRect(
                            GeneralUtils.dpToPx(1f),
                            GeneralUtils.dpToPx(4f),
                            graySolidStroke,
                        )
                    )
                    setMargins(0, 0, GeneralUtils.dpToPx(6f).toInt(), 0)
                }
            }
        }
    }

}
