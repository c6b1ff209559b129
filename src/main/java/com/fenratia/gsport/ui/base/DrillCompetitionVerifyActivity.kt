package com.fenratia.gsport.ui.base

import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsportuibase.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Competition layer below the position checks: before a competition drill counts, the player's
 * position is verified within the configured time, optionally followed by an action check. It
 * also holds the score panels and the person/record-break hooks that the challenge layer
 * overrides.
 */
open class DrillCompetitionVerifyActivity : DrillHumanPositionActivity() {

    enum class VerifyState {
        VerifyNothing,
        VerifyPos
    }

    /**
     * Read from the drill's game_config; missing keys keep the defaults.
     */
    @Keep
    data class CompetitionInfo(
        val duration: Int = 0,
        val need_check_action_after_pos_check: Boolean = false
    )

    /**
     * Result of one verification step, delivered on the UI thread through handleVerifyResult.
     */
    class VerifyResult(val passed: Boolean)

    /**
     * The count-down views of the verify overlay, bound from its view stub on first use.
     */
    class VerifyBinding(val root: View) {
        val countDownProgress: View = root.findViewById<View>(R.id.v_count_down_progress)!!
    }

    var verifyState = VerifyState.VerifyNothing
        private set

    private var countDownJob: Job? = null

    private val competitionConfig: CompetitionInfo by lazy {
        try {
            Gson().fromJson(drillData.game_config, CompetitionInfo::class.java) ?: CompetitionInfo()
        } catch (e: Throwable) {
            CompetitionInfo()
        }
    }

    val verifyBinding: Lazy<VerifyBinding> = lazy {
        VerifyBinding(inflateViewStub(R.id.vs_competition_verify) ?: findViewById(R.id.cl_competition_verify))
    }

    /**
     * Runs when the position check times out and the drill asks for an action check next.
     * The default accepts the position and ends verifying.
     */
    open val actionCheckTask: suspend CoroutineScope.() -> Unit = {
        changeVerifyState(VerifyState.VerifyNothing)
    }

    var scorePanelView: View? = null
    var leftPanelView: View? = null
    var middlePanelView: View? = null
    var rightPanelView: View? = null
    var bottomPanelView: View? = null

    /**
     * Holds the person rows (cl_person_me, cl_person_1..3) that refreshPersonViews fills.
     */
    val personPanel: View by lazy {
        inflateViewStub(R.id.vs_drill_person_panel) ?: findViewById(R.id.cl_drill_person_panel)
    }

    fun getCompetitionInfo(): CompetitionInfo = competitionConfig

    /**
     * The count-down bar is shown only while a check is running.
     */
    open fun changeVerifyState(state: VerifyState) {
        verifyState = state
        if (verifyBinding.isInitialized() || state != VerifyState.VerifyNothing) {
            verifyBinding.value.root.visibility =
                if (state == VerifyState.VerifyNothing) View.GONE else View.VISIBLE
        }
    }

    /**
     * Starts the position check and its count-down; a running count-down is replaced.
     */
    fun startCountDown() {
        countDownJob?.cancel()
        changeVerifyState(VerifyState.VerifyPos)
        countDownJob = activity.lifecycleScope.launch {
            startCountDownCoroutine(this, this@DrillCompetitionVerifyActivity)
        }
    }

    override fun findViews() {
        super.findViews()
        scorePanelView = findViewById(R.id.cl_drill_score_panel)
        leftPanelView = findViewById(R.id.cl_drill_left_panel)
        middlePanelView = findViewById(R.id.cl_drill_middle_panel)
        rightPanelView = findViewById(R.id.cl_drill_right_panel)
        bottomPanelView = findViewById(R.id.cl_drill_bottom_panel)
    }

    /**
     * Hook for subclasses that show the players next to the score. Nothing to show here.
     */
    open fun refreshPersonViews() {
    }

    /**
     * Plays the plain record-break sound once the current record beats the best one.
     */
    open fun checkRecordBreak() {
        if (isRecordBroke(1f, false)) {
            playBreakSound(0)
        }
    }

    override fun onDestroy() {
        countDownJob?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * A passed check while the position is being verified stops the count-down and ends
         * verifying; a failed one leaves the count-down running.
         */
        @JvmStatic
        fun handleVerifyResult(target: DrillCompetitionVerifyActivity, data: VerifyResult) {
            if (target.verifyState == VerifyState.VerifyPos && data.passed) {
                target.countDownJob?.cancel()
                target.countDownJob = null
                target.changeVerifyState(VerifyState.VerifyNothing)
            }
        }
    }
}
