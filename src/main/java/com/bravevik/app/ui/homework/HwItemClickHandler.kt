/*
 * Decides what a tap on a homework card does, reading the fragment's task progress and its
 * day-state presenter. Nothing happens unless the selected date has releases and one exists at the
 * item's position. On today or yesterday, a match in a done status offers a redo. Otherwise a done
 * release goes to the share flow, and anything else opens the detail page. Jump-rope items may
 * first go through CheatCheckEnableDialog.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.PrefsUtil

class HwItemClickHandler(val fragment: HomeworkFragment) : HomeworkListAdapter.HomeworkItemListener {
    override fun onItemSelected(n: HwListItem) {
        val homeworkId = n?.homework?.homework_id
        // Taps on homework locked in the task adapter's progress (cheat redo not doable today) are
        // ignored, as the adapter also drops the card's click.
        if (homeworkId != null) {
            val progress = fragment.taskAdapter.progress
            if (progress?.isLocked(homeworkId) == true) return
        }
        val presenter = fragment.dayState
        val dateKey = presenter.selectedDate?.formatDate()
        val releases = presenter.releasesByDate[dateKey] ?: return
        if (n == null) return
        val bean = releases[n.position] ?: return

        val selected = presenter.selectedDate
        // Redo is only offered for today or yesterday. For any other date, or when matchId is not
        // in a done status, the tap falls through to the isDone(bean) check below.
        val selectedDateValid = selected != null && DateUtil.isTodayOrYesterday(selected.getTimeMillis())

        if (selectedDateValid) {
            val matchId = n.matchId
            if (presenter.isDoneStatus(matchId)) {
                if (fragment.checkCheatEnableDate()) {
                    val playingType = n.homework?.homework_proto?.playing_type
                    if ("jump_rope" == playingType) {
                        // Before the dialog opens, the presenter is marked not ready and the
                        // current time is stored under "cheatEnableDate". The fragment also keeps
                        // redo mode 2 and the tapped item.
                        presenter.ready = false
                        val now = System.currentTimeMillis()
                        PrefsUtil.putLong(fragment.context, "cheatEnableDate", now)
                        fragment.pendingRedoMode = 2
                        fragment.selectedItem = n
                        CheatCheckEnableDialog().show(fragment.childFragmentManager, "HwCheatCheckEnableDialog")
                        return
                    }
                }
                // The redo dialog needs an attached context, but the tap stops here either way.
                // Confirming redoes the item, declining opens its detail, and cancelling does
                // nothing.
                if (fragment.context != null) {
                    val context = fragment.requireContext()
                    val callback = object : HwRedoDialog.RedoCallback {
                        override fun onResult(z: Boolean) {
                            if (z) {
                                fragment.confirmRedo(n)
                            } else {
                                fragment.openHomeworkDetail(n)
                            }
                        }

                        override fun onCancel() {}
                    }
                    val cheatingFlag = n.homework?.cheating_flag ?: false
                    HwRedoDialog(context, callback, cheatingFlag).show()
                }
                return
            }
        }

        if (presenter.isDone(bean)) {
            if (fragment.context != null) {
                // The flag is keyed by everyday_release_id, so release 7 sets "hw.share.dialog.7"
                // before its share data is loaded.
                PrefsUtil.putBoolean(
                    fragment.context,
                    "hw.share.dialog." + bean.everyday_release_id,
                    true
                )
                presenter.loadPunchShare(bean.everyday_release_id)
            }
            return
        }

        // This is the same jump-rope gate as in the redo branch, now applied to releases that are
        // not done.
        if (fragment.checkCheatEnableDate()) {
            val playingType = n.homework?.homework_proto?.playing_type
            if ("jump_rope" == playingType) {
                presenter.ready = false
                val now = System.currentTimeMillis()
                PrefsUtil.putLong(fragment.context, "cheatEnableDate", now)
                fragment.pendingRedoMode = 2
                fragment.selectedItem = n
                CheatCheckEnableDialog().show(fragment.childFragmentManager, "HwCheatCheckEnableDialog")
                return
            }
        }
        fragment.openHomeworkDetail(n)
    }
}
