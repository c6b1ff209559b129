/*
 * Callback that ignores its number argument and refreshes the given balloon.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.functions.Function1

class ShootBalloonLambda(val balloon : GameShootBalloon) : Function1<Number?, Unit> {
    override fun invoke(p1: Number?) {
        balloon.refreshBalloon()
    }
}
