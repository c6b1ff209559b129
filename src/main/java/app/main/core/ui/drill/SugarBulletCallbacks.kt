package app.main.core.ui.drill

import android.graphics.Rect
import android.view.View
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.DoubleGameSugarBullet
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import app.drill.anim.RectUtil
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.hypot

/*
 * Callbacks of DoubleGameSugarBullet (tank duel), written from their callers there and from the
 * helpers doing the same steps (SugarBulletRectLambda, LeftTankAngleFunction,
 * SugarBulletAimAction, ReloadAnimBuilder, DoubleGameEatFatty's body-removing status listener).
 */

/** Hit box of the right tank: its barrel's rect at half width and 80 % height (as SugarBulletRectLambda). */
class RightTankRectProvider(private val game: DoubleGameSugarBullet) : () -> Rect {
    override fun invoke(): Rect = CollisionUtil.getViewRect(game.mRightTankBarrel).apply {
        RectUtil.scaleWidth(this, 0.5f)
        RectUtil.scaleHeight(this, 0.8f)
    }
}

/** The turret follows the rotation loop's value. */
class TankRotationListener(private val view: BaseRPGFLObj<*>) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        view.rotation = value
    }
}

/** Reload (values 0 -> 1): the bar shows empty ... */
class ReloadStartListener(private val progress: ProgressObj<*>) : (Float) -> Unit {
    override fun invoke(value: Float) {
        progress.mProgress = 0f
        progress.visibility = View.VISIBLE
    }
}

/** ... fills up ... */
class ReloadUpdateListener(private val progress: ProgressObj<*>) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        progress.mProgress = value
    }
}

/** ... and when full it hides and the tank aims (squat fires). */
class ReloadEndListener(
    private val progress: ProgressObj<*>,
    private val tank: DoubleGameSugarBullet.TankInfo,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        progress.mProgress = 1f
        progress.visibility = View.GONE
        tank.switchAiming(true)
    }
}

/** End of the 5 s wind timer: a new random wind (which restarts the timer). */
class WindChangeTask(private val game: DoubleGameSugarBullet) : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        if (!started) game.applyWindDirection(null)
    }
}

/**
 * The wind vane's swing ("rotationAnim"): applyWindDirection sets the range (from, to, from)
 * and starts it; the vane turns with the value.
 */
class WindVaneAnimBlock(private val vane: BaseRPGIVObj<*>) : (ViewBoundFAnim) -> Unit {
    override fun invoke(anim: ViewBoundFAnim) {
        anim.name = "rotationAnim"
        // written from callers: one swing every 2 s, looping
        anim.setDuration(2f, DrillAnimation.LOOP_COUNT)
        anim.onUpdate = { value, _ -> vane.rotation = value }
    }
}
