package com.bravevik.app.ui.play.drill

import pelvenex.drill.PelveNexDrillCourseActivity
import android.os.Bundle
import com.fenratia.gsport.ui.base.DelegatingActivity

/**
 * 开始训练的中转页
 * 统一入口
 */
class CourseLaunchActivity : DelegatingActivity(){
    companion object {
        const val NONE = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a course type (the new-user intro's start, a course whose drills were downloaded) the course plays
        // in DrillCourseActivity, which loads it by its course_id when no playing data is handed over.
        delegate = DrillCourseActivity()
        // A missing or unrecognised course type matches no branch and leaves the existing delegate
        // in place.
        intent.getStringExtra("intent.course_type")?.let {
            when (it) {
                "DrillCourseActivity" ->
                    delegate = DrillCourseActivity()
                "DrillRunAdventureActivity" ->
                    delegate = RunAdventureDrillActivity()
                "DrillCourse2Activity" ->
                    delegate = ReportDrillActivity()
                "PelveNexDrillCourseActivity" ->
                    delegate = PelveNexDrillCourseActivity()
            }
        }
        // Binding happens before super.initData, so the chosen delegate is attached first.
        delegate.setActivity(this)
        // written from callers: the host hands on its intent's drill (the "course_play" one), as CourseQaLaunchActivity does
        (delegate as DrillCourseActivity).setDrillData(intent.getParcelableExtra("intent.drill"))
        super.initData(savedInstanceState)
    }
}
