/*
 * Drives a RecyclerView of homework rows from the items list, where each item's viewType picks the
 * row: 1 is a drill card, 2 is a hint text and 3 is a completion summary, so onCreateViewHolder
 * and onBindViewHolder must agree on that mapping. Drill cards are built from the homework proto
 * and play counts, and rest items are reduced to a duration. The shared progress state and the
 * cheatingCheck flag decide the redo, cheating and lock markers, and binding writes bgImage and
 * matchId back into items. findPendingHomework walks the same list for the first unfinished
 * required homework, using isDone to decide which statuses count as finished.
 */
package com.bravevik.app.ui.homework

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animation.ActivityClickListener
import app.animation.DispatchingClickListener
import app.databinding.ResultCardBinding
import app.databinding.UsersPanelBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import java.util.Locale

/**
 * 作业列表：作业卡片、提示文本与完成统计卡片。
 */
class HomeworkListAdapter(
    activity: FragmentActivity,
    itemListener: HwItemClickHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callback for a chosen homework row. The constructor stores its HwItemClickHandler in a field
     * of this type, so that class must implement it.
     */
    interface HomeworkItemListener {
        fun onItemSelected(homework:HwListItem)
    }

    val inflater: LayoutInflater
    val activity: Activity
    /**
     * Backing rows in display order. Counting, view types, the pending search and binding all read
     * it by position, and binding writes bgImage and matchId back into its entries.
     */
    val items: ArrayList<HwListItem> = ArrayList<HwListItem>(16)
    val listener:HomeworkItemListener
    /**
     * Redo and lock data for the shown homework. While it is null, no row is marked for redo or
     * locked.
     */
    var progress: HomeworkProgressState? = null
    /**
     * When true, rows whose homework has cheating_flag set show a clickable cheating label.
     */
    var cheatingCheck:Boolean = false

    init {
        this.activity = activity
        this.inflater = LayoutInflater.from(activity)
        this.listener = itemListener
    }

    /**
     * Scans from start for the first required homework whose status isDone rejects, and returns
     * null if there is none. When exclusive is false, rest items are skipped; when true, they can
     * be returned. For example, an unfinished rest item at start is passed over with
     * exclusive=false and returned with exclusive=true.
     */
    fun findPendingHomework(start: Int, exclusive: Boolean): HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean? {
        if (items.isEmpty()) return null
        for (i in start until items.size) {
            val item = items[i]
            val bean = item.homework
            val isOptional = bean?.homework_proto?.is_optional == true
            // This is break, not continue: everything from the first optional homework on is
            // treated as outside the required section, so later required items are never returned.
            if (isOptional) break
            val type = item.viewType
            // Completion-summary and hint rows carry no drill to resume.
            if (type == 3 || type == 2) {
                continue
            }
            val work = bean ?: continue
            if (!exclusive) {
                val proto = work.homework_proto
                if (proto != null && "rest" == proto.playing_type) {
                    continue
                }
            }
            if (!isDone(work.status)) {
                return work
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items.get(position).viewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // An out-of-range position binds nothing rather than throwing.
        val item = items.getOrNull(position) ?: return
        val viewType = getItemViewType(position)
        val appActivity = activity

        if (viewType == 1) {
            // For the first row, position - 1 is -1, which getOrNull turns into null, so that row
            // counts as following a non-optional one.
            val previous = items.getOrNull(position - 1)
            val prevOptional = previous?.homework?.homework_proto?.is_optional == true
            val current = item.homework
            val currOptional = current?.homework_proto?.is_optional == true

            // A drill row without homework returns before any view is touched.
            val bWork = item.homework ?: return
            val binding = (holder as DrillViewHolder).binding
            // 可选作业的第一项显示分组标记
            val showNewMark = !prevOptional && currOptional
            val proto = bWork.homework_proto

            (binding.valueText).visibility = View.GONE
            (binding.contentGroup).visibility = if (showNewMark) View.VISIBLE else View.GONE
            val rootView = binding.getRoot()

            if (proto != null) {
                val unitText = binding.unitText
                unitText.setVisibility(if (proto.is_optional) View.VISIBLE else View.GONE)

                val textView = binding.countText
                textView.setText(proto.drill_name)

                val rankView = binding.rankText
                // An empty or null stage hides the label. Warm-up (热身) and stretch (拉伸) stages get
                // their own text color and a 3 dp rounded background.
                if (TextUtils.isEmpty(proto.drill_stage)) {
                    rankView.setVisibility(View.GONE)
                } else {
                    rankView.setVisibility(View.VISIBLE)
                    rankView.setText(proto.drill_stage)
                    if (proto.drill_stage?.contains("热身") == true) {
                        rankView.setTextColor(ContextCompat.getColor(appActivity, R.color.text_green))
                        rankView.setBackground(
                            DrawableUtils.createRoundedDrawable(
                                androidx.navigation.GeneralUtils.dpToPx(3).toInt(), ContextCompat.getColor(rootView.context, R.color.bg_ck)))
                    } else if (proto.drill_stage?.contains("拉伸") == true) {
                        rankView.setTextColor(ContextCompat.getColor(rootView.context, R.color.primary_blue))
                        rankView.setBackground(DrawableUtils.createRoundedDrawable(
                                androidx.navigation.GeneralUtils.dpToPx(3).toInt(), Color.parseColor("#DCECFF")))
                    }
                }
            }

            val iconImage = binding.iconImage
            val scoreView = binding.scoreText
            val descView = binding.subtitleText
            val bar = binding.loadingBar
            val clockView = binding.timeText
            val badgeView = binding.badgeImage
            val levelText = binding.levelText
            val infoView = binding.titleText
            val selectIcon = binding.avatarImage

            // Rest items show a fixed icon, brief_name and a duration built from repeats. They
            // hide every play-related view, drop the click listeners, and return early so none of
            // the drill logic below runs.
            if (proto != null && "rest" == proto.playing_type) {
                // 休息项：显示时长
                iconImage.setImageResource(R.drawable.hw_punch_rest)
                val textView:TextView = binding.countText
                textView.setText(proto.brief_name)
                levelText.setVisibility(View.GONE)
                bar.setVisibility(View.GONE)

                val repeats = proto.repeats
                val durationText: String
                // repeats is formatted as seconds: 45 gives 45秒, 120 gives 2分钟 and 150 gives
                // 2分30秒.
                if (repeats < 60) {
                    durationText = String.format(Locale.CHINA, "%d秒", repeats)
                } else if (repeats % 60 == 0) {
                    durationText = String.format(Locale.CHINA, "%d分钟", repeats / 60)
                } else {
                    durationText = String.format(Locale.CHINA, "%d分%d秒", repeats / 60, repeats % 60)
                }
                scoreView.text = durationText

                selectIcon.setVisibility(View.GONE)
                infoView.setVisibility(View.GONE)
                descView.setVisibility(View.GONE)
                selectIcon.setBackground(null)
                rootView.setOnClickListener(null)
                badgeView.setVisibility(View.GONE)
                clockView.setVisibility(View.GONE)
                binding.dateText.setVisibility(View.GONE)
                binding.dateText.setOnClickListener(null)
                return
            }

            // These views may have been hidden when the holder last showed a rest item, so they
            // are made visible again.
            bar.setVisibility(View.VISIBLE)

            selectIcon.setVisibility(View.VISIBLE)

            // When HwTaskUtils gives no date range text, the subtitle is hidden.
            val dateRange = HwTaskUtils.formatDateRange(item.taskType, item.status)
            if (dateRange == null) {
                descView.setVisibility(View.GONE)
            } else {
                descView.setVisibility(View.VISIBLE)
                descView.setText(dateRange)
            }

            val picture = proto?.picture
            GlideImageUtil.loadCropped(androidx.navigation.GeneralUtils.dpToPx(6).toInt(), iconImage, picture)
            // each_group_count is used only by the text for cards without a proto.
            val needComplete = proto?.each_group_count ?: 0
            val repeats = proto?.repeats ?: 1
            val finishRepeats = bWork.current_user_play_repeats
            // 完成
            val finishDone = if(proto != null) finishRepeats >= repeats else false
            val percent =  if(proto != null) (finishRepeats * 100f / repeats).toInt() else 0
            bar.setProgress(percent)
            if (percent >= 100) {
                bar.setProgressDrawable(ContextCompat.getDrawable(appActivity, R.drawable.progress_primary))
            } else {
                bar.setProgressDrawable(ContextCompat.getDrawable(appActivity, R.drawable.progress_default))
            }

            // The card's subtitle text is also saved on the item as bgImage.
            if (proto != null) {
                val text =
                    String.format(Locale.CHINA, "%d组 | %s", repeats, proto.category)
                scoreView.setText(text)
                item.bgImage = text
            } else {
                val text =
                    String.format(Locale.CHINA, "%d个 x %d组", needComplete, repeats)
                scoreView.setText(text)
                item.bgImage = text
            }

            val id = bWork.homework_id
            // A row needs redo handling when progress lists its homework_id in redoIds. redoIds is
            // asserted non-null whenever progress is set.
            val anomaly = progress != null && id != null && progress!!.redoIds!!.contains(id)
            val showCheating = (cheatingCheck && item.homework?.cheating_flag == true)
            val itemView = binding.dateText

            // Redo rows show 需重做 when progress.needRedo is set and 未达标 otherwise, with a click
            // dispatcher tagged 8. They also hide the cheating label, so the redo marker wins over
            // the cheating marker.
            if (anomaly) {
                (binding!!.valueText)!!.setVisibility(View.VISIBLE)
                val redo = progress != null && progress!!.needRedo
                val valueText = binding.valueText
                valueText.setText(if (redo) "需重做" else "未达标")
                valueText.setOnClickListener(DispatchingClickListener(item, 8))
                itemView.setVisibility(View.GONE)
            } else {
                (binding!!.valueText)!!.setOnClickListener(null)
                // 展示作弊信息
                itemView.setVisibility(if (showCheating) View.VISIBLE else View.GONE)
                if (showCheating) {
                    itemView.setText("作弊")
                    itemView.setOnClickListener(
                        ActivityClickListener(item, 9)
                    )
                }
            }

            // Three exclusive states follow: finished by repeat count, selected but unfinished,
            // and otherwise unfinished. Each state sets its own visibility and click listener.
            if (finishDone) {// 完成
                selectIcon.setVisibility(View.INVISIBLE)
                levelText.setVisibility(View.GONE)
                infoView.setVisibility(View.GONE)
                clockView.setVisibility(View.GONE)
                badgeView.setVisibility(View.VISIBLE)

                // Only status done gets the on-time star. Any other status on a finished card,
                // including null, is recorded in matchId as delayed_done.
                if ("done" == bWork.status) {
                    // 当天完成
                    badgeView.setImageResource(R.drawable.hw_star)
                    item.matchId = "done"
                } else {
                    // 补交
                    badgeView.setImageResource(R.drawable.bx_star)
                    item.matchId = "delayed_done"
                }
                rootView.setOnClickListener(HwOpenClickListener(this, item))
            } else if (item.selected) {
                // 有完成量未完成
                if (bWork.gold_coin_rewards > 0) {
                    infoView.setVisibility(View.VISIBLE)
                    val text = String.format(Locale.CHINA, "+%d", bWork.gold_coin_rewards)
                    infoView.setText(text)
                } else {
                    infoView.setVisibility(View.GONE)
                }

                // For example, 5 repeats with 2 played shows 还剩 3 组. With none played, the
                // remaining count stays hidden.
                if (finishRepeats >= 1) // 已完成量 -> 剩余量
                {
                    levelText.setVisibility(View.VISIBLE)
                    val text = String.format(
                        Locale.CHINA, "还剩 %d 组", repeats - finishRepeats
                    )
                    levelText.setText(text)
                } else {
                    levelText.setVisibility(View.GONE)
                }

                selectIcon.setVisibility(View.VISIBLE)
                badgeView.setVisibility(View.GONE)
                clockView.setVisibility(View.GONE)

                // Only this state makes a tap select the row, through HwItemSelectListener.
                rootView.setOnClickListener(HwItemSelectListener(this, item))
            } else {
                // 未完成
                infoView.setVisibility(View.GONE)
                levelText.setVisibility(View.GONE)
                selectIcon.setVisibility(View.GONE)
                badgeView.setVisibility(View.GONE)

                clockView.setText("未完成")
                clockView.setBackground(ContextCompat.getDrawable(appActivity, R.drawable.rounded_gradient_ed7e00))
                clockView.setVisibility(View.VISIBLE)
                rootView.setOnClickListener(null)
            }
            // 需要重做时不显示奖励
            if (anomaly) {
                infoView.setVisibility(View.GONE)
            }
            // This runs last, so a locked homework loses its click listener and selection icon
            // whichever state set them above.
            if (progress != null && id != null && progress!!.isLocked(id)) {
                rootView.setOnClickListener(null)
                selectIcon.setVisibility(View.GONE)
            }
        } else if (viewType == 2) {
            // items.size <= 1 means this hint is the only row, so it becomes the empty-list
            // message. Otherwise the late-submission hint shows only when matchId is uncompleted,
            // and the row is hidden for any other item.
            val emptyHolder = holder as EmptyViewHolder
            if (items.size <= 1) {
                (emptyHolder.title).setText("暂无作业布置")
                emptyHolder.itemView.setVisibility(View.VISIBLE)
            } else if ("uncompleted" == item.matchId) {
                emptyHolder.itemView.setVisibility(View.VISIBLE)
                val textView = emptyHolder.title
                textView.setText("若当天未完成作业，可在1天内补交\n按时完成可获得额外奖励")
                textView.setTypeface(null, Typeface.NORMAL)
            } else {
                emptyHolder.itemView.setVisibility(View.GONE)
            }
        } else {
            // Every viewType other than 1 and 2 reaches this branch and is cast to
            // CompletionViewHolder, which onCreateViewHolder creates only for type 3.
            val completionViewHolder = holder as CompletionViewHolder
            val binding = completionViewHolder.binding

            // Opens the daily completion list. The summary row's title holds the day's date
            // (yyyy-MM-dd), passed under the "hw.finish.date" extra.
            binding.root.setDebouncedClickListener {_->
                val context = activity
                val intent = Intent(context, HwPunchDailyListActivity::class.java)
                intent.putExtra("hw.finish.date", item.title)
                context.startActivity(intent)
            }

            // Avatars are passed on with null and blank entries removed, and the title names the
            // first user together with item.count.
            if (item.completionUsers != null && !item.completionUsers!!
                    .isEmpty()
            ) {
                binding.usersWidget.setVisibility(View.VISIBLE)
                binding.usersWidget.config(28f, 2f, 24f, 5, ContextCompat.getColor(binding.root.context,
                    R.color.bg_shit), Color.WHITE, true)
                binding.usersWidget.bind(item.completionUsers!!.mapNotNull { it?.avatar }.filter { it.isNotBlank() })

                // The first user's nickname is capped: names over 5 characters become their first
                // 4 plus "...", so a 6-character name shows 4 characters and "...". A null or
                // empty nickname becomes an empty string.
                val head = item.completionUsers!![0]
                var name = head?.nickname
                if (!TextUtils.isEmpty(name)) {
                    if (name!!.length > 5) {
                        name = name.substring(0, 4) + "..."
                    }
                } else {
                    name = ""
                }
                binding.titleView.text = activity.getString(R.string.label_punch_list, name, item.count)
            } else {
                binding.usersWidget.setVisibility(View.GONE)
                binding.titleView.text = "0人已完成"
            }
        }

    }

    /**
     * Maps type 2 to the hint holder, type 3 to the completion panel and every other type to the
     * drill card. This is what onBindViewHolder's casts expect for types 1, 2 and 3.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val emptyView = inflater.inflate(R.layout.list_hint_empty_view, parent, false)
                return EmptyViewHolder(emptyView)
            }

            3 -> {
                inflater.inflate(R.layout.layout_homework_list_header, parent, false)
                val itemBinding = UsersPanelBinding.inflate(inflater, parent, false)
                return CompletionViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = ResultCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DrillViewHolder(itemBinding)
            }
        }
    }

    var releaseInfo: HwDetailRspV4.DataBean.ReleaseBean.OneReleaseInfo? = null


    /**
     * 提示文本
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder; the !! throws if the inflated layout lacks R.id.empty_text.
         */
        val title: TextView

        init {
            title = view.findViewById<TextView>(R.id.empty_text)!!
        }
    }

    /**
     * 完成统计卡片
     */
    class CompletionViewHolder(
        val binding: UsersPanelBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * 作业卡片
     */
    class DrillViewHolder(
        val binding: ResultCardBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    companion object {
        /**
         * Both on-time and late completion count as done, while null and any other status do not.
         * findPendingHomework relies on this to decide which homework is still pending.
         */
        fun isDone(status: String?): Boolean {
            return "done" == status || "delayed_done" == status
        }
    }
}
