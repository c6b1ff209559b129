/*
 * Shows a week of dates, the exercise prescription for the selected date and its items, and chains
 * training from one item to the next. initDataLater selects today and requests a load,
 * updatePrescription redraws everything from viewModel.getSelectedPrescription(), and tapping a
 * date changes selectedDate and redraws. When a drill returns, onDrillExit receives its
 * DrillSession through EventBus and requests a reload with that drill. It then bumps the current
 * item's repeat count in place on the adapter's item and starts the next pending item, routing
 * rest items through RestActivity.
 */
package com.bravevik.app.ui.homework

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.calendar.CalendarAdapter
import app.calendar.CalendarDay
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp
import com.fenratia.gkid.ui.base.BindingFragment
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.ui.drill.RestActivity
import app.databinding.DetailPageBase
import app.ui.setDebouncedClickListener
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 运动处方标签页：
 *   - 展示日期选择、处方信息与处方项列表
 *   - 处理开始作业、去打卡按钮
 *   - 处理 DrillSession 回调，驱动下一个处方项继续训练
 */
class HwPrescriptionFragment : BindingFragment<DetailPageBase>() {

    companion object {
        /**
         * This holds the same value as the literal request code passed to startActivityForResult
         * when a rest item opens RestActivity.
         */
        const val REQUEST_CODE = 0
    }

    // -------------------------------------------------------------------------
    // 懒加载依赖
    // -------------------------------------------------------------------------

    /** 运动处方页面的数据与操作 */
    val viewModel by lazy { HomeworkPrescriptionPresenter(this) }

    /** 处方列表适配器 */
    val prescriptionAdapter by lazy { PrescriptionAdapter(this) }

    /** 日期选择适配器 */
    val dateAdapter = CalendarAdapter { selectedDate ->
        viewModel.selectedDate = selectedDate
        // Passing null redraws for the new date without the share and coin checks, which only run
        // for a returning drill. No new load is requested here, so the view shows whatever the
        // presenter returns for the new selectedDate.
        updatePrescription(null)
    }

    // -------------------------------------------------------------------------
    // 生命周期重写
    // -------------------------------------------------------------------------

    /** 声明本界面关心 EventBus（用于处理 DrillSession 回调） */
    override fun busRegister() = true

    /** 获取布局 ID */
    override fun getLayoutId() = R.layout.frag_homework_presription

    // -------------------------------------------------------------------------
    // 初始化
    // -------------------------------------------------------------------------

    /**
     * 延迟初始化：设置当前日期为今天，然后触发处方列表加载。
     */
    override fun initDataLater() {
        // 设置默认选中日期为今天
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added: January gives 0 + 1 = 1.
        viewModel.selectedDate = CalendarDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // 加载处方列表
        viewModel.loadPrescriptions(null)
    }

    /**
     * 初始化 View：
     * - 处方项 RecyclerView（关闭嵌套滚动）
     * - 日期选择 RecyclerView
     */
    override fun findViews(view: View) {
        // Nested scrolling is turned off on the item list so that it scrolls with its parent. The
        // date strip is filled here from HwTaskUtils.getCurrentWeekDates().
        with(binding) {
            // 处方项列表
            prescriptionList.isNestedScrollingEnabled = false
            prescriptionList.adapter = prescriptionAdapter

            // 日期选择器列表
            dateRecyclerView.adapter = dateAdapter
            dateAdapter.setDays(HwTaskUtils.getCurrentWeekDates())
        }
    }

    /**
     * No listeners are set up front. The bottom button's listener is replaced on every
     * updatePrescription call because its action depends on the prescription being drawn.
     */
    override fun setListeners() {}

    // -------------------------------------------------------------------------
    // 核心业务：页面刷新
    // -------------------------------------------------------------------------

