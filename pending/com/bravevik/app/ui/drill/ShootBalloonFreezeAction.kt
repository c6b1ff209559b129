package com.bravevik.app.ui.drill

import android.view.View

class ShootBalloonFreezeAction(
    private val balloon: GameShootBalloon
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        // Sets the frozen flag before the freeze scene is shown.
        balloon.freezeState.frozen = true
        balloon.mFreezeScene.view().setVisibility(View.VISIBLE)
    }
}
