/*
 * Handles a homework-detail response for one drill: it files the returned releases under each date
 * they cover, redraws the selected day, and may start a one-time share step and an
 * experience-detail request. The work runs inside the presenter's scope, so releasesByDate,
 * selectedDate, fragment and dayState are the presenter's shared state, changed here and read by
 * the UI bindings. Order matters: the date cache is rebuilt first, then the selected day's list is
 * bound from it, then the matching release is looked up. updateDateStatuses runs last, once the
 * cache holds this response.
 */
package com.bravevik.app.ui.homework

import android.util.Log
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.ui.detail.ActivityConsumerA
import com.bravevik.app.ui.detail.ActivityConsumerB
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HwDetailLoadCallback(
    @JvmField
    val viewModel: HomeworkPresenter,
    @JvmField
    val drill: BaseDrill,
): Function1<HwDetailRspV4, Unit> {
    override fun invoke(p1: HwDetailRspV4) {
        LogUtils.info("HwListFragment", "loadHomework code: ${p1.code} msg: ${p1.msg}")
        // A failed response, or one with no data, leaves the cache and UI untouched; only the log
        // line above records it.
        if (!p1.isSuccess) {
            return
        }
        val data = p1.data ?: return
        with(viewModel) {
            Log.d("WIX_HW", "refreshData()---------------");
            // A null release list also returns before anything is cleared, so earlier cached dates
            // survive.
            val releases = data.releases ?: return;
            with(releasesByDate) {
                // Caps the cache: once it holds more than 14 date keys, it is emptied completely
                // before this response is merged, rather than trimmed.
                if (size > 14) {
                    clear()
                }
                // Collects this response's releases per yyyy-MM-dd key separately, so putAll below
                // can swap them in at once.
                val syncDay = hashMapOf<String, MutableList<HwDetailRspV4.DataBean.ReleaseBean>>()
                releases@ for (bean in releases) {
                    bean ?: continue@releases
                    val now = selectedDate?.formatDate()
                    Log.d(
                        "WIX_HW",
                        "bean: ${bean.start_time} - ${bean.expire_time}   now:${now}"
                    )
                    val starts = DateUtil.parseTime(bean.start_time, "yyyy-MM-dd HH:mm:ss")
                    val expire = DateUtil.parseTime(bean.expire_time, "yyyy-MM-dd HH:mm:ss")
                    // A release is filed only if the selected moment lies inside its start..expire
                    // window, with both ends inclusive. With no selected date, nowTs is 0, so a
                    // release is filed then only if its window contains 0.
                    val nowTs = selectedDate?.getTimeMillis() ?: 0L
                    if (nowTs in starts..expire) {
                        // Walks from start in dayMillis steps, excluding expire, and adds one key
                        // per step. For example, expire = start + 2.5 × dayMillis visits start,
                        // start + dayMillis and start + 2 × dayMillis, giving three keys. An
                        // expire at or before start yields no keys, and dayMillis must be positive
                        // or step throws.
                        for (ts in starts..<expire step dayMillis) {
                            val key = DateUtil.format2(ts, "yyyy-MM-dd")
                            Log.d("WIX_HW", "format date: $key")
                            val syncs = syncDay[key] ?: mutableListOf()
                            syncs.add(bean)
                            syncDay[key] = syncs
                        }
                    }
                }
                // putAll replaces the list for every date present in this response; dates absent
                // from it keep whatever an earlier response stored.
                putAll(syncDay)

                with(fragment) {
                    with(dayState) {
                        val adapter = taskAdapter
                        adapter.progress = buildMiteRexInfo(
                            selectedDate?.formatDate()
                        )
                        val date = selectedDate?.formatDate()
                        val items = releasesByDate[date]
                        // A missing or empty entry binds a null list, and the share and experience
                        // steps below are skipped.
                        if (items.isNullOrEmpty()) {
                            bindReleaseList(date, null)
                        } else {
                            bindReleaseList(date, items)
                            updateSummary(items)
                            val targetList: List<HwDetailRspV4.DataBean.ReleaseBean>? =
                                releasesByDate[date]

                            if (targetList != null) {
                                val context = context
                                if (context != null) {
                                    // Finds the first release, in list order, that contains a
                                    // homework with this drill's homework_id. Null releases and
                                    // null homeworks are skipped, and the outer loop stops as soon
                                    // as one is found.
                                    var item: HwDetailRspV4.DataBean.ReleaseBean? = null
                                    val size = targetList.size
                                    var i = 0
                                    while (i < size) {
                                        val bean: HwDetailRspV4.DataBean.ReleaseBean? =
                                            targetList[i]
                                        if (bean != null && bean.homeworks != null) {
                                            val homeworks = bean.homeworks!!
                                            val iterator: MutableIterator<HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean?> =
                                                homeworks.iterator()
                                            while (iterator.hasNext()) {
                                                val homework = iterator.next()
                                                if (homework == null || homework.homework_id != drill.homework_id) {
                                                    continue
                                                }
                                                item = bean
                                                break
                                            }
                                        }
                                        if (item != null) {
                                            break
                                        }
                                        ++i
                                    }
                                    LogUtils.info(
                                        "HwListFragment",
                                        "showShareDialog status: " + (if (item == null) "null" else item.status) + " date: " + selectedDate
                                    )
                                    if (item != null) {
                                        // releaseId is recorded for any matching release, whether
                                        // or not it is done.
                                        fragment.releaseId = item.everyday_release_id
                                        if (viewModel.isDone(
                                                item
                                            ) && !PrefsUtil.getBoolean(
                                                fragment.context,
                                                "hw.share.dialog." + item.everyday_release_id,
                                                false
                                            )
                                        ) {
                                            // The per-release flag is written before
                                            // loadPunchShare is called. So the share step runs at
                                            // most once per everyday_release_id for the stored
                                            // preferences, even if that call then fails.
                                            PrefsUtil.putBoolean(
                                                fragment.context,
                                                "hw.share.dialog." + item.everyday_release_id,
                                                true
                                            )
                                            loadPunchShare(fragment.releaseId)
                                        }
                                    }
                                }
                            }
                            val s = items.size
                            beans@ for (iterator in 0 until s) {
                                val bean: HwDetailRspV4.DataBean.ReleaseBean =
                                    items[iterator]
                                // Only releases that are done, have homeworks and grant a positive
                                // exp_rewards are considered for the experience request.
                                if (!bean.homeworks.isNullOrEmpty() && viewModel.isDone(
                                        bean
                                    ) && bean.exp_rewards > 0
                                ) {
                                    val homeworks = bean.homeworks!!
                                    val iterator: MutableIterator<HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean?> =
                                        homeworks.iterator()
                                    while (iterator.hasNext()) {
                                        if (drill.homework_id == iterator.next()!!.homework_id
                                            && fragment.checkNetworkAvailable()
                                        ) {
                                            val exp = bean.exp_rewards
                                            // The reward amount is captured here and passed with
                                            // dayState to the result handler; results are
                                            // delivered on the main thread.
                                            val disposable = NetworkApi.getInstance()
                                                .userExpDetail
                                                .observeOn(
                                                    AndroidSchedulers.mainThread()
                                                )
                                                .subscribe(
                                                    ActivityConsumerA(3, ExpDetailResultHandler(dayState, exp)),
                                                    ActivityConsumerB(3, ErrorLogHandler)
                                                )
                                            addDisposable(disposable)
                                            // Breaking the labeled outer loop means at most one
                                            // experience request is issued per response, for the
                                            // first qualifying release in list order.
                                            break@beans
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Runs after the cache update, whether or not the selected day had releases.
                updateDateStatuses()
            }

        }
    }
}
