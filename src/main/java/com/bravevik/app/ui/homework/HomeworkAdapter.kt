/*
 * Binds each entry of a homework list into an item row: description, repeat count, best score,
 * remaining plays, a two-layer progress bar, a video thumbnail and a status button. The adapter
 * never fills homeworks or timeWindow itself. Both are read on every bind, so changes appear once
 * rows rebind. Row clicks go to HomeworkVideoClickListener and button clicks to
 * HomeworkEntryClickListener, and both listeners are built anew on each bind.
 */
package com.bravevik.app.ui.homework

import android.graphics.Color
import androidx.annotation.LayoutRes
import com.fenratia.gkid.network.home.GymRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import androidx.core.content.ContextCompat
import app.databinding.ProgressStatsBaseBinding

class HomeworkAdapter : BindingListAdapter() {
    val homeworks: ArrayList<GymRsp.Homework> = ArrayList()
    /**
     * When null, both window bounds fall back to 0 and the title is null, so uncompleted items
     * show as not playable.
     */
    var timeWindow: HomeworkRecord? = null
    /**
     * Filled with 8dp converted to pixels on the first bind that has a proto, then reused for
     * every thumbnail.
     */
    var cornerRadius: Int? = null

    @LayoutRes
    override fun getItemLayoutId(viewType: Int) = R.layout.item_gym

    override fun getItemCount() = homeworks.size

    override fun onBindViewHolder(viewHolder: BindingListAdapter.BindingViewHolder2, position: Int) {
        // Rows whose binding is null or not a ProgressStatsBaseBinding are left untouched.
        viewHolder.binding?.let {
            (it as? ProgressStatsBaseBinding)?.apply {
                val homework = homeworks[position]
                val proto: GymRsp.HomeworkProto? = homework.homework_proto

                labelFive.text = proto?.homework_desc
                labelThree.text = "x ${proto?.repeats}遍"

                // The best score is truncated to an int, and the label is cleared when there is no
                // score.
                homework.current_user_best_scores?.run {
                    labelOne.text = "最高分: ${toInt()}"
                } ?: run {
                    labelOne.text = ""
                }

                val totalRepeat = proto?.repeats ?: 0
                val currentRepeat = homework.current_user_play_repeats ?: 0
                // Example: 5 repeats with 2 played gives "还剩3遍". With 0 played, or 5 or more
                // played, the label is empty.
                val playRepeatLeft = totalRepeat - currentRepeat
                labelFour.text = if (currentRepeat > 0 && playRepeatLeft > 0) "还剩${playRepeatLeft}遍" else ""

                // The zero checks avoid dividing by zero. Integer division truncates, so 2 of 3
                // gives 66.
                if (totalRepeat == 0 || currentRepeat == 0) {
                    progressBar.secondaryProgress = 0
                } else
                    progressBar.secondaryProgress = (currentRepeat * 100) / totalRepeat
                // The primary layer is filled only at exactly 100, for example 3 of 3 plays.
                if (progressBar.secondaryProgress == 100) {
                    progressBar.progress = 100
                } else {
                    progressBar.progress = 0
                }

                proto?.let {
                    // Asks the storage service for a snapshot frame of the intro video, so Glide
                    // loads an image instead of the video.
                    val videoUrl = "${it.intro_video}?x-oss-process=video/snapshot,t_1000,m_fast"
                    if (cornerRadius == null) {
                        cornerRadius = DensityUtils.dpToPx(root.context, 8f)
                    }
                    GlideImageUtil.loadWithTransformNoResize(
                        icon,
                        videoUrl,
                        cornerRadius!!,
                        com.bumptech.glide.load.resource.bitmap.CenterCrop()
                    )
                    rootLayout.setOnClickListener(
                        HomeworkVideoClickListener(
                            viewHolder,
                            it
                        )
                    )
                } ?: run {
                    // Without a proto, any image Glide put into icon is cleared and the row click
                    // is removed.
                    com.bumptech.glide.Glide.with(icon).clear(icon)
                    rootLayout.setOnClickListener(null)
                }

                labelTwo.setOnClickListener(HomeworkEntryClickListener(this, this@HomeworkAdapter, homework))

                // The status picks the button style only. The entry listener above is set in every
                // case.
                when (homework.status) {
                    "done", "delayed_done" -> {
                        labelTwo.setTextColor(
                            ContextCompat.getColor(
                                labelTwo.context,
                                R.color.text_white_light
                            )
                        )
                        labelTwo.setBackgroundResource(R.drawable.button_unable_to_play)
                        labelTwo.text = "已完成"
                    }

                    "uncompleted" -> {
                        // Both window bounds are inclusive. With a window of 1000 to 2000, a time
                        // of 1500 starts practice, while 2500 shows "未完成" unless the title is
                        // can_do_remedy.
                        val currentTime = System.currentTimeMillis()
                        if ((timeWindow?.startTime
                                ?: 0L) <= currentTime && currentTime <= (timeWindow?.endTime
                                ?: 0L)
                            || "can_do_remedy" == timeWindow?.title
                        ) {
                            labelTwo.setTextColor(Color.WHITE)
                            labelTwo.setBackgroundResource(R.drawable.button_bg)
                            labelTwo.text = "开始练习"
                        } else {
                            labelTwo.setTextColor(
                                ContextCompat.getColor(
                                    labelTwo.context,
                                    R.color.text_white_light
                                )
                            )
                            labelTwo.setBackgroundResource(R.drawable.button_unable_to_play)
                            labelTwo.text = "未完成"
                        }
                    }

                    else -> {
                        labelTwo.setTextColor(Color.WHITE)
                        labelTwo.setBackgroundResource(R.drawable.button_bg)
                        labelTwo.text = "开始练习"
                    }
                }
            }
        }
    }
}