    /**
     * 刷新运动处方界面。
     *
     * 流程：
     *   1. 显示选中日期
     *   2. 获取本次处方，展示/隐藏处方详情区域与底部按钮
     *   3. 训练退出后（doneItem 非空）检查分享弹窗与金币奖励
     *   4. 更新处方项 Adapter
     */
    @SuppressLint("SetTextI18n")
    fun updatePrescription(doneItem: BaseDrill?) {
        // 显示选中日期
        val selectedDate = viewModel.selectedDate?.getTimeMillis() ?: System.currentTimeMillis()
        // If no date is selected, the label falls back to the current time, formatted with the
        // "M月d日" pattern.
        binding.dateSelect.text = DateUtil.format2(selectedDate, "M月d日")

        // 获取本次处方
        val prescription = viewModel.getSelectedPrescription()

        // 快速获取常用视图
        val emptyView        = binding.prescriptionEmpty
        val prescriptionView = binding.prescriptionView
        val countTextView    = binding.prescriptionCount
        val infoLayout       = binding.clDescription
        val equipmentsLayout = binding.equipmentsLayout
        val bottomButton     = binding.tvStart

        // The click lambdas below capture this prescription, so each button acts on the
        // prescription from the last redraw.
        if (prescription != null) {
            // ── 有处方数据时 ──
            infoLayout.visibility = View.VISIBLE
            // A null rx_items list counts as zero, and three items give "3个项目".
            countTextView.text = "${prescription.rx_items?.size ?: 0}个项目"
            prescriptionView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE

            // 强度
            binding.intensity.text = prescription.intensity
            // 时长
            binding.duration.text = prescription.duration
            // 频率
            binding.frequency.text = prescription.frequency

            // 器材列表
            if (prescription.drill_equipments.isNullOrEmpty()) {
                equipmentsLayout.visibility = View.GONE
            } else {
                equipmentsLayout.visibility = View.VISIBLE
                // Equipment names are joined with "、", so two names give "A、B".
                binding.equipments.text = prescription.drill_equipments?.joinToString("、")
            }

            // Completion decides the bottom button. A done prescription offers sharing, and an
            // unfinished one offers training only when can_do_status allows it.
            val showScore = HwTaskUtils.isTaskDone(prescription.status)
            val gradeScoreTextView = binding.gradeScore

            if (showScore) {
                // ── 处方已完成：显示得分 + 去打卡按钮 ──
                gradeScoreTextView.visibility = View.VISIBLE
                gradeScoreTextView.text = prescription.score_grade_alpha

                bottomButton.visibility = View.VISIBLE
                bottomButton.text = "去打卡"
                bottomButton.setTextColor(ContextCompat.getColor(requireContext(), 2131099779))
                bottomButton.setBackgroundResource(R.drawable.bg_gray_stroke_r_24)

                // 去打卡
                bottomButton.setDebouncedClickListener {
                    prescription.prescription_id?.let { viewModel.sharePrescription(it) }
                }

                // drill 退出后：检查是否需要弹出分享弹窗 / 金币奖励
                if (doneItem != null) {
                    // The prescription is fetched again for this check, and item_id is compared as
                    // a string, so 12 matches event_id "12". The flag key is per prescription, so
                    // sharing fires at most once while the flag stays stored. Once a match sets
                    // the flag, later matches in the same loop skip it.
                    viewModel.getSelectedPrescription()?.let {
                        if (it.rx_items != null) {
                            for (item in it.rx_items!!) {
                                // 本地记录是否已弹过分享弹窗
                                if ("${item.item_id}" == doneItem.event_id &&
                                    "exercise_prescription" == doneItem.event_type &&
                                    HwTaskUtils.isTaskDone(item.status) &&
                                    !PrefsUtil.getBoolean(
                                        context,
                                        "hw.prescription.share.dialog." + it.prescription_id,
                                        false
                                    )
                                ) {
                                    // 标记已显示
                                    PrefsUtil.putBoolean(
                                        context,
                                        "hw.prescription.share.dialog." + it.prescription_id,
                                        true
                                    )
                                    it.prescription_id?.let { id ->
                                        viewModel.sharePrescription(id)
                                    }
                                }
                            }
                        }
                    }

                    // 完成项带金币奖励时，请求用户经验详情
                    prescription.rx_items?.let { it ->
                        for (item in it) {
                            // Unlike the share check, this one ignores item status and stored
                            // flags. Any matching item with gold_coin_rewards starts the request
                            // every time this runs with that doneItem.
                            if ("${item.item_id}" == doneItem.event_id &&
                                "exercise_prescription" == doneItem.event_type
                            ) {
                                item.gold_coin_rewards?.let { coins ->
                                    val presenter = viewModel
                                    // The reward is converted with toInt() and given to
                                    // GoldCoinRewardHandler. The handler is invoked with the user
                                    // exp detail response on the main thread, and errors go to
                                    // ErrorLogHandler.
                                    val handler = GoldCoinRewardHandler(presenter, coins.toInt())
                                    val disposable = NetworkApi.getInstance().getUserExpDetail()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ handler(it) }, { ErrorLogHandler(it) })
                                    presenter.addDisposable(disposable)
                                }
                            }
                        }
                    }
                }
            } else {
                // ── 处方未完成 ──
                gradeScoreTextView.visibility = View.GONE

                // Only "can_do_today" and "can_do_remedy" allow starting. Any other value,
                // including null, hides the button.
                if ("can_do_today" == prescription.can_do_status ||
                    "can_do_remedy" == prescription.can_do_status
                ) {
                    // 可做：显示开始作业按钮
                    bottomButton.visibility = View.VISIBLE
                    bottomButton.text = "开始作业"
                    bottomButton.setTextColor(Color.WHITE)
                    bottomButton.setBackgroundResource(R.drawable.bg_enable_radius_34)

                    // 开始作业：从第一个未完成的处方项开始训练
                    bottomButton.setDebouncedClickListener {
                        // The video permission is checked at click time, so a change in that
                        // setting takes effect without a redraw.
                        if (!HwTaskUtils.isVideoAllowed(requireContext())) {
                            HwTaskUtils.showVideoNotOpenDialog(requireContext())
                            return@setDebouncedClickListener
                        }

                        // 跳到第一个未完成的项
                        val item = prescriptionAdapter.findNextPendingItem(0, false)
                        if (item != null) {
                            // onDrillExit passes the finished drill here, but the first start has
                            // none, so null is passed.
                            viewModel.playRxItem(null, item)
                        } else {
                            toastShort("已完成全部训练")
                        }
                    }
                } else {
                    // 无法做：隐藏按钮
                    bottomButton.visibility = View.GONE
                }
            }

