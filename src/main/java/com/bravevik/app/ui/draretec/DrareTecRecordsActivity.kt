/*
 * Shows the records of one match as a paged list with a footer row below them. initDataLater
 * starts collecting the view model's records flow and then requests the first page with
 * recordsFetch(true). The recycler view's loadMoreFun requests later pages with
 * recordsFetch(false). Each non-empty emission replaces the whole adapter content, so the flow
 * must carry the full accumulated list. RecordAdapter binds each RecordBean to a header layout
 * showing name, picture, formatted time and metric value.
 */
package com.bravevik.app.ui.draretec

import app.drill3.NoMoreAdapter
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.gsport.RecordBean
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.GlideImageUtil
import app.databinding.HeaderBinding
import app.databinding.RecyclerPanelBinding
import com.bravevik.app.utils.UiUtils
import app.ui.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import app.draretec.RecordsViewModel
import app.draretec.recordsFetch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DrareTecRecordsActivity :
    ViewBindingActivity<RecyclerPanelBinding>(RecyclerPanelBinding::inflate) {

    /**
     * Falls back to an empty id when the intent has no "matchId" extra, and the fetches are still
     * issued with it.
     */
    private val matchId by lazy { intent.getStringExtra("matchId") ?: "" }
    private val viewModel by viewModels<RecordsViewModel>()
    private val recordAdapter = RecordAdapter()
    /**
     * ConcatAdapter draws NoMoreAdapter's rows after every record row.
     */
    private val concatAdapter = ConcatAdapter(recordAdapter, NoMoreAdapter())

    override fun findViews() {
        binding.imageView.setDebouncedClickListener { finish() }
        binding.recyclerView.apply {
            gapSizeToLoadMore = 5
            loadMoreFun = {
                // Next page; the fetch stops by itself once hasMore is false.
                viewModel.viewModelScope.launch { recordsFetch(false, viewModel, matchId) }
            }
            adapter = concatAdapter
        }
    }

    override fun initDataLater() {
        // collectLatest cancels an unfinished handling block when a newer list arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.records.collectLatest { list ->
                if (list.isNotEmpty()) {
                    binding.recyclerView.inLoading = false
                    // Clearing before addAll makes each emission a full replacement. An empty
                    // emission leaves the previous rows in place and only toggles the empty text.
                    recordAdapter.items.clear()
                    if (list.isNotEmpty()) {
                        recordAdapter.items.addAll(list.filterIsInstance<RecordBean>())
                    }
                    recordAdapter.notifyDataSetChanged()
                }
                binding.emptyText.isVisible = list.isEmpty()
            }
        }

        // Marks the first load as in progress; the collector clears this flag only when a
        // non-empty list arrives.
        binding.recyclerView.inLoading = true
        // First page: resets paging and replaces the list.
        viewModel.viewModelScope.launch { recordsFetch(true, viewModel, matchId) }
    }

    class RecordAdapter :
        ViewBindingRecyclerAdapter<HeaderBinding>(HeaderBinding::inflate) {

        val items = ArrayList<RecordBean>()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewBindingRecyclerAdapter.BindingViewHolder2<HeaderBinding>, position: Int) {
            val binding = holder.binding

            val item = items[position]
            binding.subtitleText.text = item.display_name
            // Loads drill_picture into iconView with an 8 dp value converted to pixels.
            GlideImageUtil.loadCropped(
                GeneralUtils.dpToPx(8).toInt(),
                binding.iconView,
                item.drill_picture,
            )
            // Keeps the first 19 characters of record_time and turns the "T" separator into a
            // space so the text matches the parse pattern.
            val cDate = DateUtil.parseTime(
                item.record_time?.substring(0, 19)?.replace("T", " "),
                "yyyy-MM-dd HH:mm:ss"
            )
            // Records from this year show the time of day; today's records omit the date.
            val dateStr =
                if (DateUtil.isThisYear(cDate)) {
                    // Converts the 24-hour value to a 12-hour one. For 15:05, h is 15, the
                    // afternoon marker is chosen, and apply lowers h to 3, giving "下午 3:05". At
                    // 12:30 h stays 12, and 00:30 shows as "上午 0:30".
                    var h = DateUtil.format2(cDate, "H").toInt()
                    val m = DateUtil.format2(cDate, "mm")
                    val ampm = if (h >= 12) {
                        "下午".apply {
                            if (h > 12) {
                                h -= 12
                            }
                        }
                    } else {
                        "上午"
                    }
                    if (DateUtil.isSameDay(cDate, System.currentTimeMillis())) {
                        "$ampm $h:$m"
                    } else {
                        DateUtil.format2(cDate, "M月d日 ") + "$ampm $h:$m"
                    }
                } else {
                    // Records from earlier years show only year, month and day.
                    DateUtil.format2(cDate, "yyyy年M月d日")
                }

            binding.countText.text = dateStr

            // metric_count is converted to Float and passed with the type, unit and base to
            // UiUtils.formatValue.
            binding.titleText.text = UiUtils.formatValue(
                item.metric_type,
                item.display_metric_unit,
                item.display_metric_base,
                item.metric_count.toFloat()
            )
        }
    }
}
