/*
 * Plays the object's keepLaser animation on every call, whatever value is passed, null included.
 */
package com.bravevik.app.ui.drill

internal class KeepLaserProgressLambda(
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.ProgressObj<*>,
) : Function1<Number?, Unit> {
    override fun invoke(p1: Number?) {
        obj.playAnim("keepLaser")
    }
}
