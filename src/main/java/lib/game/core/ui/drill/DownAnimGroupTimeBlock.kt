package lib.game.core.ui.drill

/** Interval of GameNetFish's prop-fish loop (downAnimGroup), in seconds. */
class DownAnimGroupTimeBlock private constructor() : () -> Float {
    // written from callers: one prop fish every 10 s
    override fun invoke(): Float = 10f

    companion object {
        @JvmField
        val INSTANCE = DownAnimGroupTimeBlock()
    }
}
