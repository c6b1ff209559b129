/*
 * Drives a drill screen's tweens from a frame ticker, and ties that ticker, coroutine jobs and
 * sound to the drill and activity lifecycle. Each frame the ticker calls updateTweens with
 * milliseconds turned into seconds, which advances the running blocks in tweenManager and fires
 * their callbacks. The ticker starts only once the activity is at least STARTED, and pause and
 * resume stop and restart it. endDrill and finishDrill cancel jobs, reset the ticker and cancel
 * all tweens.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.media.core.scale.util.ScaleHelper
import com.bravevik.app.layout.LayoutMetrics
import com.bravevik.app.ui.drill.FrameTicker
import com.bravevik.app.util.SoundPlayer
import app.base.view.ItemRegistry
import app.drill.anim.GroupIndex
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

open class GameKtBaseActivity : GameDrillBaseActivity() {
    var drillFlag = false
    enum class EndType { Success,Over,Exception }

    val mutex = Mutex()

    val effectPool by lazy { ItemRegistry(activity) }
    // Rpg 对象容器
    val rpgGroup by lazy { GroupIndex<RPGObj<*>>(activity) }
    // coroutines jobs
    val jobs by lazy { mutableSetOf<Job>() }

    // tween 动画管理
    val tweenManager = AnimGroup()

    open fun onAlignFinished() {}

    open fun onAlignComplete() {}

    /**
     * Walks a copy of the blocks, so callbacks that add or finish blocks do not change the list
     * being walked, and does nothing while drillActive is false. A Ready block becomes Running on
     * its first tick, and its elapsed time grows by dTime times speed: at speed 2, a 0.016 s frame
     * adds 0.032 s.
     */
    protected open fun updateTweens(dTime: Float, elapsed: Float) {
        if (!drillActive) return
        val l = tweenManager.blocks.toList() // 把可迭代对象 Iterable<T> 转换为 List<T>，方便遍历（注意：会拷贝一份元素）。
        for (i in l) {
            if (i.state == DrillAnimation.State.Ready) i.state = DrillAnimation.State.Running
            if (i.state == DrillAnimation.State.Running) {
                val step = dTime * i.speed
                i.elapsed += step
                val obj = i.currentValue()

                // 动画结束
                if (i.elapsed >= i.duration) {
                    // On the last tick onUpdate, the listeners and any pending triggers fire once
                    // more, then the block finishes and its frame index is left unchanged.
                    i.onUpdate?.invoke(obj, step)
                    i.listeners?.forEach { it.value.invoke(obj, step) }
                    i.triggers?.filter { !it.value.fired }?.forEach { if (i.elapsed >= it.value.time) { it.value.action.invoke(it.value.time,i.elapsed); it.value.fired = true } }
                    i.finish()
                    continue
                }

                // Elapsed time divided by frame duration, truncated: 0.35 s at 0.1 s per frame
                // gives frame 3, and indexes past maxFrame are ignored.
                val frame = (i.elapsed / i.frameDuration).toInt()
                if (frame != i.frame && frame <= i.maxFrame) i.frame = frame

                // Listeners get the same value and step as onUpdate; each trigger below fires
                // once, when elapsed first reaches its time, and receives that time and the actual
                // elapsed.
                i.onUpdate?.invoke(obj, step)
                i.listeners?.forEach { it.value.invoke(obj, step) }

                // 只触发一次的回调
                i.triggers?.filter { !it.value.fired }?.forEach { if (i.elapsed >= it.value.time) { it.value.action.invoke(it.value.time,i.elapsed); it.value.fired = true } }
            }
        }
    }

    /**
     * Marks the record complete and cancels all tracked jobs first. Exception skips endDrill: it
     * stops the ticker, cancels tweens, runs the destroy cleanup and finishes with a result flag
     * of true.
     */
    fun finishDrill(type: EndType) {
        record?.is_complete = 1
        jobs.forEach { it.cancel() }
        jobs.clear()
        when(type) {
            EndType.Success, EndType.Over -> endDrill()
            EndType.Exception -> {
                frameTicker.stop()
                tweenManager.cancelAll(true)
                onActivityDestroy()
                finishWithResult(true)
            }
        }
    }

    //帧循环
    protected val frameTicker = FrameTicker().apply { onFrame = { dTime: Long,elapsed ->
        updateTweens(dTime / 1000f,elapsed / 1000f) } }

    override fun setDrillStarted(started: Boolean) { drillActive = started }

    override fun startAlign() {
        super.startAlign()
        // The two align hooks run in order in the activity's lifecycle scope, so they are
        // cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch {
            onAlignFinished()
            onAlignComplete()
        }
    }

    override fun startDrill() {
        super.startDrill()
        // In drillMode 1 (battle) the ticker keeps its time instead of restarting from zero.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) { frameTicker.reset() }
        // If the activity is not visible yet the ticker stays idle; onActivityResume starts it
        // later only when drillActive is true.
        if ( activity.lifecycle.currentState == Lifecycle.State.STARTED || activity.lifecycle.currentState == Lifecycle.State.RESUMED){
            frameTicker.start()
        }
    }

    override fun endDrill() {
        super.endDrill()
        jobs.forEach { it.cancel() }
        jobs.clear()
        frameTicker.pause()
        frameTicker.reset()
        tweenManager.cancelAll(true)
        if (SoundPlayer.activeStreams.isNotEmpty()) SoundPlayer.stopAll()
    }

    override fun findViews() {
        super.findViews()
        // 缩放不为 1 时复位
        if (ScaleHelper.getScale() != 1f) { ScaleHelper.resetScale() }
    }

    override fun onActivityPause() {
        super.onActivityPause()
        frameTicker.pause()
        if (drillActive) SoundPlayer.soundPool.autoPause()
    }

    override fun onActivityResume() {
        super.onActivityResume()
        if (drillActive) {
            frameTicker.start()
            SoundPlayer.soundPool.autoResume()
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        frameTicker.stop()
        if (SoundPlayer.activeStreams.isNotEmpty()) SoundPlayer.stopAll()
    }

    /**
     * Built once, on first access, from canvasWidth and canvasHeight.
     */
    val canvasSize by lazy { LayoutMetrics(canvasWidth, canvasHeight) }


}
