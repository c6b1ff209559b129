/*
 * Switches the run screen between locked and unlocked layouts: unlocked shows the controls and
 * images on a white top bar, and locked shows only groupD on a grey top bar.
 */
package com.bravevik.app.ui.run

import android.graphics.Color
import android.view.View
import app.run.LockState

internal class LockStateUpdater(private val activity: RunOutsideActivity) : suspend (LockState) -> Unit {
    override suspend fun invoke(lockState: LockState) {
        val binding = activity.binding
        // Any state other than UNLOCK counts as locked.
        val isUnlocked = lockState == LockState.UNLOCK
        binding.thirdImage.visibility = if (isUnlocked) View.VISIBLE else View.GONE
        binding.fourthImage.visibility = if (isUnlocked) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (isUnlocked) View.VISIBLE else View.GONE
        binding.groupD.visibility = if (isUnlocked) View.GONE else View.VISIBLE
        binding.seventhImage.visibility = if (isUnlocked) View.VISIBLE else View.GONE
        val bgColor = if (isUnlocked) Color.WHITE else Color.parseColor("#F4F5F7")
        binding.topLayout.setBackgroundColor(bgColor)
    }
}
