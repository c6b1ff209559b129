/*
 * Shows class records in a RecyclerView, each row holding a reformatted start time and a
 * minutes-and-seconds duration. ListAdapter diffs each submitted list through
 * ClassRecordDiffCallback. Each view holder keeps its own pair of date formats, so no formatter is
 * shared between rows.
 */
package app.live.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PairTextBinding
import com.fenratia.gkid.network.live.CourseDetailRsp
import java.text.SimpleDateFormat
import java.util.Locale

class ClassRecordAdapter : ListAdapter<CourseDetailRsp.ClassRecord, ClassRecordAdapter.ClassRecordViewHolder>(ClassRecordDiffCallback()) {

    override fun onBindViewHolder(holder: ClassRecordViewHolder, position: Int) {
        val p = holder
        val item = currentList[position]

        val a = p.binding
        // Both texts are cleared first because holders are recycled; a null or unparseable field
        // would otherwise keep the previous row's text.
        a.secondaryText.text = null
        a.primaryText.text = null
        val time = item.start_time
        if (null != time) {
            // Unparseable start times are ignored
            runCatching {
                val s = p.fullFormat.parse(time)
                val r = if (null != s) {
                    p.shortFormat.format(s)
                } else null

                // The short pattern drops the year and the leading zeros on month and day, keeping
                // the time.
                a.secondaryText.text = r
            }
        }

        val take = item.take_time
        if (null != take) {
            // take_time is read as milliseconds; for example, 125000 gives 2 minutes and 5
            // seconds, shown as 2:05.
            val now = take.toLong()
            val t = now / 1000 / 60
            val s = now / 1000 % 60

            val text = "时长 %d:%02d".format(t, s)
            a.primaryText.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassRecordViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val a = PairTextBinding.inflate(inflater, parent, false)
        return ClassRecordViewHolder(a)
    }

    class ClassRecordViewHolder(
        val binding: PairTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The full pattern must match the server's start_time string exactly, or parsing fails and
         * the row stays blank.
         */
        val fullFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        val shortFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)

    }

    class ClassRecordDiffCallback : DiffUtil.ItemCallback<CourseDetailRsp.ClassRecord>() {

        override fun areItemsTheSame(oldItem: CourseDetailRsp.ClassRecord, newItem: CourseDetailRsp.ClassRecord): Boolean {
            // Identity is whole-record equality, while content checks only the two shown fields.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CourseDetailRsp.ClassRecord, newItem: CourseDetailRsp.ClassRecord): Boolean {
            return oldItem.start_time == newItem.start_time && oldItem.take_time == newItem.take_time
        }

    }

}
