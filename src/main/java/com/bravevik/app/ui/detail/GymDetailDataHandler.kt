/*
 * Success callback of the drill detail request. On a successful response with data, it writes the
 * result straight into GymDetailActivity: the full-screen flag and intro video URL, the
 * best-record card, the description sections, rank visibility and the evaluation grade grid.
 * Otherwise it toasts the server message. It reads and sets activity fields (binding, groupItems,
 * sortItems, groupAdapter, evaluationAdapter) directly, so it must run on the main thread, which
 * GymDetailIntroHandler arranges with observeOn.
 */
package com.bravevik.app.ui.detail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fenratia.gkid.network.home.DrillDetailRspV3
import com.fenratia.gkid.network.home.DrillEvaluationDesc
import com.bravevik.app.R
import kotlin.jvm.internal.Lambda

/**
 * 每个单项的详细信息
 */
internal class GymDetailDataHandler(private val activity: GymDetailActivity) : Lambda<Unit>(1), (DrillDetailRspV3) -> Unit {
    override fun invoke(rsp: DrillDetailRspV3) {
        // Both conditions must hold; a failed response, or one with null data, goes to the toast
        // branch and changes nothing on screen.
        if (rsp.isSuccess && rsp.data != null) {
            // Only the exact string "portrait" sets isFullScreen; any other or null orientation
            // leaves the flag as it was, since it is never reset to false here.
            if ("portrait" == rsp.data.orientation) {
                activity.isFullScreen = true
            }
            // Only the first intro video is kept; an empty or null list leaves videoUrl unchanged.
            if (rsp.data.intro_videos != null && rsp.data.intro_videos.size > 0) {
                activity.videoUrl = rsp.data.intro_videos[0]
            }
            if (rsp.data.desc_time != null) {
                // Prepends to the text already in drillInfoText, which the intro handler set to
                // the session count, so "10分钟" and "3个小节" give "10分钟 · 3个小节"; every call prepends
                // again.
                activity.binding.drillInfoText.text = "${rsp.data.desc_time} · ${activity.binding.drillInfoText.text}"
            }
                rsp.data?.also { drillDetailData ->
                    activity.binding.statsItem.apply {
                        // The stats card is shown only for a best record with a record_id, and a
                        // record without one hides it. Because also returns its non-null receiver,
                        // the elvis branch runs only when my_best_record is null.
                        drillDetailData.my_best_record?.also { reportData ->
                            if (reportData.record_id != null) {
                                activity.setSectionVisible(true)
                                titleText.text = reportData.alpha_score_grade
                                subtitleText.text = "${reportData.metric_amount}"
                                root.setOnClickListener(ReportClickListener(drillDetailData, activity))
                            } else {
                                activity.setSectionVisible(false)
                            }
                        } ?: activity.setSectionVisible(false)
                    }
                }

            rsp.data.also { detail ->
                activity.run {
                    // groupItems is rebuilt from scratch as sections for general info, rules and
                    // criteria, each a header item followed by one item per line; a null section
                    // is skipped entirely.
                    groupItems = ArrayList(16)
                    detail.detail_description?.also { description ->
                        sortItems = ArrayList<DetailAdapter.DetailItem?>(4).apply {
                            add(DetailAdapter.DetailItem().apply {
                                isHeader = true
                                text = getString(R.string.general_info)
                            })
                            description.forEach {
                                add(DetailAdapter.DetailItem().apply {
                                    isHeader = false
                                    text = it
                                })
                            }
                        }
                        groupItems?.addAll(sortItems!!)
                    }
                    detail.detail_rule?.also { rules ->
                        DetailAdapter.DetailItem().apply {
                            isHeader = true
                            text = getString(R.string.match_rule)
                            groupItems?.add(this)
                            rules.forEach {
                                DetailAdapter.DetailItem().apply {
                                    isHeader = false
                                    text = it
                                    groupItems?.add(this)
                                }
                            }
                        }
                    }
                    detail.detail_criterion?.also { criteria ->
                        DetailAdapter.DetailItem().apply {
                            isHeader = true
                            text = getString(R.string.message_standard)
                            groupItems?.add(this)
                            criteria.forEach {
                                DetailAdapter.DetailItem().apply {
                                    isHeader = false
                                    text = it
                                    groupItems?.add(this)
                                }
                            }
                        }
                    }
                    // The adapter is given sortItems, not groupItems, so it shows the general-info
                    // section; with a null groupAdapter nothing is refreshed.
                    groupAdapter?.apply {
                        this.items = sortItems
                        notifyDataSetChanged()
                    }
                    // Rank views are only hidden here and never shown again, so they keep their
                    // layout visibility when is_on_rank is true.
                    if (!detail.is_on_rank) {
                        binding.run {
                            rankContainer.visibility = View.GONE
                            rankTitle.visibility = View.GONE
                        }
                    }
                }
            }
            /** 设置评估等级信息展示 */
            activity.binding.evaluationList.layoutManager = GridLayoutManager(activity, rsp.data.score_criterion.size.coerceAtLeast(1))
            // The grid above has one column per grade, and at least one, because GridLayoutManager
            // rejects a span count below 1 when score_criterion is empty.
            val evaluationList: MutableList<DrillEvaluationDesc> = rsp.data.score_criterion.toMutableList()
            // A new list is reversed, so score_criterion itself stays in order, and [A, B, C] is
            // displayed as C, B, A.
            evaluationList.reverse()
            activity.evaluationAdapter.submitList(evaluationList)
        } else {
            // rsp.msg is shown as is; this branch also runs when the success flag is set but data
            // is null.
            activity.toastShort(rsp.msg)
        }
    }
}
