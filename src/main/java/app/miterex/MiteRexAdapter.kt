/*
 * Binds each MiteRexItem to a four-text row: a primary title, a status badge or redo entry chosen
 * from the checking flag and appeal status, a second text, and a nested horizontal strip of video
 * and frame tiles. The owner fills items and notifies, and supplies the isRedone and canRedo
 * predicates and the click callbacks. Each row holder owns one VideoListAdapter, whose items are
 * rebuilt on every bind. Because holders are recycled, every bind first resets visibility,
 * listeners and the badge icon before it picks a state.
 */
package app.miterex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerFourTextBinding
import com.bravevik.app.R
import com.fenratia.gkid.network.homework.MiteRexRsp

class MiteRexAdapter(
    private val isRedone: (MiteRexRsp.MiteRexItem) -> Boolean,
    private val canRedo: (MiteRexRsp.MiteRexItem) -> Boolean,
    val onRedoClick: (MiteRexRsp.MiteRexItem) -> Unit,
    private val onVideoClick: (String) -> Unit
) : RecyclerView.Adapter<MiteRexAdapter.RedoViewHolder>() {

    /**
     * Public backing list that callers mutate directly; this adapter never calls notify on its
     * own, so callers must.
     */
    val items = mutableListOf<MiteRexRsp.MiteRexItem>()

    override fun getItemCount(): Int = items.size

    inner class RedoViewHolder(val binding: RecyclerFourTextBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps one frame adapter that is reused across binds, so the nested list is
         * only refilled and never recreated.
         */
        val frameAdapter: VideoListAdapter = VideoListAdapter(onVideoClick)
        init {
            val rv = binding.recyclerView
            rv.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rv.adapter = frameAdapter

            val touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
            // Keeps horizontal swipes on the thumbnail strip from being taken over by a vertically
            // scrolling parent.
            rv.addOnItemTouchListener(TouchSlopListener(touchSlop))
        }

        /**
         * Shows thirdText as a coloured badge; color must be a string Color.parseColor accepts, or
         * it throws. The lock icon is only added when withIcon is true; clearing a stale icon is
         * left to onBindViewHolder.
         */
        fun setStatusBadge(backgroundRes: Int, withIcon: Boolean, label: String, color: String) {
            binding.thirdText.apply {
                visibility = View.VISIBLE
                text = label
                setBackgroundResource(backgroundRes)
                setTextColor(Color.parseColor(color))
                if (withIcon) {
                    val context = binding.root.context
                    setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_cheat_appeal_lock),
                        null, null, null
                    )
                }
            }
        }

        /**
         * Same badge as setStatusBadge without the icon, plus a tap on the badge that calls
         * onRedoClick with this item.
         */
        fun showAppealStatus(item: MiteRexRsp.MiteRexItem, label: String, backgroundRes: Int, color: String) {
            setStatusBadge(backgroundRes, false, label, color)
            binding.thirdText.setOnClickListener {
                onRedoClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: RedoViewHolder, position: Int) {
        val item = items[position]
        val drillName = item.drill_name ?: ""
        val endTimeDesc = item.endTimeDesc()

        // For example, drill name "A" with end time "B" gives "A · B"; an empty name gives just
        // the end time, which may itself be empty.
        val primary = when {
            drillName.isNotEmpty() && endTimeDesc.isNotEmpty() -> "$drillName · $endTimeDesc"
            drillName.isNotEmpty() -> drillName
            else -> endTimeDesc
        }

        holder.binding.fourthText.text = primary

        holder.binding.apply {
            // Both optional views are hidden and their listeners dropped first, so a recycled
            // holder keeps no badge or click handler from a previous item.
            thirdText.visibility = View.GONE
            firstText.visibility = View.GONE

            thirdText.setOnClickListener(null)
            firstText.setOnClickListener(null)

            // Clear icon before defining, avoid wrong icon in recycling
            thirdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            when {
                // An item still being checked gets the checking badge whatever its appeal state
                // is.
                item.is_checking -> {
                    holder.setStatusBadge(
                        R.drawable.bg_cheat_pending_redo_tag,
                        false,
                        "批改中",
                        "#4A90E2"
                    )
                }
                else -> {
                    val appeal = item.appeal
                    // A missing appeal counts as status 0, which is handled by the else branch
                    // below.
                    val appealStatus = appeal?.status ?: 0
                    val statusText = appeal?.status_text?.trim().orEmpty()

                    val redo = canRedo(item)
                    when (appealStatus) {
                        1 -> {
                            holder.showAppealStatus(
                                item,
                                statusText.ifEmpty { "申诉中" },
                                R.drawable.bg_cheat_appeal_pending_tag,
                                "#E88B3A"
                            )
                        }
                        2 -> {
                            holder.showAppealStatus(
                                item,
                                statusText.ifEmpty { "申诉成功" },
                                R.drawable.bg_cheat_appeal_success_tag,
                                "#2FAE6C"
                            )
                        }
                        // Statuses 4 and 6 show the server's text as a clickable failure badge
                        // when it is present. Otherwise a redone item gets the grey badge and a
                        // redoable one gets the pending-redo badge.
                        4, 6 -> {
                            if (statusText.isNotEmpty()) {
                                holder.showAppealStatus(
                                    item,
                                    statusText,
                                    R.drawable.bg_cheat_appeal_fail_tag,
                                    "#E84B3A"
                                )
                            } else {
                                if (isRedone(item)) {
                                    holder.setStatusBadge(R.drawable.bg_cheat_redone_tag_gray, false, "已重做", "#939599")
                                } else {
                                    if (redo && appealStatus == 0) {
                                        firstText.visibility = View.VISIBLE
                                        firstText.setOnClickListener {
                                            onRedoClick(item)
                                        }
                                    } else if (redo) {
                                        holder.setStatusBadge(
                                            R.drawable.bg_cheat_pending_redo_tag,
                                            false,
                                            "待重做",
                                            "#4A90E2"
                                        )
                                    }
                                }
                            }
                        }

                        // Status 5 is the only case that passes withIcon true; its badge is
                        // clickable like the appeal badges.
                        5 -> {
                            holder.setStatusBadge(
                                R.drawable.bg_cheat_appeal_fail_tag,
                                true,
                                statusText.ifEmpty { "申诉锁定" },
                                "#E84B3A"
                            )
                            thirdText.setOnClickListener {
                                onRedoClick(item)
                            }
                        }

                        // Status 3 shows the failure badge unless the item is already redone, in
                        // which case the grey redone badge wins.
                        3 -> {
                            if (isRedone(item)) {
                                holder.setStatusBadge(R.drawable.bg_cheat_redone_tag_gray, false, "已重做", "#939599")
                            } else {
                                holder.showAppealStatus(
                                    item,
                                    statusText.ifEmpty { "申诉失败" },
                                    R.drawable.bg_cheat_appeal_fail_tag,
                                    "#E84B3A"
                                )
                            }
                        }

                        else -> {
                            // Covers status 0 and any unlisted value. Only status 0 with canRedo
                            // true exposes firstText as the entry; other redoable statuses get the
                            // pending badge, and a non-redoable item shows nothing.
                            if (isRedone(item)) {
                                holder.setStatusBadge(R.drawable.bg_cheat_redone_tag_gray, false, "已重做", "#939599")
                            } else {
                                // 仅在没有申诉记录时显示申诉入口
                                if (redo && appealStatus == 0) {
                                    firstText.visibility = View.VISIBLE
                                    firstText.setOnClickListener {
                                        onRedoClick(item)
                                    }
                                } else if (redo) {
                                    holder.setStatusBadge(
                                        R.drawable.bg_cheat_pending_redo_tag,
                                        false,
                                        "待重做",
                                        "#4A90E2"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, an item not being checked, with redo_count 2, no appeal, not redone and
        // canRedo true, shows secondText; the same item with redo_count 0 hides it.
        val showSecondText = !item.is_checking &&
                item.redo_count > 0 &&
                run {
                    val a = item.appeal
                    ((a?.status ?: 0) != 0 || (!isRedone(item) && canRedo(item)))
                }
        holder.binding.secondText.visibility = if (showSecondText) View.VISIBLE else View.GONE

        // videoUrl + frame images + recycler
        val videoUrl = item.video_url

        // Null frames are dropped, and the rest are sorted by FrameTimeComparator and capped at
        // ten tiles.
        val frames = (item.frames ?: emptyList())
            .filterNotNull()
            .sortedWith(FrameTimeComparator())
            .take(10)
        val frameAdapter = holder.frameAdapter
        frameAdapter.items.apply {

            this.clear()
            // A null or blank video URL adds no video tile. Otherwise the trimmed URL leads the
            // strip, with the first sorted frame's image as its cover.
            if ((videoUrl?.trim().orEmpty()).isNotEmpty()) {
                add(RedoListItem.Video(videoUrl.orEmpty().trim(), frames.firstOrNull()?.image_url))
            }
            this.addAll(frames.map { RedoListItem.Frame(it) })
        }
        // A full refresh is used because the nested list is replaced wholesale on each bind.
        frameAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RedoViewHolder {
        val binding = RecyclerFourTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RedoViewHolder(binding)
    }
}
