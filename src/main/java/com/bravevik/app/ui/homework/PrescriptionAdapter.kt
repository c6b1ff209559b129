/*
 * Binds the exercise items of one prescription into progress rows and picks each row's click
 * action. updateItems rebuilds the items list from server items and copies the prescription's id,
 * time window and can-do status into every holder. onBindViewHolder then draws either a rest row
 * with a formatted duration or a drill row with image, date range and progress bar. The drill
 * row's state decides between DrillDetailClickHandler, PrescriptionCompleteClick and no click.
 * findNextPendingItem scans the same list for the next unfinished item, and the click handlers
 * reach back through the public fragment field.
 */
package com.bravevik.app.ui.homework

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.GeneralUtils
import com.bravevik.app.R
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp
import com.fenratia.gkid.ui.base.GenericBindingAdapter
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import app.databinding.AbstractProgressBinding
import app.ui.setDebouncedClickListener
import java.util.Locale

class PrescriptionAdapter(
    val fragment: HwPrescriptionFragment
) : GenericBindingAdapter<AbstractProgressBinding>() {

    /**
     * Read by binding, findNextPendingItem and the click handlers; updateItems clears and refills
     * it before a full notify.
     */
    val items = ArrayList<HomeworkPrescriptionItemHolder>()

    /**
     * Replaces the whole list. A null or empty rxItems leaves it empty, and a null prescription
     * gives holders with null id, times and can-do status. A full notifyDataSetChanged follows
     * because rows are not diffed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        rxItems: List<HomeworkPrescriptionRsp.RxItem>?,
        prescription: HomeworkPrescriptionRsp.ExercisePrescription?
    ) {
        items.clear()
        if (rxItems != null && rxItems.isNotEmpty()) {
            val holders = rxItems.map { item ->
                HomeworkPrescriptionItemHolder(
                    item,
                    prescriptionId = prescription?.prescription_id,
                    start = prescription?.start_time,
                    end = prescription?.expire_time,
                    canDo = prescription?.can_do_status
                )
            }
            items.addAll(holders)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first item at or after startIndex whose status is not done, skipping rest items
     * unless includeRest is true. For example, with [finished drill, unfinished rest, unfinished
     * drill] and startIndex 0, includeRest false gives the item at index 2 and true gives index 1.
     * A startIndex at or past the end returns null, and a negative one throws on items[i].
     */
    fun findNextPendingItem(startIndex: Int, includeRest: Boolean): HomeworkPrescriptionRsp.RxItem? {
        if (items.isEmpty()) return null
        val size = items.size
        var i = startIndex
        while (i < size) {
            val item = items[i]
            val rxItem = item.rxItem
            if (includeRest || rxItem.rx_proto?.playing_type != "rest") {
                if (!HwTaskUtils.isTaskDone(rxItem.status)) {
                    return item.rxItem
                }
            }
            i++
        }
        return null
    }

    override fun getItemCount() = items.size

    override fun getLayoutId(): Int {
        return R.layout.item_homework_prescription
    }

    /**
     * Views are recycled, so each path below sets the visibility of the status views it uses and
     * sets or clears the row's click listener.
     */
    override fun onBindViewHolder(holder: GenericBindingAdapter.GenericBindingViewHolder<AbstractProgressBinding>, position: Int) {
        val binding = holder.binding as AbstractProgressBinding
        val item = items[position]

        var display: String
        val rxItem = item.rxItem
        val proto = rxItem.rx_proto
        binding.tvDrillName.text = proto?.drill_name
        val stage = proto?.drill_stage

        // A null or blank stage hides the stage label. Any other stage is shown, and stages
        // containing 热身 or 拉伸 also get a text color and a 3 dp rounded background taken from color
        // resource ids.
        val isValidStage = stage != null && stage.isNotBlank()
        if (isValidStage) {
            val drillStage = proto?.drill_stage
            if (drillStage != null) {
                binding.tvDrillType.visibility = View.VISIBLE
                binding.tvDrillType.text = drillStage
                val root = binding.root
                if (drillStage.contains("热身")) {
                    binding.tvDrillType.setTextColor(ContextCompat.getColor(root.context, 2131099779))
                    binding.tvDrillType.background = DrawableUtils.roundRectDrawable(
                        GeneralUtils.dpToPx(3).toInt(),
                        ContextCompat.getColor(root.context, 2131099972)
                    )
                } else if (drillStage.contains("拉伸")) {
                    binding.tvDrillType.setTextColor(ContextCompat.getColor(root.context, 2131100021))
                    binding.tvDrillType.background = DrawableUtils.roundRectDrawable(
                        GeneralUtils.dpToPx(3).toInt(),
                        ContextCompat.getColor(root.context, 2131100020)
                    )
                }
            }
        } else {
            val visibility = View.GONE
            binding.tvDrillType.visibility = visibility
        }
        // Rest rows are judged by playing_type alone; for them, repeats is read as a duration in
        // seconds.
        val rest = proto?.playing_type == "rest"
        val ivDrill = binding.ivDrill
        val tvRepeats = binding.tvRepeats
        val tvDateScopeDesc = binding.tvDateScopeDesc
        val ivArrow = binding.ivArrow
        val pbPrescription = binding.pbPrescription
        val tvFinish = binding.tvFinish
        val ivFinished = binding.ivFinished
        val tvLeftRepeat = binding.tvLeftRepeat
        val tvCoin = binding.tvCoin

        if (rest) {
            val visibilityGone = View.GONE
            pbPrescription.visibility = visibilityGone

            val icon = R.drawable.ic_rest_2
            ivDrill.setImageResource(icon)
            val name = proto?.brief_name
            binding.tvDrillName.text = name

            val duration = proto?.repeats ?: 0
            // Duration text: 45 gives "45秒", 120 gives "2分钟" and 125 gives "2分5秒"; a missing
            // repeats value shows "0秒".
            val format = if (duration < 60) {
                String.format(Locale.CHINA, "%d秒", duration)
            } else {
                val secs = duration % 60
                if (secs == 0) {
                    String.format(Locale.CHINA, "%d分钟", duration / 60)
                } else {
                    String.format(Locale.CHINA, "%d分%d秒", duration / 60, secs)
                }
            }
            tvRepeats.text = format
            ivArrow.visibility = View.GONE
            tvCoin.visibility = View.GONE
            // Rest rows have no click action and hide every progress and status view.
            binding.root.setOnClickListener(null)
            tvLeftRepeat.visibility = View.GONE
            ivFinished.visibility = View.GONE
            tvFinish.visibility = View.GONE
            tvDateScopeDesc.visibility = visibilityGone
        } else {
            val visibility = View.VISIBLE
            pbPrescription.visibility = visibility

            val pic = proto?.picture
            GlideImageUtil.loadCropped(
                GeneralUtils.dpToPx(6).toInt(),
                ivDrill,
                pic
            )
            ivArrow.visibility = View.VISIBLE
            // formatDateRange builds text from the holder's start and end, copied from the
            // prescription; a null result hides the label.
            val range = HwTaskUtils.formatDateRange(item.start, item.end)
            if (range != null) {
                tvDateScopeDesc.visibility = View.VISIBLE
                tvDateScopeDesc.text = range
            } else {
                val visibilityGone = View.GONE
                tvDateScopeDesc.visibility = visibilityGone
            }
            val userRepeat = rxItem.current_user_play_repeats ?: 0
            // A repeat count of 0 is treated as a single group
            val repeats = if (proto?.repeats != 0) proto?.repeats else null
            val total = repeats ?: 1
            // Progress is a whole percentage: 2 of 4 groups gives 50, and extra plays such as 5 of
            // 4 give 125, which still selects the finished drawable.
            val progress = (userRepeat * 100.0f / total).toInt()
            if (progress >= 100) {
                pbPrescription.progressDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_homework_pb_finished
                )
            } else {
                pbPrescription.progressDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_homework_progressbar
                )
            }
            // The progress value is applied later through the view's message queue rather than
            // during binding.
            pbPrescription.post { binding.pbPrescription.progress = progress }
            // With a proto the text reads, for example, "4组 | category"; without one the count
            // slot is fixed at 0, as in "0个 x 1组".
            display = if (proto != null) {
                String.format(Locale.CHINA, "%d组 | %s", total, proto.category)
            } else {
                String.format(Locale.CHINA, "%d个 x %d组", 0, total)
            }
            tvRepeats.text = display
            // A row stays pending only while plays are below total and the status is not done;
            // reaching either limit sends it to the finished branch.
            if (userRepeat < total && !HwTaskUtils.isTaskDone(rxItem.status)) {
                val status = item.canDo
                // Only can_do_today or can_do_remedy lets a pending row open the drill; a null or
                // other status falls through to the 未完成 label with no click.
                val allowed = "can_do_today" == status || "can_do_remedy" == status
                if (allowed) {
                    if ((rxItem.gold_coin_rewards ?: 0) > 0) {
                        tvCoin.visibility = View.VISIBLE
                        display = String.format(Locale.CHINA, "+%d", rxItem.gold_coin_rewards)
                        tvCoin.text = display
                    } else {
                        val visibilityGone = View.GONE
                        tvCoin.visibility = visibilityGone
                    }
                    // Remaining groups appear once at least one is played: total 4 with 1 played
                    // shows "还剩 3 组".
                    if (userRepeat >= 1) {
                        tvLeftRepeat.visibility = View.VISIBLE
                        display = String.format(Locale.CHINA, "还剩 %d 组", total - userRepeat)
                        tvLeftRepeat.text = display
                    } else {
                        val visibilityGone = View.GONE
                        tvLeftRepeat.visibility = visibilityGone
                    }
                    val visibilityVisible = View.VISIBLE
                    ivArrow.visibility = visibilityVisible
                    val visibilityGone = View.GONE
                    ivFinished.visibility = visibilityGone
                    tvFinish.visibility = visibilityGone
                    val root = binding.root
                    // A debounced click starts the drill detail flow for this row's holder.
                    root.setDebouncedClickListener(DrillDetailClickHandler(this, item))
                } else {
                    val visibilityGone = View.GONE
                    tvCoin.visibility = visibilityGone
                    tvLeftRepeat.visibility = visibilityGone
                    ivArrow.visibility = visibilityGone
                    ivFinished.visibility = visibilityGone
                    val visibilityVisible = View.VISIBLE
                    tvFinish.visibility = visibilityVisible
                    tvFinish.text = "未完成"
                    val background = R.drawable.bg_gray_radius_24
                    tvFinish.background = ContextCompat.getDrawable(
                        binding.root.context,
                        background
                    )
                    binding.root.setOnClickListener(null)
                }
            } else {
                // Finished rows keep the arrow's space as INVISIBLE, and for statuses other than
                // done and delayed_done the finish icon keeps whatever image it had.
                val visibilityInvisible = View.INVISIBLE
                ivArrow.visibility = visibilityInvisible
                val visibilityGone = View.GONE
                tvCoin.visibility = visibilityGone
                tvFinish.visibility = visibilityGone
                val visibilityVisible = View.VISIBLE
                ivFinished.visibility = visibilityVisible
                tvLeftRepeat.visibility = visibilityGone
                val status = rxItem.status
                when (status) {
                    "done" -> ivFinished.setImageResource(R.drawable.ic_finish)
                    "delayed_done" -> ivFinished.setImageResource(R.drawable.homework_finished_delay_icon)
                }
                val root = binding.root
                // A finished row's click may share the prescription, as decided in
                // PrescriptionCompleteClick.
                root.setDebouncedClickListener(PrescriptionCompleteClick(this, item))
            }
        }
    }
}
