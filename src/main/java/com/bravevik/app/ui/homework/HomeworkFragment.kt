/*
 * Shows one week of homework for a child: a day strip, the chosen day's releases as a task list, a
 * summary with rewards and the start, redo or check-in button, and the AI anti-cheat redo flow. A
 * day tap sets dayState.selectedDate and calls onDayChanged, which rebuilds taskAdapter.items and
 * the summary from dayState.releasesByDate. Starting a drill sets cheatViewModel.suppressed, and
 * resumeMiteRexRound clears it once the drill chain ends or the background is hidden. Each new
 * round in cheatViewModel makes redo-popup tasks already queued in DialogQueueManager stale.
 * EventBus events, fragment results and visibility changes trigger reloads and popups.
 */
package com.bravevik.app.ui.homework

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.databinding.FragHomeworkBinding
import miterex.MiteRexChainFinishedEvent
import app.miterex.MiteRexDialog
import miterex.MiteRexThrottle
import app.miterex.HwAntiCheatIntroDialog
import app.ui.setDebouncedClickListener
import app.ui.setDebouncedClickListenerWithDelay
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingFragment
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.ui.detail.DrillDetailDialog
import com.bravevik.app.ui.drill.RestActivity
import com.bravevik.app.ui.homework.cheat.HomeworkMiteRexCoordinator
import com.bravevik.app.ui.user.register.SimpleDialog
import com.bravevik.app.utils.TaskQueue
import dialog.DialogQueueManager
import app.home.handlers.BottomTabSwitchEvent
import homeevents.HomeworkBgHiddenEvent
import event.HomeworkRedoEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefkeys.PrefKeys
import app.calendar.CalendarAdapter
import app.calendar.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HomeworkFragment : BindingFragment<FragHomeworkBinding>() {
    /**
     * Owns the per-date release cache, the selected day and drill launching; the fragment reads
     * and writes its fields directly.
     */
    @JvmField val dayState = HomeworkPresenter(this)

    val cheatViewModel: MiteRexViewModel by viewModels()
    val taskAdapter: HomeworkListAdapter by lazy {
        HomeworkListAdapter(requireActivity(), HwItemClickHandler(this))
    }
    /**
     * A day tap records the day in dayState before onDayChanged reads releasesByDate for it.
     */
    internal val dayAdapter = CalendarAdapter { bean ->
        dayState.selectedDate = bean
        onDayChanged(bean)
    }

    /**
     * Read lazily from the arguments; requireArguments throws if the fragment has none, and null
     * here disables the master-type reselect entry.
     */
    private val masterTypes by lazy {
        requireArguments().getParcelable<HomeworkHeadRsp.MasterTypes>("master_types")
    }

    /**
     * Set while an intro task sits in DialogQueueManager, so later calls do not enqueue a second
     * one; run() clears it.
     */
    private var introScheduled: Boolean = false
    /**
     * Set by the redo-now button before its suspend call and checked by that button, so repeated
     * taps do not start a second request.
     */
    var redoRequested = false
    var selectedItem: HwListItem? = null
    /**
     * Homework held while CheatCheckEnableDialog is open; its fragment result starts this
     * homework.
     */
    var pendingHomework: HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean? = null

    internal var miteRexCoordinator: HomeworkMiteRexCoordinator? = null

    /**
     * Release id from the arguments, or -1 when absent.
     */
    internal var releaseId = -1

    /**
     * A reload that was due while the page was not resumed; onVisibilityChanged(true) runs it, but
     * only after the AI anti-cheat check passes.
     */
    private var redoPendingOnResume = false
    var pendingRedoMode: Int = 0

    override fun getLayoutId() = R.layout.frag_homework

    public override fun busRegister(): Boolean {
        return true
    }

    /**
     * Visible: first opens any pending redo, then, with AI anti-cheat only, runs deferred reloads,
     * refetches redo state and offers dialogs. Hidden: starts a new round so queued redo popups go
     * stale.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // A redo request left by another screen is consumed once
            val pendingRedo = FragmentVisibility.pending
            if (pendingRedo != null) {
                FragmentVisibility.pending = null
            }
            pendingRedo?.let {
                openMiteRexDialog(it.releaseId, it.date, isReleaseRedoable(it.releaseId))
            }
            // Without AI anti-cheat, resumeFlag is still cleared so it cannot skip a later visit's
            // refresh.
            if (!HomeworkPresenter.hasAiAntiCheat()) {
                FragmentVisibility.resumeFlag = false
                return
            }
            // resumeFlag is read and cleared in one step, so it skips at most one fetch.
            val skipVisitRefresh = FragmentVisibility.resumeFlag
            FragmentVisibility.resumeFlag = false
            if (redoPendingOnResume) {
                redoPendingOnResume = false
                dayState.loadHomeworkDetail()
            }

            if (!skipVisitRefresh) {
                cheatViewModel.fetchMiteRex()
            }

            tryShowAntiCheatIntro()
            DialogQueueManager.tryRunNext(300L, true)
        } else {
            // Hiding during a drill (suppressed) keeps the round, so the drill's own state is not
            // reset.
            if (HomeworkPresenter.hasAiAntiCheat() && !cheatViewModel.suppressed) {
                val viewModel = cheatViewModel
                if (viewModel.suppressed) {
                    LogUtils.error("HWCheat", "resetMiteRexVisitState skip(suppressed)")
                } else {
                    LogUtils.error("HWCheat",
                        "resetMiteRexVisitState roundBefore=" + viewModel.round + " -> beginMiteRexRound")
                    viewModel.beginMiteRexRound()
                }
            }
        }
    }

    /**
     * Unknown releases count as redoable: an id of 0 or less, or an id not in any cached day,
     * gives true. Otherwise only the two can-do statuses give true.
     */
    private fun isReleaseRedoable(releaseId: Int): Boolean {
        if (releaseId <= 0) return true
        val allReleases = dayState.releasesByDate.values.flatMap { it.orEmpty() }
        val release = allReleases.firstOrNull { it.everyday_release_id == releaseId } ?: return true
        return release.can_do_status == "can_do_today" ||
            release.can_do_status == "can_do_remedy"
    }

    /**
     * item must not be null; the dialog listener gets the item and, once its reset succeeds, the
     * flow goes on in onItemReset.
     */
    fun confirmRedo(item: HwListItem?) {
        val context = requireContext()
        val message = "重新提交成绩将清除此项作业：" + (item!!.homework?.homework_proto?.drill_name ?: "") + "，是否继续？"
        SimpleDialog(context, message, HomeworkResetDialogListener(this, item)).show()
    }

    /**
     * Called once a redo's reset has succeeded: the cleared homework is started again, with the
     * redo popup suppressed over the drill as when starting from the enable dialog.
     */
    fun onItemReset(item: HwListItem) {
        // A redo item without homework, or a fragment already detached from its activity, ends
        // here with no drill started.
        val homework = item.homework ?: return
        if (activity == null) return
        if (HomeworkPresenter.hasAiAntiCheat()) {
            // Suppression stops the redo popup from being offered while the drill runs;
            // resumeMiteRexRound lifts it.
            cheatViewModel.suppressed = true
        }
        dayState.openHomework(null, homework)
    }

    /**
     * Called after each homework load: with AI anti-cheat and the page visible, the redo state is
     * fetched again and the intro offered, as on a visit.
     */
    fun scheduleMiteRexCheck() {
        // Both the page state and the suppression flag are checked, so a reload that lands during
        // a drill does not show dialogs.
        if (!HomeworkPresenter.hasAiAntiCheat() || !isAdded || !isVisibleToUser) return
        if (cheatViewModel.suppressed) return
        cheatViewModel.fetchMiteRex()
        tryShowAntiCheatIntro()
        DialogQueueManager.tryRunNext(300L, true)
    }

    /**
     * Video permission is checked first; without it only the not-open dialog shows and no click is
     * tracked.
     */
    fun openHomeworkDetail(item: HwListItem?) {
        if (!HwTaskUtils.isVideoAllowed(requireContext())) {
            HwTaskUtils.showVideoNotOpenDialog(requireContext())
            return
        }
        // item must not be null; rows with no homework or proto open nothing but are still tracked
        // as a click.
        val info = item!!.homework
        if (info != null) {
            val proto = info.homework_proto
            if (proto != null) {
                val drillId = proto.drill_id
                // The host activity must be a BaseActivity.
                val drillDialog = DrillDetailDialog((activity as BaseActivity?)!!)
                drillDialog.loadDrill(
                    drillId,
                    "homework", info.homework_id.toString(), null)
                drillDialog.show()
            }
        }
        trackClick("HomeworkDoClick")
    }

    override fun findViews(rootView: View) {
        // Reselecting the master type is only offered on today and when master types were passed
        // in; the 1000 ms delay blocks rapid repeat taps.
        binding.tvDrills.setDebouncedClickListenerWithDelay(1000L) {
            val masterTypes = masterTypes
            if (masterTypes != null && isSelectedDayToday()) {
                val releases = dayState.releasesByDate[dayState.selectedDate?.formatDate()]
                // A day with no releases counts as not done, so the dialog still opens with null
                // or empty releases.
                val allDone = !releases.isNullOrEmpty() && releases.all { dayState.isDoneStatus(it.status) }
                if (allDone) {
                    toastShort("今日作业已完成，请明日再选择")
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("是否需要重新选择作业类型？重选后将重置今天的作业，且无法影响过去的作业")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去选择",
                            MasterTypeDialogClickListener(masterTypes, releases, this))
                        .show()
                }
            }
        }
        binding.rvDays.adapter = dayAdapter
        // The default selection is the week's entry for the current day; if none matches,
        // selectedDate stays null.
        val items = HwTaskUtils.getCurrentWeekDates()
        dayAdapter.setDays(items)
        val defItem: CalendarDay? = items.firstOrNull {
            DateUtil.isSameDay(it.getTimeMillis(), System.currentTimeMillis())
        }
        dayState.selectedDate = defItem
        binding.rvHomework.apply {
            isNestedScrollingEnabled = false
            adapter = taskAdapter
        }
        // CheatCheckEnableDialog reports through this result; pendingHomework, set by
        // startHomework, is started with the redo popup suppressed.
        childFragmentManager.setFragmentResultListener("HwCheatCheckEnableDialog", this) { _, _ ->
            val homework = pendingHomework ?: return@setFragmentResultListener
            if (HomeworkPresenter.hasAiAntiCheat()) {
                cheatViewModel.suppressed = true
            }
            dayState.openHomework(null, homework)
        }
    }

    /**
     * Created on first use and then reused; the activity must be a BaseActivity and the fragment
     * must be attached.
     */
    fun getMiteRexCoordinator(): HomeworkMiteRexCoordinator {
        if (miteRexCoordinator == null) {
            miteRexCoordinator = HomeworkMiteRexCoordinator(requireActivity() as BaseActivity, cheatViewModel)
        }
        return miteRexCoordinator!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            releaseId = it.getInt("releaseId", -1)
        }

        // The cache is emptied so no day shows releases from an earlier instance before
        // loadHomeworkDetail fills it again.
        dayState.releasesByDate.clear()
        dayState.pageAdapter = taskAdapter
        val currentMasterType = arguments?.getString("current_master_type")
        val masterTypes = masterTypes
        // With master types given but no current master type, the selection dialog opens;
        // launchWhenStarted holds it until the fragment is started.
        if ((currentMasterType.isNullOrBlank()) && masterTypes != null) {
            lifecycleScope.launchWhenStarted {
                HomeworkSpecialSelectDialogFragment.newInstance(masterTypes,
                    null).show(childFragmentManager, "HomeworkSpecialSelectDialogFragment")
            }
        }
    }

    override fun initDataLater() {
        // Without a network a toast shows and nothing is loaded; the H5 redo below is still taken.
        if (checkNetworkAvailable()) {
            dayState.loadHomeworkDetail()
        }
        // A redo an H5 page asked for before this page existed (Home was started for it).
        takeH5Redo()

        lifecycleScope.launch {
            // Each redo-state emission passes a chain of gates before one popup task is queued:
            // attached, not suppressed, some redo pending, no popup showing or added, and
            // canOfferMiteRexPopup true. collectLatest drops an emission still in progress when a
            // newer one comes.
            cheatViewModel.miteRexInfo.collectLatest { rsp ->
                if (!isAdded) return@collectLatest
                if (cheatViewModel.suppressed) return@collectLatest

                if (MiteRexViewModel.pendingRedos(rsp).none()) return@collectLatest

                if (cheatViewModel.showing) {
                    return@collectLatest
                }
                if (childFragmentManager.findFragmentByTag("HwMiteRexDialog") != null) return@collectLatest
                val viewModel = cheatViewModel
                if (!viewModel.canOfferMiteRexPopup()) {
                    return@collectLatest
                }
                // Marked before queueing; run() clears it again only when the popup could not be
                // shown.
                viewModel.enqueued = true

                // The round is captured so a task queued before the user left the screen can tell
                // it is stale; onVisibilityChanged(false) and resumeMiteRexRound() both start a
                // new round.
                val round = cheatViewModel.round
                // Enqueued with value 80, the intro task in tryShowAntiCheatIntro with 90.
                DialogQueueManager.enqueue(80, object : TaskQueue.Task {
                    override fun enable(): Boolean {
                        // A stale task reports itself enabled so run() is reached, and run() then
                        // returns at once without showing anything.
                        if (round != cheatViewModel.round) return true
                        if (isAdded && isVisibleToUser) {
                            if (cheatViewModel.suppressed) return false
                            if (cheatViewModel.showing) return false
                            if (childFragmentManager.findFragmentByTag("HwMiteRexDialog") != null) return false
                            val context = context ?: return false
                            // The redo popup waits until the anti-cheat intro has been recorded as
                            // shown.
                            return PrefsUtil.getBoolean(context, PrefKeys.antiCheatIntroShownKey(), false)
                        }
                        return false
                    }

                    override fun run() {
                        if (round != cheatViewModel.round) return
                        if (isAdded && !cheatViewModel.suppressed && !cheatViewModel.showing &&
                            childFragmentManager.findFragmentByTag("HwMiteRexDialog") == null
                        ) {
                            // The checks are repeated in run() because state can change between
                            // enable() and run(); launchWhenResumed defers the dialog until the
                            // fragment is resumed.
                            lifecycleScope.launchWhenResumed {
                                val value = cheatViewModel.miteRexInfo.value
                                // Redoability is read from the newest info at show time, with id 0
                                // (treated as redoable) when no info is loaded.
                                val canDoNow = isReleaseRedoable(value?.release_id ?: 0)
                                MiteRexDialog.show(childFragmentManager, canDoNow = canDoNow, autoPopup = true)
                            }
                            return
                        }
                        val current = cheatViewModel
                        // Only a task of the current round with no popup dismissed or showing
                        // clears enqueued, so a later emission may queue again.
                        if (round == current.round && !current.dismissed && !current.showing) {
                            current.enqueued = false
                        }
                    }
                })
                DialogQueueManager.tryRunNext(300L, true)
            }
        }
    }

    @Subscribe
    fun onBottomTabSwitched(event: BottomTabSwitchEvent) {
        // Index 0 is the tab whose selection reloads the homework list.
        if (checkNetworkAvailable() && event.tabIndex == 0) {
            dayState.loadHomeworkDetail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiteRexChainFinished(event: MiteRexChainFinishedEvent) {
        if (!isAdded) return

        // Reloads at once when resumed; otherwise the reload waits for the next visible
        // onVisibilityChanged.
        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
            dayState.loadHomeworkDetail()
        } else {
            redoPendingOnResume = true
        }
    }

    /**
     * On drill exit the list is refreshed and, for a finished but cancelled session, the next
     * pending homework is started at once. Anti-cheat drills are ignored; other exits resume the
     * redo round if a drill had suppressed it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrillExit(item: DrillSession?) {
        if (item == null) return
        val homeworkInfo = item.drill
        if (homeworkInfo?.event_type == "ai_cheat_homework") return
        LogUtils.error("HwListFragment",
            "CZ Homework drillExit playTimes: " + item.errorCode + " finish: " + item.isReady)
        // errorCode is logged as play times; only a session played at least once with a real
        // homework id takes this path.
        if (item.errorCode > 0 && homeworkInfo != null && homeworkInfo.homework_id != 0L) {
            val drill = homeworkInfo!!
            if (drill.event_type != "exercise_prescription") {
                // Set before the request so a reload also runs when the page becomes visible
                // again.
                if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                    redoPendingOnResume = true
                }

                val onLoaded = HwDetailLoadCallback(dayState, drill)
                // The page reloads with id 0; the subscription is held by dayState so it can be
                // disposed with the presenter.
                val disposable = NetworkApi.getInstance().getHomeworkDetail(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onLoaded(it) }, { HwListErrorHandler(it) })
                dayState.addDisposable(disposable)

                var openedNext = false
                // Local state is advanced first so the next pending homework is found without
                // waiting for the reload.
                if (item.isReady && item.isCancelled) {
                    // Continue with the next unfinished homework
                    val pos = indexOfFirstUndone(dayState.pageAdapter)
                    val adapter = dayState.pageAdapter
                    if (adapter != null) {
                        val items = adapter.items
                        val hw: HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean? =
                            if (pos >= 0 && items.isNotEmpty() && pos <= items.size - 1 &&
                                items[pos].viewType == 1
                            ) items[pos].homework else null
                        val proto = hw?.homework_proto
                        if (hw != null && proto != null && proto.drill_id != null) {
                            val repeats = proto.repeats
                            val playedRepeats = hw.current_user_play_repeats
                            // Counts the play only if the exited drill is that row's drill. With 3
                            // repeats and 2 played, the count becomes 3 and the row is marked
                            // done.
                            if (proto.drill_id == drill.name) {
                                val newVal = playedRepeats + 1
                                hw.current_user_play_repeats = newVal
                                if (newVal >= repeats) {
                                    hw.status = "done"
                                }
                                dayState.pageAdapter?.notifyItemChanged(pos)
                            }
                            // The search for the next pending homework starts from the updated
                            // row's position.
                            val nextHomework = dayState.pageAdapter?.findPendingHomework(pos, true)
                            if (nextHomework != null) {
                                val nextProto = nextHomework.homework_proto
                                if (nextProto != null && nextProto.playing_type == "rest") {
                                    val restDrill = BaseDrill()
                                    restDrill.name = nextProto.drill_id
                                    restDrill.playing_type = nextProto.playing_type
                                    restDrill.orientation = dayState.orientation
                                    // Rest length is repeats in seconds turned into milliseconds:
                                    // 30 repeats give 30000.
                                    restDrill.progress_mills = nextProto.repeats * 1000L
                                    val host = dayState.fragment
                                    restDrill.homework_id = 1L
                                    val activity = host.activity
                                    val intent = Intent(activity, RestActivity::class.java)
                                    intent.putExtra("intent.drill", restDrill)
                                    activity!!.startActivityForResult(intent, 0)
                                } else {
                                    dayState.openHomework(drill, nextHomework)
                                }
                            }
                            if (nextHomework != null) {
                                openedNext = true
                            }
                        }
                    }
                }
                // When a next drill starts, suppression stays on for it; otherwise the round
                // resumes so redo popups can return.
                if (openedNext) {
                    if (HomeworkPresenter.hasAiAntiCheat()) {
                        cheatViewModel.suppressed = true
                    }
                } else if (HomeworkPresenter.hasAiAntiCheat()) {
                    if (HomeworkPresenter.hasAiAntiCheat() && cheatViewModel.suppressed) {
                        resumeMiteRexRound()
                    }
                }
            }
            return
        }
        if (HomeworkPresenter.hasAiAntiCheat()) {
            if (HomeworkPresenter.hasAiAntiCheat() && cheatViewModel.suppressed) {
                resumeMiteRexRound()
            }
        }
    }

    /**
     * Index of the first row with a homework that is neither rest nor done, skipping view types 2
     * and 3. Gives -1 when none, but 0 for a null adapter.
     */
    private fun indexOfFirstUndone(homeworkAdapter2: HomeworkListAdapter?): Int {
        if (homeworkAdapter2 == null) return 0
        val source = homeworkAdapter2.items
        var position = -1
        for (i in source.indices) {
            val hwListItem = source[i]
            val viewType = hwListItem.viewType
            if (viewType == 3 || viewType == 2) continue
            val homework = hwListItem.homework ?: continue
            if (homework.homework_proto != null && homework.homework_proto?.playing_type == "rest") {
                continue
            }
            if (!HomeworkListAdapter.isDone(homework.status)) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Written from callers: an H5 page's "homework_cheat_redo" jump (H5NativeInteraction, with the
     * interceptor set) leaves its release and date in HomeworkRedoState and posts HomeworkRedoEvent;
     * it becomes the pending redo that onVisibilityChanged opens, at once when this page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkRedo(event: HomeworkRedoEvent) {
        if (takeH5Redo() && isAdded && isVisibleToUser) {
            onVisibilityChanged(true)
        }
    }

    /**
     * Moves the H5 request into FragmentVisibility.pending and clears HomeworkRedoState, so each
     * request is taken once. Returns false when nothing is pending or the request is missing.
     */
    private fun takeH5Redo(): Boolean {
        val request = HomeworkRedoState.redoRequest
        if (!HomeworkRedoState.redoPending || request == null) return false
        HomeworkRedoState.redoPending = false
        HomeworkRedoState.redoRequest = null
        FragmentVisibility.pending = FragmentVisibility.PendingRedo(request.releaseId, request.date)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkBgHidden(event: HomeworkBgHiddenEvent) {
        // Hiding the homework background ends suppression and starts a new redo round.
        if (!isAdded) return
        resumeMiteRexRound()
    }

    @SuppressLint("SetTextI18n")
    fun onDayChanged(bean: CalendarDay) {
        // Computed before the list is rebound so the adapter's rows see the day's redo state.
        taskAdapter.progress = buildMiteRexInfo(bean.formatDate())
        LogUtils.error("HwListFragment", "onDayChanged day : " + bean.formatDate())
        binding.tvDrills.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (masterTypes != null && isSelectedDayToday()) R.drawable.ic_arrow_right_grey_2 else 0,
            0)
        val dayTime = bean.getTimeMillis()
        binding.tvDate.text = DateUtil.format2(dayTime, "M月d日")
        val list = dayState.releasesByDate[bean.formatDate()]
        // An empty day hides the day's controls and binds one empty row; clReward is left as it
        // was.
        if (list == null || list.isEmpty()) {
            bindReleaseList(bean.formatDate(), null)

            binding.tvDrills.text = "0个项目"
            binding.llEquipment.visibility = View.GONE
            binding.tvAction.visibility = View.GONE
            updateRedoButton(bean, null)
            return
        }
        binding.clReward.visibility =
            if (DateUtil.isTodayOrYesterday(dayTime)) View.VISIBLE else View.GONE

        bindReleaseList(bean.formatDate(), list)
        updateSummary(list)

        // Runs after updateSummary, so a cheat-redo release replaces the start or check-in button
        // with the redo button.
        updateRedoButton(bean, list)

        // Any release still being corrected wins over both buttons, which is why this block comes
        // last.
        val isCorrecting = list.any { it.is_checking }
        if (isCorrecting) {
            binding.tvView.visibility = View.GONE
            val view = binding.tvAction
            view.visibility = View.VISIBLE
            view.text = "批改中"
            view.setTextColor(Color.parseColor("#939599"))
            view.setBackgroundResource(R.drawable.rect_white_b1_r40_gray)
            view.setDebouncedClickListenerWithDelay(1000L, CorrectingToastAction(this))
        }
    }

    /**
     * Loads the release's redo info before showing the dialog; ids of 0 or less and failed loads
     * only toast.
     */
    fun openMiteRexDialog(releaseId: Int, date: String?, canDoNow: Boolean) {
        if (releaseId <= 0) {
            toastShort("暂无法查看")
            return
        }

        lifecycleScope.launch {
            val rsp = cheatViewModel.loadDayMiteRex(releaseId)
            // Checked after the suspend call because the fragment may have been detached while
            // loading.
            if (!isAdded) return@launch
            if (rsp == null) {
                toastShort("暂无法查看")
                return@launch
            }

            MiteRexDialog.show(childFragmentManager, date, releaseId, canDoNow)
        }
    }

    /**
     * Returns null without AI anti-cheat, for a blank or uncached date, or when no release is
     * flagged for redo. Only the first flagged release is used.
     */
    fun buildMiteRexInfo(date: String?): HomeworkProgressState? {
        if (!HomeworkPresenter.hasAiAntiCheat()) return null
        val allReleases = dayState.releasesByDate[date]
        if (date.isNullOrBlank() || allReleases == null) return null

        val release = allReleases.firstOrNull { it.is_cheat_redo } ?: return null
        val allRedo = release.all_homework_redo
        val canDoNow = release.can_do_status == "can_do_today" ||
            release.can_do_status == "can_do_remedy"
        // An all-day redo needs no id list. Otherwise, flagged homeworks with ids 5 and 0 and an
        // unflagged one with id 7 give {5}.
        val items: Set<Long> = if (allRedo) {
            emptySet()
        } else {
            release.homeworks.orEmpty()
                .filter { it.is_cheat_redo }
                .mapNotNull { it.homework_id.takeIf { id -> id > 0L } }
                .toSet()
        }

        return HomeworkProgressState(
            date,
            release.everyday_release_id,
            canDoNow,
            if (allRedo) HomeworkProgressState.Kind.ALL_DAY else HomeworkProgressState.Kind.CHEAT_ONLY,
            items,
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindReleaseList(date: String?, list: List<HwDetailRspV4.DataBean.ReleaseBean?>?) {
        binding.llEmpty.visibility =
            if (list == null || list.isEmpty()) View.VISIBLE else View.GONE
        taskAdapter.releaseInfo = null
        val items = taskAdapter.items
        if (items.isNotEmpty()) {
            items.clear()
        }
        if (list == null || list.isEmpty()) {
            items.add(HwListItem())
        } else {
            var canDoStatus: String? = null
            var successCount = 0
            for (i in list.indices) {
                val release = list[i] ?: continue
                val homeworks = release.homeworks
                if (homeworks.isNullOrEmpty()) continue
                // releaseInfo comes from the first release that has homeworks.
                if (taskAdapter.releaseInfo == null) {
                    taskAdapter.releaseInfo = release.one_release_info
                }
                val expireTime = release.expire_time
                if (expireTime != null) {
                    System.currentTimeMillis()
                    DateUtil.parseTime(expireTime, "yyyy-MM-dd HH:mm:ss")
                }
                if (canDoStatus == null) {
                    canDoStatus = release.can_do_status
                } else if (canDoStatus != "can_do_today") {
                    canDoStatus = release.can_do_status
                }
                for (homework in homeworks) {
                    // Each homework row stores its release's start time in taskType, expire time
                    // in status, release status in matchId, and redoability in selected.
                    val item = HwListItem(1, i)
                    item.homework = homework
                    item.taskType = release.start_time
                    item.status = release.expire_time
                    item.matchId = release.status
                    item.selected = release.can_do_status == "can_do_today" ||
                        release.can_do_status == "can_do_remedy"
                    items.add(item)
                }
                // Releases skipped above for being null or having no homeworks are not counted
                // here, yet still count in list.size below.
                if (HomeworkListAdapter.isDone(release.status)) {
                    successCount++
                }

                val summaryItem = HwListItem(3, i)
                if (list[i] != null) {
                    summaryItem.completionUsers = list[i]!!.completion_patten_users?.toMutableList()
                    summaryItem.count = list[i]!!.complete_count
                }
                summaryItem.title = date
                items.add(summaryItem)
            }
            val footerItem = HwListItem()
            // The footer reads "done" only when every entry in list was counted; 2 done of 3 gives
            // "uncompleted".
            footerItem.matchId = if (successCount == list.size) "done" else "uncompleted"
            items.add(footerItem)
        }
        taskAdapter.notifyDataSetChanged()
        binding.ivWinterVacation.visibility =
            if (taskAdapter.releaseInfo?.release_type == "winter_holiday") View.VISIBLE else View.GONE
        val releaseType = taskAdapter.releaseInfo?.release_type
        val index: Int? = if (releaseType != null && releaseType.startsWith("activity_summer_")) {
            try {
                // The prefix has 16 characters, so "activity_summer_3" gives 3; a suffix that is
                // not a number hides the tag.
                Integer.parseInt(releaseType.substring(16))
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }

        binding.tvSummerTag.run {
            if (index == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "${index}暑假"
            }
        }
    }

    /**
     * Starts the first pending homework: no homework rows, video not allowed or nothing pending
     * stop with a message. With the cheat-enable check due and any jump-rope item in the list, the
     * enable dialog opens first.
     */
    fun startHomework() {
        if (activity == null) return
        val items = taskAdapter.items
        val originSize =
            if (items.isEmpty() || (items.size == 1 && items[0].viewType == 2)) {
                0
            } else {
                var count = 0
                for (item in items) {
                    val viewType = item.viewType
                    if (viewType != 3 && viewType != 2 && item.homework != null) {
                        count++
                    }
                }
                count
            }

        if (originSize == 0) {
            toastShort("暂无作业")
            return
        }
        if (!HwTaskUtils.isVideoAllowed(requireContext())) {
            HwTaskUtils.showVideoNotOpenDialog(requireContext())
            return
        }

        // The search starts at position 0 over the whole list.
        val next = taskAdapter.findPendingHomework(0, false)
        if (next == null) {
            toastShort("已完成全部训练")
            return
        }

        if (checkCheatEnableDate()) {
            for (item in taskAdapter.items) {
                val playingType = item.homework?.homework_proto?.playing_type
                if (playingType == "jump_rope") {
                    dayState.ready = false
                    // Storing today's time makes isCheatDateExpired false for the rest of the day,
                    // so the dialog shows at most once a day.
                    PrefsUtil.putLong(context, "cheatEnableDate", System.currentTimeMillis())
                    pendingRedoMode = 3
                    pendingHomework = next
                    CheatCheckEnableDialog().show(childFragmentManager, "HwCheatCheckEnableDialog")
                    return
                }
            }
        }

        // Suppression keeps the redo popup away while the drill runs.
        if (HomeworkPresenter.hasAiAntiCheat()) {
            cheatViewModel.suppressed = true
        }
        dayState.openHomework(null, next)
        trackClick("HomeworkStartClick")
    }

    /**
     * Redoes a cheat-flagged release: first switches to the release's day, then starts the whole
     * day or only the flagged homeworks.
     */
    fun redoCheatItem(releaseId: Int, date: String) {
        val coordinator = dayState

        var inferredDate: String? = null
        // Finds the cached day that holds this release, for when the given date is blank or not
        // cached.
        if (releaseId > 0) {
            for ((key, value) in coordinator.releasesByDate) {
                val list = value.orEmpty()
                if (list.any { it.everyday_release_id == releaseId }) {
                    inferredDate = key
                    break
                }
            }
        }

        val selectedDate = coordinator.selectedDate?.formatDate().orEmpty()
        var normalizedDate: String? = date
        // A usable given date is kept. Otherwise the inferred date is taken, and failing that, a
        // blank date becomes the selected day.
        if (date.isBlank() || date !in coordinator.releasesByDate) {
            if (!inferredDate.isNullOrBlank()) {
                normalizedDate = inferredDate
            } else if (date.isBlank()) {
                normalizedDate = selectedDate
            }
        }

        val targetDate = normalizedDate.orEmpty()
        // Switching only works within the current week; the strip selection and the list are both
        // updated.
        if (targetDate.isNotBlank() && targetDate != selectedDate) {
            HwTaskUtils.getCurrentWeekDates().firstOrNull { it.formatDate() == targetDate }
                ?.let { day ->
                    coordinator.selectedDate = day

                    val dayAdapter = dayAdapter
                    val index = dayAdapter.days.indexOfFirst { it.formatDate() == targetDate }
                    if (index >= 0) {
                        dayAdapter.updateSelection(index)
                    }
                    onDayChanged(day)
                }
        }

        val expectedState = buildMiteRexInfo(targetDate)
        // An all-day redo, from the built state, the release's cached info or the current info for
        // this date, falls through to startHomework.
        if (expectedState?.kind != HomeworkProgressState.Kind.ALL_DAY) {
            val cachedAllDay = releaseId > 0 &&
                cheatViewModel.cachedMiteRex(releaseId)?.all_homework_redo == true
            var allDayRedo = true
            if (!cachedAllDay) {
                val current = cheatViewModel.miteRexInfo.value
                if (current?.all_homework_redo != true || current.date != targetDate) {
                    allDayRedo = false
                }
            }
            if (!allDayRedo) {
                // A partial redo needs a real release id; it redoes only the flagged ids, or an
                // empty set when no state was built.
                if (releaseId <= 0) {
                    toastShort("暂无法重做")
                    return
                }
                val selectedHomeworkIds = expectedState?.homeworkIds ?: emptySet()
                lifecycleScope.launch {
                    homeworkRedoDrillSuspend(releaseId, selectedHomeworkIds)
                }
                return
            }
        }
        startHomework()
    }

    override fun setListeners() {
        // Both listeners are tied to the view lifecycle, so they stop when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "key_selected", viewLifecycleOwner, CallbackDispatcher(this, 0))
        // A result from the redo dialog reloads the list.
        childFragmentManager.setFragmentResultListener(
            "HwMiteRexDialog.result", viewLifecycleOwner) { _, _ ->
            dayState.loadHomeworkDetail()
        }
    }

    /**
     * Queues the intro dialog once; if it was already shown or is queued, it only nudges the queue
     * to run the next task.
     */
    fun tryShowAntiCheatIntro() {
        if (!HomeworkPresenter.hasAiAntiCheat()) {
            return
        }
        if (cheatViewModel.suppressed) {
            return
        }
        val context = context ?: return
        if (PrefsUtil.getBoolean(context, PrefKeys.antiCheatIntroShownKey(), false)) {
            DialogQueueManager.tryRunNext(300L, true)
            return
        }
        if (introScheduled) {
            DialogQueueManager.tryRunNext(300L, true)
            return
        }
        introScheduled = true
        DialogQueueManager.enqueue(90, object : TaskQueue.Task {
            override fun enable(): Boolean {
                // The task waits while the page is hidden or a drill suppresses dialogs.
                return isVisibleToUser && !cheatViewModel.suppressed
            }

            override fun run() {
                if (!isAdded) {
                    introScheduled = false
                    return
                }
                lifecycleScope.launchWhenResumed {
                    val fragmentManager = childFragmentManager
                    // Skipped after state save or when an intro is already added, so it is never
                    // shown twice at once.
                    if (!fragmentManager.isStateSaved &&
                        fragmentManager.findFragmentByTag("HwAntiCheatIntroDialog") == null
                    ) {
                        HwAntiCheatIntroDialog().show(fragmentManager, "HwAntiCheatIntroDialog")
                    }
                }
                // Cleared right after launch, before the deferred dialog has shown; the tag check
                // above guards against a second copy.
                introScheduled = false
            }
        })
    }

    /**
     * Ends suppression and starts a new round, which makes queued redo tasks from before the drill
     * stale. Fetching and dialogs only follow when visible.
     */
    fun resumeMiteRexRound() {
        if (HomeworkPresenter.hasAiAntiCheat() && isAdded) {
            val viewModel = cheatViewModel
            viewModel.suppressed = false
            LogUtils.error("HWCheat",
                "prepareMiteRexAfterChain suppressed=false -> beginMiteRexRound")
            viewModel.beginMiteRexRound()
            if (!isVisibleToUser) return
            cheatViewModel.fetchMiteRex()
            tryShowAntiCheatIntro()
            DialogQueueManager.tryRunNext(300L, true)
        }
    }

    /**
     * A missing key reads -1 and counts as expired, as does a detached fragment.
     */
    fun isCheatDateExpired(key: String?): Boolean {
        val context = context ?: return true
        return !DateUtil.isSameDay(
            context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .getLong(key, -1L), System.currentTimeMillis())
    }

    fun checkNetworkAvailable(): Boolean {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(context)) {
            toastShort("无网络连接！")
            return false
        }
        return true
    }

    fun isSelectedDayToday(): Boolean {
        return DateUtils.isToday(
            DateUtil.parseTime(
                dayState.selectedDate?.formatDate(),
                "yyyy-MM-dd"))
    }

    /**
     * True only when a refresh is pending, AI anti-cheat is off, ready is set and the stored date
     * is not today; ready then keeps the result.
     */
    fun checkCheatEnableDate(): Boolean {
        val coordinator = dayState

        if (!coordinator.pendingRefresh || HomeworkPresenter.hasAiAntiCheat() || !coordinator.ready) {
            return false
        }

        val expired = isCheatDateExpired("cheatEnableDate")
        coordinator.ready = expired
        return expired
    }

    /**
     * With AI anti-cheat and a cheat-flagged release, shows the view button and turns tvAction
     * into the redo button. Otherwise the view button is hidden and tvAction is left as
     * updateSummary set it.
     */
    fun updateRedoButton(item: CalendarDay, list: List<HwDetailRspV4.DataBean.ReleaseBean>?) {
        if (!HomeworkPresenter.hasAiAntiCheat()) {
            binding.tvView.visibility = View.GONE
            return
        }
        if (list == null || list.isEmpty()) {
            binding.tvView.visibility = View.GONE
            return
        }
        var canDoToday = true
        val release = list.firstOrNull { it.is_cheat_redo }

        if (release == null) {
            binding.tvView.visibility = View.GONE
            return
        }
        // Only the first flagged release decides the button state and its release id.
        canDoToday = release.can_do_status == "can_do_today" ||
            release.can_do_status == "can_do_remedy"
        val date = item.formatDate()
        val currentReleaseId = release.everyday_release_id
        binding.tvView.visibility = View.VISIBLE
        val finalCanDoToday = canDoToday
        binding.tvView.setDebouncedClickListenerWithDelay(1000L) {
            openMiteRexDialog(currentReleaseId, date, finalCanDoToday)
        }
        val btn = binding.tvAction
        if (canDoToday) {
            btn.text = "现在重做"
            btn.setTextColor(Color.WHITE)
            btn.setBackgroundResource(R.drawable.bg_tv_enable_r_29)
            btn.setDebouncedClickListenerWithDelay(1000L) {
                val redoFrag = childFragmentManager.findFragmentByTag("HwMiteRexDialog")
                val redoDialog = redoFrag as? MiteRexDialog
                val redoDialogShowing =
                    redoDialog != null && redoDialog.isAdded && redoDialog.dialog?.isShowing == true
                // A tap is ignored while a redo dialog is showing, before
                // MiteRexThrottle.blockedUntil, or while a request is already running.
                if (!redoDialogShowing && SystemClock.uptimeMillis() >= MiteRexThrottle.blockedUntil &&
                    !redoRequested
                ) {
                    // A release id of 0 or less goes through redoCheatItem, which toasts unless
                    // the day is an all-day redo.
                    if (currentReleaseId <= 0) {
                        redoCheatItem(currentReleaseId, date)
                    } else {
                        redoRequested = true
                        lifecycleScope.launch {
                            homeworkMiteRexNowSuspend(currentReleaseId, date)
                        }
                    }
                }
            }
        } else {
            btn.text = "作业未完成"
            btn.setTextColor(Color.WHITE)
            btn.setBackgroundResource(R.drawable.bg_light_gray_r_29)
            btn.setOnClickListener(EmptyClickListener())
        }
        btn.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updateSummary(list: List<HwDetailRspV4.DataBean.ReleaseBean>) {
        var projects = 0
        var successCount = 0
        var gold = 0
        var calorie = 0
        var score = 0
        val equipments: MutableList<String> = ArrayList(8)
        var canDoToday = false
        var firstReleaseId = -1
        for (newDataBean in list) {
            if (firstReleaseId == -1) {
                firstReleaseId = newDataBean.everyday_release_id
            }
            projects += newDataBean.homeworks?.size ?: 0
            successCount += if (dayState.isDoneStatus(newDataBean.status)) 1 else 0
            if (newDataBean.gold_coin_rewards > 0) {
                gold += newDataBean.gold_coin_rewards
            }
            if (newDataBean.exp_rewards > 0) {
                score += newDataBean.exp_rewards
            }
            calorie += newDataBean.homework_clock_score
            if (!newDataBean.drill_equipments.isNullOrEmpty()) {
                equipments.addAll(newDataBean.drill_equipments!!)
            }
            if (canDoToday) {
                continue
            }
            // canDoToday turns true once any release is redoable and then stays true.
            canDoToday = newDataBean.can_do_status == "can_do_today" ||
                newDataBean.can_do_status == "can_do_remedy"
        }
        // The last release's master type name is shown only for today.
        val masterTypeName = list.lastOrNull()?.master_type_name
        val formatProjects =
            if (isSelectedDayToday()) "${projects}个${masterTypeName ?: ""}项目" else "${projects}个项目"
        binding.tvDrills.text = formatProjects
        if (equipments.isNotEmpty()) {
            binding.llEquipment.visibility = View.VISIBLE
            val sb = StringBuilder()
            for (item in equipments) sb.append(item + "、")
            // The trailing separator is dropped: "rope" and "mat" give "rope、mat".
            val joined = sb.substring(0, sb.length - 1)
            binding.tvEquipment.text = joined
        } else {
            binding.llEquipment.visibility = View.GONE
        }

        val releaseCount = list.size
        // Any release not done keeps the reward view; 1 done of 2 shows the start button, visible
        // only when some release can be done.
        if (successCount < releaseCount || successCount == 0) {
            binding.tvRewardTitle.text = "完成奖励"
            binding.tvGrade.visibility = View.GONE
            binding.tvPoint.visibility = View.VISIBLE
            binding.tvPoint.text = "+$calorie"

            binding.tvAction.text = "开始作业"
            binding.tvAction.setTextColor(Color.WHITE)
            binding.tvAction.setBackgroundResource(R.drawable.bg_enable_radius_34)
            binding.tvAction.visibility = if (canDoToday) View.VISIBLE else View.GONE
            binding.tvAction.setDebouncedClickListener { startHomework() }
            return
        }
        binding.tvRewardTitle.text = "已完成"
        binding.tvGrade.visibility = View.VISIBLE
        // The grade comes from the first release only.
        val currentGrade = list[0].score_grade_alpha
        binding.tvGrade.text = "评价：" + currentGrade
        binding.tvPoint.visibility = View.GONE
        // Check-in is only offered for today and yesterday
        if (dayState.selectedDate?.formatDate() != SimpleDateFormat("yyyy-MM-dd").format(
                Date())
        ) {
            if (dayState.selectedDate?.formatDate() != DateUtil.format2(
                    Calendar.getInstance()
                        .apply {
                            time = Date()
                            add(Calendar.DATE, -1)
                        }
                        .timeInMillis,
                    "yyyy-MM-dd")) {
                binding.tvAction.visibility = View.GONE
                return
            }
        }
        binding.tvAction.text = "去打卡"
        binding.tvAction.setTextColor(ContextCompat.getColor(requireContext(), 2131099779))
        binding.tvAction.setBackgroundResource(R.drawable.bg_gray_stroke_r_24)
        binding.tvAction.visibility = View.VISIBLE
        binding.tvAction.setDebouncedClickListener {
            // Check-in shares the first release; -1 means the list was empty.
            if (firstReleaseId != -1) {
                dayState.loadPunchShare(firstReleaseId)
            }
        }
    }

    /**
     * Answers the redo choice for selectedItem, which must be set before the dialog reports. Redo
     * asks for confirmation; otherwise the drill detail opens.
     */
    inner class RedoChoiceCallback : HwRedoDialog.RedoCallback {
        override fun onResult(redo: Boolean) {
            if (redo) {
                confirmRedo(selectedItem)
            } else {
                openHomeworkDetail(selectedItem)
            }
        }

        override fun onCancel() {}
    }
}
