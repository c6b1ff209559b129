/*
 * Handles a click by opening a new ClassIdentificationGuideDialog on the host activity's fragment
 * manager, under the same identify_fragment tag that StudentVerifyUpdater uses.
 */
package com.bravevik.app.ui.homework

import android.view.View
import app.identify.ClassIdentificationGuideDialog

/**
 * Opens the identification guide dialog on click.
 */
internal class IdentifyDialogClickListener(private val homeworkTab: HomeworkTabFragment) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        ClassIdentificationGuideDialog().show(
            homeworkTab.requireActivity().supportFragmentManager,
            "identify_fragment"
        )
    }
}
