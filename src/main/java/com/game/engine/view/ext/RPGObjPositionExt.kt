package com.game.engine.view.ext

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * Lays the object out again at its [RPGObj.mPos] (margins re-applied, view re-laid out), e.g. after
 * GameJumpBox.resetDuck put the duck back on its start. Written from callers.
 */
fun RPGObj<*>.updatePosition() {
    mPos = mPos
    mSelf.requestLayout()
}
