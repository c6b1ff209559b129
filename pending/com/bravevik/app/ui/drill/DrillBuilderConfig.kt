package com.bravevik.app.ui.drill

import app.base.view.DrillSprite

class DrillBuilderConfig(private val view: DrillSprite) : Function1<GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(builder: GameDrillBase.DrillAnimation) {
        // Scale and fade are both set up before start so the animation runs with both.
        builder.scale(0.4f, 0)
        builder.fade(0, 1.2, 1f)
        builder.action = ViewAlphaAction(this.view)
        builder.start()
    }
}
