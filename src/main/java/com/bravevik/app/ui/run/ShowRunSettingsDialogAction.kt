/*
 * Opens the run GPS dialog through its launcher on the activity's fragment manager, passing the
 * view model's activityName.
 */
package com.bravevik.app.ui.run

import kotlinx.coroutines.CoroutineScope

internal class ShowRunSettingsDialogAction(private val activity: RunOutsideActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RunGpsCheckPermissionDialog.RunGpsDialogLauncher.show(activity.supportFragmentManager, activity.viewModel.activityName)
    }
}
