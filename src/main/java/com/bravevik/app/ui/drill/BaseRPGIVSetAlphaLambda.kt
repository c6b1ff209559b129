/*
 * Copies each non-null animated value onto the object's alpha as a float; null values and the
 * second argument are ignored.
 */
package com.bravevik.app.ui.drill

internal class BaseRPGIVSetAlphaLambda(
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        if (p1 != null) {
            obj.alpha = p1.toFloat()
        }
    }
}
