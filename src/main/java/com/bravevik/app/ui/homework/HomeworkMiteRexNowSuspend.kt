/*
 * Fetches the cheat penalty for an item, then either redoes it at once or, for penalty rules 1 to
 * 4, shows the penalty dialog and redoes it when the dialog posts its result. The finally block
 * clears redoRequested on every exit unless the dialog was shown.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.CheatPenaltyRsp
import app.miterex.HwCheatPenaltyDialog

suspend fun HomeworkFragment.homeworkMiteRexNowSuspend(cheatId: Int, name: String) {
    var penalized = false
    try {
        val rsp = cheatViewModel.loadCheatPenalty(cheatId) as CheatPenaltyRsp?
        if (!isAdded) return

        // A null response or missing rule becomes 0, which takes the direct redo branch.
        val rule = rsp?.penalty_rule ?: 0
        if (rule in 1..4) {
            // The listener is registered before the dialog is shown, so the dialog's result is not
            // missed.
            childFragmentManager.setFragmentResultListener(
                "HwCheatPenaltyDialog.result", viewLifecycleOwner
            ) { _, _ ->
                redoCheatItem(cheatId, name)
            }
            penalized =
                HwCheatPenaltyDialog.showIfEligible(
                    rule,
                    rsp?.month_cheat_count ?: 0,
                    childFragmentManager,
                    true
                )
            // showIfEligible returning false means no dialog was shown.
            if (!penalized) redoCheatItem(cheatId, name)
        } else {
            redoCheatItem(cheatId, name)
        }
    } finally {
        if (!penalized) redoRequested = false
    }
}
