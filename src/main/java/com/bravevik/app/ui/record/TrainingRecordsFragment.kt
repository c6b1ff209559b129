/*
 * Lists the user's recent training records and pages through them with load-more via
 * getUserReportsRecent. The cursor starts as null with pageOffset 0. Each successful page is added
 * to the adapter, advances pageOffset by its size and takes last_created_time as the next cursor.
 * Choosing a month in RecordDateSelectDialog does not filter this list; it opens
 * TrainingRecordsByMonthActivity with the year and month as extras. A TextFlag event with flag
 * true clears the list and reloads from the newest records.
 */
package com.bravevik.app.ui.record

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RecordBean
import com.fenratia.gkid.ui.base.BindingFragment
import com.bravevik.app.R
import app.databinding.RefreshListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recordstats.TextFlag
import app.ui.setDebouncedClickListenerWithDelay
import io.reactivex.android.schedulers.AndroidSchedulers

class TrainingRecordsFragment : BindingFragment<RefreshListBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_training_records
    override fun busRegister(): Boolean = true
    /**
     * Records loaded so far; while it is 0, the next non-empty page replaces the list.
     */
    private var pageOffset = 0
    /**
     * Null asks the server for the newest records; later it holds the server's last_created_time.
     */
    private var lastCreatedTime: String? = null
    /**
     * The picker goes into childFragmentManager because that is where initDataLater listens for
     * its result.
     */
    private val adapter = RecordAdapter {
        RecordDateSelectDialog.Launcher.show2(childFragmentManager)
    }

    override fun findViews(rootView: View) {
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)

            setOnLoadMoreListener { loadRecords() }
        }
        binding.listView.adapter = adapter

        binding.messageText.setDebouncedClickListenerWithDelay(1000L) {
            RecordDateSelectDialog.Launcher.show2(childFragmentManager)
        }


    }

    override fun onDestroyView() {
        // Clearing the listener before the view goes away stops the refresh layout from calling
        // loadRecords for a view that no longer exists.
        binding.refreshLayout.setOnLoadMoreListener(null)
        super.onDestroyView()
    }

    override fun initDataLater() {
        loadRecords()
        // The listener is tied to viewLifecycleOwner, so it is removed together with the view.
        childFragmentManager.setFragmentResultListener(
            RecordDateSelectDialog.KEY,
            viewLifecycleOwner
        ) { key, bundle ->

            val year = bundle.getInt(RecordDateSelectDialog.ARG_YEAR)
            val month = bundle.getInt(RecordDateSelectDialog.ARG_MONTH)
            lastCreatedTime = null
            // These extra names equal "data_year" and "data_month", which
            // TrainingRecordsByMonthActivity reads.
            startActivity(
                Intent(requireContext(), TrainingRecordsByMonthActivity::class.java)
                    .putExtra(RecordDateSelectDialog.ARG_YEAR, year)
                    .putExtra(RecordDateSelectDialog.ARG_MONTH, month)
            )

        }
    }

    private fun loadRecords() {
        // Guards requireContext, which throws once the fragment is no longer attached.
        if (!isAdded) return
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(requireContext())) {
            toastShort("无网络连接！")
            return
        }

        NetworkApi.getInstance().getUserReportsRecent(lastCreatedTime, pageOffset)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.getSuccess()) {
                        // An empty page with records already shown appends a marker record with
                        // drill_id medal_no_more_item and stops load-more. An empty page on an
                        // empty list shows the empty-state icon, title and message.
                        if (it.data?.record_list?.isEmpty() == true) {
                            if (adapter.itemCount > 0) {
                                toastShort("已经到底啦")
                                binding.emptyIcon.isVisible = false
                                binding.titleText.isVisible = false
                                binding.messageText.isVisible = false
                                // 列表末尾追加“没有更多”标记项
                                val array = ArrayList<RecordBean>()
                                array.addAll(it.data?.record_list ?: ArrayList())
                                array.add(RecordBean(drill_id = "medal_no_more_item"))
                                adapter.appendRecords(array)
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.emptyIcon.isVisible = true
                                binding.titleText.isVisible = true
                                binding.messageText.isVisible = true
                                binding.refreshLayout.finishLoadMore()
                            }
                        } else {
                            // A null record_list gives a null list: on the first page
                            // replaceRecords(null) runs, and pageOffset stays the same.
                            val list = it.data?.record_list?.toMutableList()
                            if (!list.isNullOrEmpty()) {
                                binding.refreshLayout.setNoMoreData(false)
                                binding.emptyIcon.isVisible = false
                                binding.titleText.isVisible = false
                                binding.messageText.isVisible = false
                            }
                            if (pageOffset == 0) {
                                adapter.replaceRecords(list)
                            } else {
                                adapter.appendRecords(list)
                            }
                            // Example: pages of 20 and then 12 records take pageOffset from 0 to
                            // 20 to 32.
                            pageOffset += list?.size ?: 0
                            lastCreatedTime = it.data?.last_created_time
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        // A non-success response toasts its msg and finishes the load-more so the
                        // footer stops spinning.
                        toastShort(it.msg)
                        binding.refreshLayout.finishLoadMore()
                    }
                },
                {
                    toastShort(it.message)
                    binding.refreshLayout.finishLoadMore()
                }).let { addDisposable(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDelete(flag: TextFlag?) {
        if (flag == null) {
            return
        }
        // A flag of true resets the cursor to null, which restarts from the newest records.
        if (flag.flag) {
            adapter.replaceRecords(null)
            pageOffset = 0
            lastCreatedTime = null
            loadRecords()
        }

    }

    companion object {
        /** Read by app.honor.ResultCallback; carries no state. */
        const val NO_DATA_FLAG = 0
    }
}
