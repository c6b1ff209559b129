/*
 * Runs a queue of drill redos one at a time on top of the host activity. enqueueRedo filters the
 * items, covers the screen with an overlay and starts the first one. playNextRedo resolves each
 * item's drill from a cache or a network intro request, then playRedoDrill tags and launches it.
 * onDrillExit receives the DrillSession event through EventBus, stores the redo count, and either
 * moves to the next item or ends the round. endRedoRound and onDestroy both clear the queue,
 * pending requests and overlay and release viewModel.suppressed, but only endRedoRound refetches
 * and posts MiteRexStartEvent, and only while the activity is alive.
 */
package com.bravevik.app.ui.homework.cheat

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.animation.PanelClickRouter
import app.miterex.MiteRexStartEvent
import app.miterex.UserScopedCache
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.DrillExtraInfo
import com.fenratia.gkid.network.home.DrillIntroRsp
import com.fenratia.gkid.network.homework.MiteRexRsp.MiteRexItem
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.R
import com.bravevik.app.ui.home.HomeActivity
import com.bravevik.app.ui.homework.FrameDroppingHelper
import com.bravevik.app.ui.homework.MiteRexViewModel
import com.bravevik.app.utils.DrillActivityHelper
import java.util.ArrayDeque
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 防作弊补做播放控制器：依次拉起需要补做的练习，并随宿主 Activity 的生命周期自动解绑。
 */
