/*
 * Opens HomeworkTasksActivity from the given HomeworkTabFragment's context. requireContext throws
 * if the fragment is not attached.
 */
package com.bravevik.app.ui.homework

import android.content.Intent
import android.view.View
import com.bravevik.app.ui.homework.tasks.HomeworkTasksActivity

class OpenTasksClickListener(private val fragment: HomeworkTabFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), HomeworkTasksActivity::class.java))
    }

}
