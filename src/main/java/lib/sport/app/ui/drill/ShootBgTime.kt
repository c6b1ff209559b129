package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.engine.MathUtil

/** Interval of GameShootBalloon's cloud timer (bgAnim), read again for every cycle. */
object ShootBgTime : () -> Float {
    // written from callers: a cloud takes 8-12 s to cross, so a new one every 4-6 s
    override fun invoke(): Float = MathUtil.randomIn(4, 6)
}
