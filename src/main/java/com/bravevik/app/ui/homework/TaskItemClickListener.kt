/*
 * Opens one homework task through HwTaskUtils. The fragment's activity must be a BaseActivity, or
 * the cast throws.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.ui.base.BaseActivity

class TaskItemClickListener(
    private val task: HomeworkTasksRsp.Task, private val fragment: HomeworkTabFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        HwTaskUtils.openTask(task, fragment.requireActivity() as BaseActivity)
    }

}
