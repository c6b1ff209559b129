/*
 * Ends the balloon's freeze state by clearing its flag and hiding the freeze view; the index is
 * ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View

class HideFreezeSceneAction(private val balloon: GameShootBalloon) : (Number) -> Unit {
    override fun invoke(index: Number) {
        balloon.statusFlags.isFreeze = false
        balloon.freezeView.view.setVisibility(View.GONE)
    }
}
