/*
 * Drives the pager from tab progress events: each progress value is used as a page index, shown,
 * then marked read.
 */
package com.bravevik.app.ui.homework

import app.listener.ProgressListener
import app.databinding.MainBaseBinding

class HomeworkTabListener constructor(
        private val binding: MainBaseBinding,
        private val fragment: HomeworkTabFragment,
) : ProgressListener {

    override fun onFinish() {

    }

    override fun onProgress(progress: Int) {
        binding.pager.setCurrentItem(progress)
        fragment.markTabRead(progress)
    }
}
