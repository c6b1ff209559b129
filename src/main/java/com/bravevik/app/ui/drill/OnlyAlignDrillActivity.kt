/*
 * Hosts a drill screen that only runs body alignment: once pre-alignment completes, it returns
 * RESULT_OK to the caller and finishes instead of showing the prepare step. Its ModelPara is built
 * once, on first use, from the shared model config and the half-body flag in the drill's
 * game_config, and isHalfBody reads that same object.
 */
package com.bravevik.app.ui.drill

import android.app.Activity
import androidx.annotation.Keep
import app.drill3.DrillBaseActivity
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.ui.base.DrillResourceActivity

/**
 * 仅用于对齐的页面
 */
class OnlyAlignDrillActivity : DrillBaseActivity() {
    @Keep
    data class AlignDrillConfig(
        val is_half_body_model: Int? = null
    ) {
        /**
         * Only the value 1 means half body; null or any other number means full body.
         */
        fun isHalfBody(): Boolean = is_half_body_model == 1
    }

    private val lazyModelPara by lazy {
        ModelPara().apply {
            modelConfig = DrillResourceActivity.modelConfig
            val drill = drillData
            val halfBody = if (drill != null) {
                val gc = drillData.game_config
                if (gc != null) {
                    // A missing drill, a missing game_config or a null parse result all fall back
                    // to full body.
                    gson.fromJson(gc, AlignDrillConfig::class.java)?.isHalfBody() ?: false
                } else false
            } else false
            setHalfBody(halfBody)
        }
    }

    fun onPreAlignStart() {
        startAlignCheck()
    }

    override fun isLiveOrExerciseRoom(): Boolean {
        return true
    }

    override fun getModelPara(): ModelPara {
        return lazyModelPara
    }

    override fun isHalfBody(): Boolean {
        return lazyModelPara.isHalfBody()
    }

    override fun showPrepareAfterPreAlign() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Runs beforeStartAlign ahead of the base class's alignment start.
     */
    override fun startAlign() {
        beforeStartAlign()
        super.startAlign()
    }
}
