/*
 * Hosts the course-and-questions drill player by delegating to DrillCourseQaActivity and handing
 * it the drill parcel from the launching intent. It also declares kept parameter classes whose
 * defaults are need_detect and need_record true, next_level_score 0 and finish_amount 20000.
 */
package com.bravevik.app.ui.play.drill

import android.os.Bundle
import androidx.annotation.Keep
import drill.ExercisePlayerActivity

class CourseQaLaunchActivity : ExercisePlayerActivity() {

    @Keep
    data class DrillParam(
        val event_type: String? = null,
        val event_id: String? = null,
        val need_detect: Boolean = true,
        val drills: List<DrillBean>? = null,
    )

    @Keep
    data class DrillBean(
        val drill_id: String? = null,
        val need_record: Boolean = true,
        val next_level_score: Int = 0,
        val title: String? = null,
        val finish_amount: Int = 20000,
    )

    /**
     * The delegate gets its host and drill data before super.initData runs; the cast always holds
     * because the delegate was just assigned.
     */
    override fun initData(savedInstanceState: Bundle?) {
        delegate = DrillCourseQaActivity()
        delegate.setActivity(this)
        // written from callers: the host hands on its intent's drill (the "course_and_qa" one), as DrillActivity does
        (delegate as DrillCourseQaActivity).setDrillData(intent.getParcelableExtra("intent.drill"))
        super.initData(savedInstanceState)
    }
}
