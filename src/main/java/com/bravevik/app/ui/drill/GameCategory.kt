package com.bravevik.app.ui.drill

/**
 * Kind of a game object: Prop objects take part in the hit checks, Bg objects are scenery.
 */
enum class GameCategory {
    Prop,
    Bg
}
