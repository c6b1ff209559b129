package com.bravevik.app.ui.drill

/**
 * Supplies the space-fist game's current mFist value on each call.
 */
internal class SpaceFistProvider(
    private val fist: GameSpaceFist,
) : Function0<Any?> {
    override fun invoke(): Any? = fist.mFist
}