class HomeworkMiteRexCoordinator(
    private val activity: BaseActivity,
    private val viewModel: MiteRexViewModel,
) : DefaultLifecycleObserver {

    /**
     * Items still waiting to launch, in order; an empty queue at setup time marks the current
     * drill as the last.
     */
    private val pendingItems = ArrayDeque<MiteRexItem>()
    private val disposables = CompositeDisposable()
    /**
     * Drill intros keyed by drill_id; it is never cleared between rounds, so a later round reuses
     * the same BaseDrill instance, and playRedoDrill mutates it.
     */
    private val drillCache = HashMap<String, BaseDrill>()

    private var lastDrill: BaseDrill? = null
    private var currentItem: MiteRexItem? = null
    private var redoActive: Boolean = false
    /**
     * Set once in onDestroy and never reset, so afterwards enqueueRedo is ignored and endRedoRound
     * does not restart the ViewModel.
     */
    private var destroyed: Boolean = false

    /** 补做轮次进行中且宿主 Activity 仍可用时为 true */
    val isRedoActive: Boolean
        get() = redoActive && !destroyed && !activity.isFinishing && !activity.isDestroyed

    init {
        activity.lifecycle.addObserver(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 从列表中筛出需要补做的条目，有则开始补做流程。 */
    fun enqueueRedo(items: List<MiteRexItem>) {
        if (destroyed) return
        // Only items whose needsRedo is true are queued; if none are, any running round, the
        // overlay and suppression are left untouched.
        val redoItems = items.filter { it.needsRedo() }
        if (redoItems.isEmpty()) return

        // Disposing pending requests and replacing the queue makes a new call restart the round
        // from these items rather than append to a running round.
        disposables.clear()
        pendingItems.clear()
        pendingItems.addAll(redoItems)
        redoActive = true
        lastDrill = null

        // 置 suppressed=true，补做期间暂停 ViewModel 的常规处理
        viewModel.suppressed = true

        // 创建覆盖整个 Activity 的持久遮罩
        val home = activity
        if (home is HomeActivity && home.overlayView == null) {
            val overlay = LayoutInflater.from(home).inflate(
                R.layout.layout_homework_cheat_overlay, home.rootLayout, false
            )
            home.overlayView = overlay
            overlay.setOnClickListener(PanelClickRouter(home, 14))
            home.rootLayout.addView(
                overlay,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            )
        }

        playNextRedo()
    }

    private fun playNextRedo() {
        val item = pendingItems.pollFirst()
        if (item == null) {
            endRedoRound()
            return
        }
        currentItem = item

        val drillSn = item.drill_id
        // An item without a drill_id is logged and skipped by recursing; if every remaining item
        // lacks one, the recursion reaches the empty queue and ends the round.
        if (drillSn.isNullOrBlank()) {
            LogUtils.error(TAG, "missing drill_id")
            playNextRedo()
            return
        }

        drillCache[drillSn]?.let { cached ->
            playRedoDrill(cached, item)
            return
        }

        // The reply is handled on the main thread, and the callbacks check isRedoActive, so a
        // reply that arrives after the round ended or the activity died does nothing.
        val disposable = NetworkApi.getInstance().getDrillIntro(drillSn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rsp: DrillIntroRsp ->
                    if (!isRedoActive) return@subscribe
                    val drill = rsp.data
                    if (rsp.isSuccess && drill != null) {
                        drillCache[drillSn] = drill
                        playRedoDrill(drill, item)
                    } else {
                        LogUtils.error(TAG, "getDrillIntro failed: ${rsp.msg}")
                        endRedoRound()
                    }
                },
                { throwable ->
                    LogUtils.exception(TAG, throwable)
                    if (isRedoActive) endRedoRound()
                }
            )
        disposables.add(disposable)
    }

    private fun playRedoDrill(origin: BaseDrill, item: MiteRexItem) {
        if (!isRedoActive) return
        // Checked after the current item was polled: with two items, the first gets 6000 ms
        // because one item remains, and the second gets 3000 ms.
        val isLast = pendingItems.isEmpty()
        val progressMills = if (isLast) 3000L else 6000L

        // apply edits origin in place and returns it, so these fields are also written onto the
        // cached instance.
        val drill = origin.apply {
            homework_id = item.homework_id
            event_type = "ai_cheat_homework"
            event_id = item.record_id
            this.progress_mills = progressMills
            is_the_last = isLast
            val info = this.extraInfo ?: DrillExtraInfo()
            info.aiAntiCheatMode = true
            info.antiCheatFrameMills = FrameDroppingHelper.getValidFrameDroppingTimes(activity, this)
            this.extraInfo = info
        }

        lastDrill?.let { last ->
            drill.backCamera = last.backCamera && drill.lab_switch_rear_button_on
            drill.last_drill_id = last.name
            drill.last_playing_type = last.playing_type
            drill.last_orientation = last.orientation
        } ?: run {
            drill.last_drill_id = null
            drill.last_playing_type = null
            drill.last_orientation = null
        }

        // 按横竖屏调整遮罩内图标的旋转角度
        val iconRotation = if (drill.orientation == "landscape") 90f else 0f
        val home = activity
        if (home is HomeActivity) {
            home.overlayView?.findViewById<View>(R.id.plan_skip)?.rotation = iconRotation
        }

        DrillActivityHelper.launchDrill(activity, drill, 0)
    }

    /** 整轮结束：清状态、关 Overlay、解除拦截并发送结束事件 */
    private fun endRedoRound() {
        redoActive = false
        pendingItems.clear()
        currentItem = null
        lastDrill = null
        disposables.clear()

        // 关闭持久遮罩 Overlay
        val home = activity
        if (home is HomeActivity) {
            home.dismissOverlay()
        }

        // onDestroy already releases suppressed itself, so only a live coordinator refetches and
        // posts MiteRexStartEvent here.
        if (!destroyed) {
            // 重置 ViewModel 拦截标志
            viewModel.suppressed = false
            LogUtils.info("HWCheat", "prepareMiteRexAfterChain suppressed=false -> beginMiteRexRound")
            viewModel.beginMiteRexRound()
            viewModel.fetchMiteRex()
            EventBus.getDefault().post(MiteRexStartEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrillExit(event: DrillSession) {
        // Only sessions whose drill carries the ai_cheat_homework tag set in playRedoDrill are
        // handled; other drill exits pass through.
        if (!redoActive) return
        val drill = event.drill ?: return
        if (drill.event_type != "ai_cheat_homework") return
        val item = currentItem
        if (event.isReady) {

            // 记录这条补做的 redo_count（record_id 取 item.record_id，缺失时取 event.title）
            val key: String? = item?.record_id ?: event.drillTitle
            // The count comes from the current item's redo_count, then from the miteRexInfo entry
            // with the same record_id, and otherwise 0 is stored.
            var redoCount: Int? = item?.redo_count
            if (redoCount == null && !key.isNullOrBlank()) {
                // redo_count 缺失时，从当前补做列表里查
                redoCount = viewModel.miteRexInfo.value?.list.orEmpty().firstOrNull { it?.record_id == key }?.redo_count
            }
            if (!key.isNullOrBlank()) {
                UserScopedCache.getUserCache().put(key, redoCount ?: 0)
                // 重新赋值以触发一次刷新
                val current = viewModel.miteRexInfo.value
                // Assigning each LiveData its own value notifies its observers again, so the list
                // shows the newly cached count.
                viewModel.miteRexInfo.value = current
                viewModel.miteRexMap.value = viewModel.miteRexMap.value
            }
        }
        // 两个标志都成立时继续下一张，否则结束整轮
        if (event.isReady && event.isCancelled) {
            // The finished drill becomes lastDrill and the round continues only when isReady and
            // isCancelled are both true; any other combination falls through to endRedoRound.
            lastDrill = drill
            currentItem = null
            if (pendingItems.isEmpty()) {
                endRedoRound()
            } else {
                playNextRedo()
            }
            return
        }
        endRedoRound()
    }

    /**
     * Runs when the host activity is destroyed; it clears the same state as endRedoRound, and
     * marking destroyed stops any later restart.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        redoActive = false
        pendingItems.clear()
        currentItem = null
        lastDrill = null
        disposables.clear()
        activity.lifecycle.removeObserver(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Activity 销毁前关闭 overlay
        val home = activity
        if (home is HomeActivity) {
            home.dismissOverlay()
        }
        // 即使 Activity 销毁，也清掉 ViewModel 拦截标志
        viewModel.suppressed = false
        LogUtils.info("HWCheat", "prepareMiteRexAfterChain suppressed=false -> beginMiteRexRound")
        viewModel.beginMiteRexRound()
    }

    companion object {
        private const val TAG = "HomeworkMiteRexCoordinator"
    }
}
