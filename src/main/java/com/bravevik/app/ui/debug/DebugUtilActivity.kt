/*
 * Hosts a debug screen made of a grid of text buttons above a scrolling text area, whose height is
 * capped to part of the screen. findViews sizes the text area and fills the grid from menuItems.
 * setListeners registers an activity-result launcher and hands it to the grid's item click
 * listener. A drill is started by first launching an alignment drill with requestCode, while the
 * real drill waits in pendingDrill. onActivityResult starts that waiting drill once the first
 * screen returns RESULT_OK. A configuration change reruns the height calculation.
 */
package com.bravevik.app.ui.debug

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import app.databinding.GridPanelBinding
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.DrillExtraInfo
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.bravevik.app.utils.DrillActivityHelper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch2.NavResultCallbackDispatcher
import camera.debug.ButtonItemClickListener
import camera.debug.DebugMenuItemListener
import app.school.exerciseroom.ExerciseRoomHelper
import app.ui.isLandscape
import java.util.LinkedList
import kotlin.math.min

/**
 * Because BindingInflater is the factory, binding here is always a GridPanelBinding.
 */
class DebugUtilActivity : ViewBindingActivity<GridPanelBinding>(BindingInflater) {
    val TAG = "DebugUtilActivity"

    val logQueue = LinkedList<String>()
    /**
     * Text collected for display; handler copies it into emptyText each time it runs and does not
     * clear it.
     */
    val logBuilder = StringBuilder()
    val handler = Runnable {
        binding.emptyText.text = logBuilder
    }

    companion object {
        const val NONE = 0
    }

    /**
     * Each button is built from its entry here and gets its position in this list, so reordering
     * entries changes the position a label's listener receives.
     */
    val menuItems = arrayListOf(
        "清空", "复制", "设备信息", "人脸拍照上传", "通用校准", "1分钟跳绳",
        "体感打怪兽", "Unity切水果", "体锻屏玩家",
        "顺序吃豆人", "定速跳绳30秒", "清缓存"
    )

    val requestCode = 12345
    /**
     * Set before an alignment drill is launched and read in onActivityResult to start the real
     * drill; nothing here clears it.
     */
    var pendingDrill: BaseDrill? = null

    override fun findViews() {
        super.findViews()
        updateVideoHeight()
        binding.emptyText.movementMethod = ScrollingMovementMethod()
        val adapter = object : BaseAdapter() {
            override fun getCount() = menuItems.size
            // A position outside the list gives an empty label instead of throwing.
            override fun getItem(position: Int) = menuItems.getOrElse(position) { "" }
            override fun getItemId(position: Int) = position.toLong()

            // convertView is ignored, so every call creates a fresh Button.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val item = getItem(position)
                val button = Button(this@DebugUtilActivity).apply {
                    setTextColor(android.graphics.Color.BLACK)
                    gravity = android.view.Gravity.CENTER
                    text = item
                    setOnClickListener(ButtonItemClickListener(binding, this, position))
                }

                return button
            }
        }
        binding.gridView.adapter = adapter
    }

    /**
     * Marks the drill as coming from H5 and builds an alignment drill from it, which is launched
     * first; h itself waits in pendingDrill until onActivityResult.
     */
    fun launchDrill(h: BaseDrill) {
        h.fromH5 = true
        val drill = ExerciseRoomHelper.buildAlignDrill(h)
        if (isLandscape) {
            drill.orientation = "landscape"
        }
        // extraInfo is created when it is missing, so the alignment drill's closeVideo value
        // always has somewhere to be copied.
        if (h.extraInfo == null) {
            h.extraInfo = DrillExtraInfo()
        }
        h.extraInfo?.closeVideo = drill.extraInfo?.closeVideo
        pendingDrill = h
        DrillActivityHelper.launchDrill(this@DebugUtilActivity, drill, requestCode)
    }

    /**
     * Aims for 240 dp but caps the height at 30% of the screen. At density 2 and 1280 px of
     * height, 240*2+0.5 gives 480, but the cap is 384, so 384 is used.
     */
    fun updateVideoHeight() {
        val displayMetrics = resources.displayMetrics
        var videoHeight = (240 * displayMetrics.density + 0.5f).toInt()
        val maxHeight = (displayMetrics.heightPixels * 0.3f).toInt()
        videoHeight = min(videoHeight, maxHeight)
        val params = binding.emptyText.layoutParams
        // Layout is only requested when the height actually changes, which avoids a needless
        // layout pass on every call.
        if (params.height != videoHeight) {
            params.height = videoHeight
            binding.emptyText.requestLayout()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including cancel, leaves pendingDrill unstarted.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            pendingDrill?.let {
                ExerciseRoomHelper.applyFaceConfig(it)
                // The second launch uses request code 222, which this method does not act on, so
                // its result starts nothing further.
                DrillActivityHelper.launchDrill(this, it, 222)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateVideoHeight()
    }

    override fun setListeners() {
        super.setListeners()

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // has to stay in setup. Results go to NavResultCallbackDispatcher, which logs the uploaded image url.
        val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            @Suppress("UNCHECKED_CAST") (NavResultCallbackDispatcher(this, 11) as ActivityResultCallback<ActivityResult>)
        )

        // The launcher is created before the listener is attached, so the listener can start
        // screens whose results reach the dispatcher.
        binding.gridView.onItemClickListener = DebugMenuItemListener(this, resultLauncher)
    }
}
