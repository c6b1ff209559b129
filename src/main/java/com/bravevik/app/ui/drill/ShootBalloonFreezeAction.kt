/*
 * Callback that sets the balloon's freeze flag and makes its freeze view visible.
 */
package com.bravevik.app.ui.drill

import android.view.View

class ShootBalloonFreezeAction(
    private val balloon: GameShootBalloon
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        balloon.statusFlags.isFreeze = true
        balloon.freezeView.view.setVisibility(View.VISIBLE)
    }
}
