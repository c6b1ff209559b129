package lib.game.core.ui.drill

/** Interval of GameNetFish's octopus loop (swimAnimGroup), in seconds. */
class SwimAnimGroupTimeBlock private constructor() : () -> Float {
    // written from callers: one octopus every 15 s
    override fun invoke(): Float = 15f

    companion object {
        @JvmField
        val INSTANCE = SwimAnimGroupTimeBlock()
    }
}
