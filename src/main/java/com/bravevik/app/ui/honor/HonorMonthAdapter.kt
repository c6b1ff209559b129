/*
 * Shows a user's honors as a list of month rows, each row hosting its own MedalAdapter for that
 * month's medals. Binding the last row fetches the next page through HonorRepo on the view model's
 * scope. On success it updates the view model's page and hasMore, then regroups the medals into a
 * new month list published to medalMonths. The loading flag lets only one such fetch run at a
 * time. Tapping a medal starts MedalDetailActivity with a one-item list built from that medal and
 * the view model's user id and name.
 */
package com.bravevik.app.ui.honor

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.honor.HonorListRsp.MedalInfoBean
import com.fenratia.gkid.network.honor.MedalDetails
import com.fenratia.gkid.network.honor.MedalInfo
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.BaseRecordBinding
import app.databinding.ListRowBinding
import app.ui.setDebouncedClickListener
import kotlinx.coroutines.launch
import app.honor.HonorRepo

class HonorMonthAdapter(private val viewModel: HonorListViewModel) :
    ListAdapter<HonorMonthAdapter.HonorMonthBean, HonorMonthAdapter.MonthViewHolder>(MonthDiffCallback()) {
    /**
     * Set when a fetch starts and cleared in invokeOnCompletion, which also runs on cancellation
     * or failure, so a later bind can retry.
     */
    private var loading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = DataBindingUtil.inflate<BaseRecordBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_honor_list,
            parent,
            false
        )
        val recyclerView = binding.recyclerView
        val medalAdapter = MedalAdapter()
        recyclerView.adapter = medalAdapter
        // Turned off so the inner medal list takes no part in nested scrolling with the outer
        // month list.
        recyclerView.isNestedScrollingEnabled = false
        return MonthViewHolder(
            this,
            binding,
            medalAdapter
        )
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val binding = holder.binding
        // The connector above is hidden on the first row; on the last row the connector below is
        // hidden and only there is the footer shown.
        binding.viewVerticalLineTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.viewVerticalLine.visibility =
            if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        binding.tvFooter.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        val item = getItem(position)
        val userId = viewModel.userId
        val userName = viewModel.userName
        var month = item.month
        // Drops a single leading zero, so "03" shows as "3" while "10" stays as it is.
        if (month.length == 2 && month.startsWith("0")) {
            month = month.substring(1)
        }
        val title = "${item.year}年 " + month + '月'
        binding.monthText.text = title
        val text = "获得" + item.list.size + "个荣誉"
        binding.countText.text = text
        // The inner adapter is reused across binds, so user id and name are set before this row's
        // medals are submitted.
        holder.medalAdapter.apply {
            this.userId = userId
            this.userName = userName
            submitList(item.list)
        }
        // Binding the last item loads the next page
        if (itemCount == position + 1 && !loading) {
            // Set before launching so that further binds of the last row do nothing until this
            // coroutine completes.
            loading = true
            viewModel.viewModelScope.launch {
                if (viewModel.hasMore) {
                    // The next page number is stored only after a successful response, so a failed
                    // or null result leaves page unchanged and the next bind of the last row asks
                    // for the same page again.
                    val page = viewModel.page + 1
                    val pageSize = viewModel.pageSize
                    val userId = viewModel.userId
                    val honorList =
                        HonorRepo.fetchHonorList(page, pageSize, userId)
                    if (honorList != null) {
                        if (honorList.isSuccess && honorList.data != null) {
                            viewModel.page = page
                            val size = honorList.data?.medal_info?.size ?: 0
                            // With pageSize 20, a page of 13 medals ends paging, while a full page
                            // of 20 allows one more request, which may return none.
                            if (size < pageSize) {
                                viewModel.hasMore = false
                            }
                            val value = viewModel.medalMonths.value
                            if (value != null) {
                                // Grouping runs on a shallow copy of the current months and
                                // publishes it as a new value. Medals that fall in the same month
                                // as the last row go into a new row holding a copy of its list.
                                HonorListViewModel.groupMedalsByMonth(viewModel, ArrayList(value), honorList)
                            }
                        }
                    }
                }
            }.invokeOnCompletion { loading = false }
        }
    }

    /**
     * Pairs the row binding with its inner adapter so that rebinding a recycled row reuses the
     * same inner adapter.
     */
    class MonthViewHolder(
        listAdapter: HonorMonthAdapter,
        val binding: BaseRecordBinding,
        val medalAdapter: MedalAdapter
    ) :
        RecyclerView.ViewHolder(binding.root)

    class MedalAdapter : ListAdapter<MedalInfoBean, MedalAdapter.MedalViewHolder>(MedalDiffCallback()) {

        /**
         * Set by the outer adapter on each bind; null falls back to an empty string in the intent.
         */
        var userId: String? = null
        var userName: String? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
            return MedalViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_honor_list_day,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
            val info = getItem(position)
            val userId = userId ?: ""
            val userName = userName ?: ""
            val binding = holder.binding
            val iconImage = binding.iconImage
            val medalDetails = info.medal_details
            val medal_picture = medalDetails?.medal_picture
            val root = binding.root
            GlideImageUtil.loadCropped(
                DensityUtils.dp2px(
                    root.context,
                    12.0f
                ), iconImage, medal_picture)
            val rank_no = info.rank_no
            val detailText = binding.detailText
            // A null, blank or zero rank, including "0" with surrounding spaces, clears the text.
            if (rank_no == null || rank_no.isBlank() || rank_no.trim() == "0") {
                detailText.text = ""
            } else {
                detailText.text = rank_no
                // Longer ranks get smaller text: "7" gets 16sp, "12" 13sp and "123" 10sp, with
                // length counted on the untrimmed string.
                when (rank_no.length) {
                    1 -> detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    2 -> detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    else -> detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                }
            }
            binding.valueText.text = info.detail_title?.replace("\n", "")
            binding.subtitleText.text = info.detail_description?.replace("\n", "")
            val award_time = info.award_time
            // A blank or null time shows nothing; otherwise a yyyy-MM-dd time with month 03 and
            // day 05 shows as 3月5日.
            val format2 = if (award_time?.isNotBlank() == true) {
                val parseTime = DateUtil.parseTime(award_time, "yyyy-MM-dd")
                DateUtil.format2(parseTime, "M月d日")
            } else ""
            binding.titleText.text = format2
            // Builds a one-element MedalInfo list from this bean, so the detail screen opens at
            // index 0 with only this medal; the fields this bean does not carry are filled with 1,
            // -1L, empty strings or nulls.
            root.setDebouncedClickListener {
                val medalList = arrayListOf(
                    MedalInfo(
                        1,
                        info.award_time,
                        info.detail_description,
                        info.detail_title,
                        MedalDetails(
                            info.medal_details?.medal_picture,
                            info.medal_details?.medal_rank_type
                        ),
                        info.medal_id,
                        info.stars,
                        "",
                        info.rank_no,
                        -1L,
                        "",
                        null, null, null, null
                    )
                )
                val context = binding.root.context
                val intent = Intent(context, MedalDetailActivity::class.java)
                intent.putParcelableArrayListExtra("MEDAL_LIST", medalList)
                intent.putExtra("MEDAL_INDEX", 0)
                intent.putExtra("USER_ID", userId)
                intent.putExtra("USER_NAME", userName)
                intent.putExtra("TYPE_TITLE", "")
                intent.putExtra("HONOR_TYPE", "HonorListActivity")
                // CUR_COUNT and MS_COUNT are passed as -1L, and HONOR_TYPE names this list as the
                // source screen.
                intent.putExtra("CUR_COUNT", -1L)
                intent.putExtra("MS_COUNT", -1L)
                context.startActivity(intent)
            }
        }

        class MedalViewHolder(val binding: ListRowBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Both checks rest on MedalInfoBean equality, so a medal whose equals result changes is
         * treated as one item removed and another inserted, not as an updated item.
         */
        class MedalDiffCallback : DiffUtil.ItemCallback<MedalInfoBean>() {
            override fun areItemsTheSame(
                oldItem: MedalInfoBean,
                newItem: MedalInfoBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MedalInfoBean,
                newItem: MedalInfoBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class MonthDiffCallback : DiffUtil.ItemCallback<HonorMonthBean>() {
        override fun areItemsTheSame(
            oldItem: HonorMonthBean,
            newItem: HonorMonthBean
        ): Boolean {
            // Data class equality includes the medal list, so a row that gained a medal counts as
            // a different item and is replaced rather than updated.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HonorMonthBean,
            newItem: HonorMonthBean
        ): Boolean {
            // The size check runs first and skips the element-wise list comparison when the sizes
            // differ.
            return oldItem.year == newItem.year && oldItem.month == newItem.month && oldItem.list.size == newItem.list.size && oldItem.list == newItem.list
        }
    }

    /**
     * One month row: year and month are the strings cut from award_time, such as "03" for month,
     * and list holds that month's medals in arrival order.
     */
    data class HonorMonthBean(
        val year: String,
        val month: String,
        val list: ArrayList<MedalInfoBean>
    )
}
