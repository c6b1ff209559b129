package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.engine.MathUtil

/** Interval of GameShootBalloon's prop-balloon timer (propAnim), read again for every cycle. */
object ShootPropTime : () -> Float {
    // written from callers: mushroom, star and freeze balloons are rarer than the coloured ones
    override fun invoke(): Float = MathUtil.randomIn(8, 12)
}
