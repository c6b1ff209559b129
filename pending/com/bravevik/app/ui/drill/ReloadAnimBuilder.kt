/*
 * Sets up a named one-second reload animation running from 0 to 1 that resets and updates the
 * progress object, then hides it and resets the sugar bullet once finished.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.DoubleGameSugarBullet.SugarBulletHandler
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

class ReloadAnimBuilder( val progressObj: ProgressObj<*>, val sugarBullet: SugarBulletHandler) : (ViewBoundFAnim) -> Unit {
    override fun invoke(reloadAnim: ViewBoundFAnim) {
        reloadAnim.name = "reloadAnim"
        reloadAnim.setDuration(1f, 0)
        reloadAnim.setValues(0f, 1f)
        reloadAnim.onStart = progressObj::reset
        reloadAnim.onEnd = progressObj::setValue
        // The progress view is hidden before the bullet is reset with true.
        reloadAnim.onFinish = {
            progressObj.setVisibleState(View.GONE)
            sugarBullet.reset0(true)
        }
    }
}
