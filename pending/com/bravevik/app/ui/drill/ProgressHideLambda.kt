/*
 * Callback that ignores its numeric argument. It hides the progress object with View.GONE, then
 * reports completion as true to the sugar bullet handler.
 */
package com.bravevik.app.ui.drill

import android.view.View

internal class ProgressHideLambda(
  private val progress: com.bravevik.app.ui.drill.GameDrillBase.ProgressObj<*>,
  private val callback: DoubleGameSugarBullet.SugarBulletHandler,
) : (Number) -> Unit {
  override fun invoke(p1: Number) {
    progress.setVisibility(View.GONE)
    callback.onComplete(true)
  }
}
