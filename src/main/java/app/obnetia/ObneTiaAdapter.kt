/*
 * Shows an ObneTiaDetail as one row per item followed by a single footer row. The item count, view
 * type and holder creation all treat position items.size as the footer, so the footer stays last
 * even when the list is empty or null. Item rows pass taps on to onGoClick with their item, and
 * the footer passes taps on to onFooterClick and shows the summary score. Nothing here refreshes
 * the list when detail changes, so callers must notify the adapter after setting it.
 */
package app.obnetia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageFourTextBinding
import app.databinding.TitleTextBinding
import com.fenratia.gkid.network.obnetia.ObneTiaDetail
import com.fenratia.gkid.network.obnetia.ObneTiaItem
import com.fenratia.gkid.network.obnetia.DataSourceType
import com.bravevik.app.utils.UiUtils
import java.util.Locale

class ObneTiaAdapter(
    private val onFooterClick: () -> Unit,
    private val onGoClick: (ObneTiaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not redraw the list; the caller must notify the adapter afterwards.
     */
    var detail: ObneTiaDetail? = null
    override fun getItemCount(): Int {
        // One row is added for the footer, so 3 items give 4 rows, and a null detail or item list
        // still gives 1 row (the footer alone).
        return (detail?.items?.size ?: 0) + 1
    }

    // The row after the last exam item is the footer (type 1); exam items are type 0.
    override fun getItemViewType(position: Int): Int {
        // A null detail makes position 0 the footer.
        if (position == (detail?.items?.size ?: 0)) return 1
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // If detail or its items are null, the row is left with whatever it showed before.
            detail?.items?.get(position)?.let { item ->
                holder.binding.run {
                    root.run {
                        setOnClickListener { holder.goClickListener(item) }
                    }
                    secondText.text = item.title
                    // The source label is picked by comparing data_source with the AUTO enum's
                    // type value.
                    fourthText.text = if(item.data_source == DataSourceType.AUTO.type)
                        "AI测试" else "自填"
                    // Done items show a score. Student-sourced scores are formatted to one decimal
                    // with the grade description, so 7.46 shows as 7.5. All others go through
                    // UiUtils.formatValue, with a null metric_value read as 0.
                    thirdText.text = if(item.isDone()) {
                        if(item.data_source == DataSourceType.STUDENT.type)
                            "成绩：%.1f(%s)".format(Locale.CHINA, item.metric_value, item.grade_desc)
                        else
                            "成绩：" + UiUtils.formatValue(item.metric_type, item.display_metric_unit,
                                item.display_metric_base, item.metric_value ?: 0f)
                    } else "成绩：-"
                    // The icon and firstText always take opposite visibility, both set by
                    // isDone().
                    icon.visibility = if(item.isDone()) View.VISIBLE else View.GONE
                    firstText.visibility = if(item.isDone()) View.GONE else View.VISIBLE
                }
            }

        } else if (holder is FooterViewHolder) {
            // A total is shown only when both report_id and sum_score are non-blank; otherwise it
            // shows "-".
            val hasTotalScore = (!detail?.report_id.isNullOrBlank())
            val score = if(!hasTotalScore) "-" else (detail?.sum_score.takeIf { !it.isNullOrBlank() } ?: "-")
            holder.binding.textView3.text = "总评：${score}"
        }

    }

    /**
     * Holds the item click callback so each bind can attach it to the row's current item.
     */
    class ItemViewHolder(val binding: ImageFourTextBinding,
                         val goClickListener: (ObneTiaItem) -> Unit) : RecyclerView.ViewHolder(binding.root)

    /**
     * The footer's click listener is set once at creation, because its action does not depend on
     * the data.
     */
    class FooterViewHolder(val binding: TitleTextBinding, footerClickListener: () -> Unit) : RecyclerView.ViewHolder(binding.root){
        init {
            binding.root.run {
                setOnClickListener { footerClickListener() }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any non-zero view type builds the footer, which matches getItemViewType returning 1 for
        // it.
        return if(viewType != 0) {
            val binding = TitleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterViewHolder(binding, onFooterClick)
        } else {
            val binding = ImageFourTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding, onGoClick)
        }
    }
}
