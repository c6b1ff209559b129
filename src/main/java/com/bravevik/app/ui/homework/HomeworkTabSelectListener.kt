/*
 * Tab selection handler: the progress value is the tab index, so the pager jumps there and that
 * tab is marked read.
 */
package com.bravevik.app.ui.homework

import app.listener.ProgressListener
import app.databinding.MainBaseBinding

class HomeworkTabSelectListener constructor(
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
