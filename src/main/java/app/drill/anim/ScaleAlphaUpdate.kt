/*
 * Update callback that applies one animated value to a prop object, as its mScale and as its
 * view's alpha, each gated by its own flag. A null value is skipped.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * 缩放与透明度更新
 */
class ScaleAlphaUpdate(
    val propObj: RPGObj<*>,
    val scaleEnabled: Boolean,
    val alphaEnabled: Boolean,
) : (Number?, Float) -> Unit {

    override fun invoke(p1: Number?, p2: Float) {
        if (p1 == null) return

        val alpha = p1.toFloat()
        if (scaleEnabled) {
            // 缩放
            with(propObj) {
                mScale = alpha
            }
        }

        if (alphaEnabled) {
            // 透明度
            propObj.mSelf.alpha = alpha
        }
    }
}
