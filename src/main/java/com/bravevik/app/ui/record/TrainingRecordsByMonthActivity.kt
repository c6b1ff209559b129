/*
 * Lists one month's training records and pages through them with load-more via
 * getUserReportsHistory. The starting month comes from the intent extras, defaulting to the
 * current month. formatMonthEnd turns it into a month-end timestamp that is the first request
 * cursor. Each successful page is added to the adapter, advances pageOffset by the page size and
 * replaces lastCreatedTime with the server's last_created_time. Choosing a month in
 * RecordDateSelectDialog, or a TextFlag event with flag true, clears the list and resets the
 * cursors before reloading.
 */
package com.bravevik.app.ui.record

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RecordBean
import com.fenratia.gkid.ui.base.BindingActivity
import com.bravevik.app.R
import app.databinding.ActivityTrainingRecordsByMonthBinding
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recordstats.TextFlag
import app.ui.setDebouncedClickListenerWithDelay
import io.reactivex.android.schedulers.AndroidSchedulers

class TrainingRecordsByMonthActivity : BindingActivity<ActivityTrainingRecordsByMonthBinding>() {

    /**
     * Number of records loaded so far; while it is 0, the next non-empty page replaces the
     * adapter's records instead of appending.
     */
    @JvmField var pageOffset = 0
    /**
     * Cursor sent with each history request; it starts at the month end and then follows the
     * server's last_created_time.
     */
    @JvmField var lastCreatedTime: String? = null
    /**
     * Month-end cursor of the chosen month, kept unchanged while lastCreatedTime moves, so
     * onVideoDelete can restart from the month's beginning.
     */
    private var monthEndTime: String? = null
    override fun getLayoutId(): Int = R.layout.activity_training_records_by_month

    /**
     * The adapter's callback opens the same month picker as the title text.
     */
    @JvmField val adapter = RecordAdapter {
        RecordDateSelectDialog.Launcher.show2(supportFragmentManager)
    }

    override fun busRegister(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        val bd = binding

        val calendar = Calendar.getInstance()
        // These extra names equal RecordDateSelectDialog.ARG_YEAR and ARG_MONTH, which
        // TrainingRecordsFragment puts. The month is 1-based, hence the +1 on Calendar.MONTH.
        val year = intent.getIntExtra("data_year", calendar.get(Calendar.YEAR))
        val month = intent.getIntExtra("data_month", calendar.get(Calendar.MONTH) + 1)
        lastCreatedTime = formatMonthEnd(year, month)
        monthEndTime = lastCreatedTime

        bd.list.layoutManager = LinearLayoutManager(this)
        bd.imageFirst.setDebouncedClickListenerWithDelay(1000L) {
            finish()
        }

        // Pull-to-refresh is off, so a full reload comes only from a month change or a TextFlag
        // event.
        bd.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener { loadRecords() }
        }
        bd.list.adapter = adapter
        val date = "$year" + "年" + "$month" + "月"
        bd.textSecond.text = date
        bd.textSecond.setDebouncedClickListenerWithDelay(1000L) {
            RecordDateSelectDialog.Launcher.show2(supportFragmentManager)
        }

        // The list is cleared and pageOffset zeroed before loadRecords, so the new month's first
        // page replaces the old records rather than being appended.
        supportFragmentManager.setFragmentResultListener(
            RecordDateSelectDialog.KEY,
            this
        ) { _, bundle ->
            val year2 = bundle.getInt(RecordDateSelectDialog.ARG_YEAR)
            val month2 = bundle.getInt(RecordDateSelectDialog.ARG_MONTH)
            lastCreatedTime = formatMonthEnd(year2, month2)
            monthEndTime = lastCreatedTime
            adapter.replaceRecords(null)
            pageOffset = 0
            bd.textSecond.text = "$year2" + "年" + "$month2" + "月"
            loadRecords()
        }

    }

    override fun initDataLater() {
        super.initDataLater()
        loadRecords()
    }

    fun loadRecords() {
        // Without a network it only shows a toast and returns, sending no request.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！")
            return
        }

        // Results are observed on the main thread because the callbacks change views. The
        // subscription is handed to addDisposable.
        NetworkApi.getInstance().getUserReportsHistory(lastCreatedTime, pageOffset)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.getSuccess()) {
                    // An empty page with records already shown marks the end: it appends a marker
                    // record with drill_id medal_no_more_item_month and stops load-more. An empty
                    // page on an empty list shows the empty-state icon and text instead.
                    if (it.data?.record_list?.isEmpty() == true) {
                        if (adapter.itemCount > 0) {
                            toastShort("已经到底啦")
                            binding.imageSecond.isVisible = false
                            binding.textFirst.isVisible = false
                            // 列表末尾追加“没有更多”标记项
                            val array = ArrayList<RecordBean>()
                            array.add(RecordBean(drill_id = "medal_no_more_item_month"))
                            adapter.appendRecords(array)
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.imageSecond.isVisible = true
                            binding.textFirst.isVisible = true
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        // A null record_list also lands here; on the first page it calls
                        // replaceRecords(null), and pageOffset does not move.
                        if (!it.data?.record_list.isNullOrEmpty()) {
                            binding.refreshLayout.setNoMoreData(false)
                            binding.imageSecond.isVisible = false
                            binding.textFirst.isVisible = false
                        }
                        if (pageOffset == 0) {
                            adapter.replaceRecords(it.data?.record_list)
                        } else {
                            adapter.appendRecords(it.data?.record_list)
                        }
                        // Example: a first page of 20 records sets pageOffset to 20, and a next
                        // page of 15 appends and makes it 35.
                        pageOffset += it.data?.record_list?.size ?: 0
                        lastCreatedTime = it.data?.last_created_time
                        binding.refreshLayout.finishLoadMore()
                    }
                } else {
                    // A non-success response toasts its msg and still finishes the load-more so
                    // the footer stops spinning.
                    toastShort(it.msg)
                    binding.refreshLayout.finishLoadMore()
                }
            }, {
                toastShort(it.message)
                binding.refreshLayout.finishLoadMore()
            }).let { addDisposable(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDelete(flag: TextFlag?) {
        if (flag == null) {
            return
        }
        if (flag.flag) {
            adapter.replaceRecords(null)
            pageOffset = 0
            lastCreatedTime = monthEndTime
            loadRecords()
        }
    }

    companion object {
        /** Read by app.honor.ResultCallback; carries no state. */
        const val NO_DATA_FLAG = 0
        // 返回该月最后一天 23:59:59 的时间字符串
        @JvmStatic
        fun formatMonthEnd(year: Int, month: Int): String {
            // Only months below 10 need padding. lastDay is always at least 28, so the day is two
            // digits without padding.
            val monthStr = if (month < 10) "0$month" else month.toString()
            val calendar = Calendar.getInstance()
            // The day is set to 1 before the month, so a current day such as 31 cannot roll the
            // calendar into the next month. For example, month 2 of a non-leap year gives "-02-28
            // 23:59:59" after the year.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            return "$year-$monthStr-$lastDay 23:59:59"
        }
    }
}