            // 刷新处方项列表
            prescriptionAdapter.updateItems(prescription.rx_items, prescription)
        } else {
            // ── 无处方数据时 ──
            countTextView.text = "0个项目"
            infoLayout.visibility = View.GONE
            equipmentsLayout.visibility = View.GONE
            prescriptionView.visibility = View.GONE
            bottomButton.visibility = View.GONE
            // 清空处方项列表
            prescriptionAdapter.updateItems(null, null)
            // 显示空状态提示
            emptyView.visibility = View.VISIBLE
        }
    }

    // -------------------------------------------------------------------------
    // EventBus 事件监听
    // -------------------------------------------------------------------------

    /**
     * 监听从训练页面返回的 DrillSession 回调。
     *
     * 在主线程执行：
     *   1. 只处理处方项，重新加载处方列表
     *   2. 更新当前项进度（播放次数、状态）
     *   3. 查找下一个未完成项
     *   4. 如果是休息项，打开 RestActivity；否则直接播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrillExit(drillSession: DrillSession?) {
        // Only a positive errorCode continues; a null session or a code of 0 or below ends here.
        if (drillSession == null || drillSession.errorCode <= 0) return

        val drill = drillSession.drill

        // 只处理处方项
        if ("exercise_prescription" != drill.event_type) return

        // The reload is requested for every prescription drill that reaches this line, whether or
        // not the chain below continues.
        viewModel.loadPrescriptions(drill)

        // The chain continues only when both isReady and isCancelled are set; otherwise only the
        // reload happens.
        if (!(drillSession.isReady && drillSession.isCancelled)) return

        // 查找当前项（第一个未完成且非休息项）
        val items = prescriptionAdapter.items
        var currentItem: HomeworkPrescriptionRsp.RxItem? = null
        var currentIndex = -1
        // The current item is the first in adapter order that is neither a rest item nor done. If
        // every item is rest or done, the method stops.
        for (i in items.indices) {
            val item = items[i].rxItem
            if ("rest" != item.rx_proto?.playing_type && !HwTaskUtils.isTaskDone(item.status)) {
                currentIndex = i
                currentItem = item
                break
            }
        }

        if (currentItem == null) return
        val rxProto = currentItem.rx_proto ?: return
        // An item without rx_proto or drill_id cannot be matched against the finished drill, so
        // the chain stops.
        if (rxProto.drill_id == null) return

        // 读取目标播放次数
        val recommendedRepeats = rxProto.repeats?.toInt() ?: 0
        // 读取当前已播次数
        var playedRepeats = currentItem.current_user_play_repeats?.toInt() ?: 0

        // 同一个 drill 增加计数
        if (rxProto.drill_id == drill.name) {
            // The count only increases when the finished drill's name equals this item's drill_id.
            // For example, repeats 3 with 2 played becomes 3 and sets "done". A missing repeats
            // value counts as 0, so the first matching play marks the item done.
            currentItem.current_user_play_repeats = ++playedRepeats
            // 达到目标次数则标记为完成
            if (playedRepeats >= recommendedRepeats) {
                currentItem.status = "done"
            }
            // The status is changed on the adapter's own item object, and only this row is
            // redrawn.
            prescriptionAdapter.notifyItemChanged(currentIndex)
        }

        // 查找下一个未完成项
        val nextItem = prescriptionAdapter.findNextPendingItem(
            currentIndex,
            "rest" != drill.playing_type
        ) ?: return

        // The next item comes from findNextPendingItem starting at currentIndex, with true passed
        // when the finished drill was not a rest. If no item is pending, nothing more starts. A
        // non-rest next item is played directly, with the finished drill passed along.
        val nextRxProto = nextItem.rx_proto

        // 判断下一个是否是休息项
        if (nextRxProto != null && "rest" == nextRxProto.playing_type) {
            // 休息项：构造休息 BaseDrill，打开 RestActivity
            val brkDrill = BaseDrill()
            brkDrill.name = nextRxProto.drill_id
            brkDrill.playing_type = nextRxProto.playing_type
            brkDrill.orientation = viewModel.orientation
            // A rest item runs for repeats seconds: repeats 30 gives 30 × 1000 = 30000 ms, and a
            // missing value gives 1000 ms.
            brkDrill.progress_mills = (nextRxProto.repeats?.toInt() ?: 1) * 1000L
            brkDrill.event_type = "exercise_prescription"
            // RestActivity is started from the homework fragment's activity with request code 0,
            // so its result is delivered to that activity rather than to this fragment.
            val activity = viewModel.homeworkFragment.activity!!
            activity.startActivityForResult(
                Intent(activity, RestActivity::class.java).apply {
                    putExtra("intent.drill", brkDrill)
                },
                0
            )
        } else {
            // 非休息项：播放下一个
            viewModel.playRxItem(drill, nextItem)
        }
    }
}
