/*
 * Configures a two-second blink animation. It steps the object's alpha through 1, 0.5, 1, 0.5, 1
 * and finally 0, so the object ends fully transparent; each non-null update value is written to
 * alpha.
 */
package com.bravevik.app.ui.drill

internal class BlinkAnimBuilderLambda(
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Function1<com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim, Unit> {
    override fun invoke(anim: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) {
        anim.name = "BlinkAnim"
        anim.setDuration(2.0f, 0)
        anim.setValues(
            1.0f,
            0.5f,
            1.0f,
            0.5f,
            1.0f,
            0.0f
        )
        anim.onUpdate = { p1: Number?, _: Number? ->
            if (p1 != null) {
                val p1Val = p1.toFloat()
                obj.alpha = p1Val
            }
        }
    }
}
