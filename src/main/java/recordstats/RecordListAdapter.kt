/*
 * Binds a list of ReportItem entries through BindingListAdapter, choosing each row's layout from
 * the item's index field. Index 1 rows are date headers whose title is rebuilt from the item's
 * label. Index 2, 3 and 4 rows show one record's time, name, metric or grade, a type badge and a
 * row of gray status tags. Those rows open the report on a debounced click. The public items list
 * is read on every call, so callers fill it, and the adapter keeps no other state.
 */
package recordstats

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.DrawableUtils
import com.bravevik.app.R
import com.bravevik.app.ui.record.ReportOpener
import com.bravevik.app.utils.UiUtils
import app.databinding.CommentItemBinding
import app.databinding.StatusBarBinding
import androidx.core.content.ContextCompat
import app.ui.setMargins
import app.ui.setDebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordListAdapter(val context: Context, from: String) : BindingListAdapter() {

    /**
     * Public, mutable backing list read by getItemCount, getItemViewType and onBindViewHolder; 64
     * is only the starting capacity.
     */
    val items = ArrayList<ReportItem>(64)

    /**
     * Types 2, 3 and 4 share the status_bar layout; every other type, including whatever super
     * returns, uses comment_item.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        when (viewType) {
            2, 3, 4 -> {
                return R.layout.status_bar
            }
            else -> {
                return R.layout.comment_item
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An item's index field doubles as its view type; positions past the end defer to the base
     * class instead of indexing the list.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) {
            return super.getItemViewType(position)
        }
        return items[position].index
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        val binding = holder.binding
        // Skips binding while the list is empty; a non-empty list still needs position to be in
        // range.
        if (items.isEmpty()) {
            return
        }
        var reportItem = items[position]
        when (getItemViewType(position)) {
            1 -> {
                binding as CommentItemBinding
                // A selected header shows the divider and also gets the 今天 prefix below.
                binding.dividerView.visibility = if (reportItem.selected) View.VISIBLE else View.GONE
                val comment = StringBuilder()
                if (reportItem.selected) {
                    comment.append("今天 ");
                }
                if (!TextUtils.isEmpty(reportItem.label)) {
                    // The label is yyyy-MM-dd; the year is only shown when it is not the current one
                    val arrays: Array<out String> = reportItem.label.split("-").toTypedArray()
                    // At least three dash-separated parts are needed; a label such as "a-b" splits
                    // into two and is shown unchanged.
                    if (arrays.size > 2) {
                        try {
                            val year = arrays[0]
                            // A non-numeric month or day, such as in "x-y-z", throws
                            // NumberFormatException, so the raw label is appended instead; the
                            // year part is never parsed, only compared as text.
                            val month = arrays[1].toInt()
                            val day = arrays[2].toInt()
                            // The year is compared as text against the current year, formatted
                            // with the default locale.
                            if (SimpleDateFormat("yyyy").format(Date()) != year) {
                                comment.append("${year}年 ")
                            }
                            comment.append(context.getString(R.string.month_and_day, month, day))
                        } catch (e: NumberFormatException) {
                            comment.append(reportItem.label)
                        }
                    } else {
                        comment.append(reportItem.label)
                    }
                    // This is only assigned when the label is non-empty, so an empty label leaves
                    // titleText unchanged.
                    binding.titleText.text = comment.toString()
                }
            }
            2, 3, 4 -> {
                binding as StatusBarBinding
                val record = reportItem.record
                // record_time is parsed with the full date-time pattern and shown reformatted; an
                // empty time leaves thirdLabel unchanged.
                if (!TextUtils.isEmpty(record.record_time)) {
                    val time = DateUtil.parseTime(record.record_time, "yyyy-MM-dd HH:mm:ss")
                    val format = DateUtil.format2(time, "ahh:mm")
                    binding.thirdLabel.text = format
                }
                if (!TextUtils.isEmpty(record.display_name)) {
                    binding.secondLabel.text = record.display_name
                }
                // For these two drill ids the tag container is hidden, so tags added below stay
                // invisible. The first id shows the score grade and the second shows the formatted
                // metric.
                if ("group_report_2107" == record.drill_id) {
                    binding.container.visibility = View.GONE
                    val text = String.format(Locale.CHINA, "评价：%s", record.score_grade)
                    binding.firstLabel.text = text
                } else if ("course_live_report_2108" == record.drill_id) {
                    binding.container.visibility = View.GONE
                    // formatValue builds the metric text from the record's type, unit, base and
                    // count, with the count converted to Float.
                    val text = UiUtils.formatValue(record.metric_type, record.display_metric_unit, record.display_metric_base, record.metric_count.toFloat())
                    binding.firstLabel.text = text
                } else {
                    binding.container.visibility = View.VISIBLE
                    val text = UiUtils.formatValue(record.metric_type, record.display_metric_unit, record.display_metric_base, record.metric_count.toFloat())
                    binding.firstLabel.text = text
                }
                // Only these two record types get the fourth badge, each with a background built
                // from a 4dp value and its own color; any other type hides the badge.
                if (record.record_type == "比赛") {
                    binding.fourthLabel.visibility = View.VISIBLE
                    binding.fourthLabel.text = record.record_type
                    binding.fourthLabel.background = DrawableUtils.createBackground(GeneralUtils.dpToPx(4f).toInt(), ContextCompat.getColor(binding.root.context, R.color.deep_purple_700))
                } else if (record.record_type == "体育作业") {
                    binding.fourthLabel.visibility = View.VISIBLE
                    binding.fourthLabel.text = record.record_type
                    binding.fourthLabel.background = DrawableUtils.createBackground(GeneralUtils.dpToPx(4f).toInt(),
                        ContextCompat.getColor(binding.root.context, R.color.green_600))
                } else {
                    binding.fourthLabel.visibility = View.GONE
                }
                // Rows are reused across binds, so old tags are cleared first; without this, tags
                // would pile up in the container.
                binding.container.removeAllViews()
                val specialLabels = record.gray_labels
                if (specialLabels != null) {
                    // When gray_labels contains 申诉中, only it and 成绩异常 can show. With both, 成绩异常
                    // comes first because it is inserted at index 0, and 姿势异常 and 无绳 are skipped.
                    if (specialLabels.contains("申诉中")) {
                        binding.container.addView(createTagView(binding.root.context, "申诉中"))
                        if (specialLabels.contains("成绩异常")) {
                            binding.container.addView(createTagView(binding.root.context, "成绩异常"), 0)
                        }
                    } else {
                        // Without 申诉中, each matching label is appended in the fixed order 成绩异常,
                        // 姿势异常, 无绳, whatever its position in gray_labels.
                        if (specialLabels.contains("成绩异常")) {
                            binding.container.addView(createTagView(binding.root.context, "成绩异常"))
                        }
                        if (specialLabels.contains("姿势异常")) {
                            binding.container.addView(createTagView(binding.root.context, "姿势异常"))
                        }
                        if (specialLabels.contains("无绳")) {
                            binding.container.addView(createTagView(binding.root.context, "无绳"))
                        }
                    }
                }
                // The whole row opens the report through a ReportOpener given the record and this
                // adapter; the listener is replaced on every bind.
                binding.root.setDebouncedClickListener(ReportOpener(record, this))
            }
        }
    }

    companion object {
        /**
         * Builds one small outlined tag with wrap-content size, 4dp by 1dp padding, a 6dp right
         * margin and 10sp text. The text and the stroke background share the brown_600 color.
         */
        fun createTagView(context: Context, text: String): TextView {
            val view = TextView(context).apply {
                setText(text)
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                setPadding(
                    GeneralUtils.dpToPx(4f).toInt(),
                    GeneralUtils.dpToPx(1f).toInt(),
                    GeneralUtils.dpToPx(4f).toInt(),
                    GeneralUtils.dpToPx(1f).toInt()
                )
                setMargins(0, 0, GeneralUtils.dpToPx(6f).toInt(), 0)
                val color = ContextCompat.getColor(context, R.color.brown_600)
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                background = DrawableUtils.createStrokeBackground(GeneralUtils.dpToPx(1f), GeneralUtils.dpToPx(4f), color)
            }
            return view
        }
    }
}
