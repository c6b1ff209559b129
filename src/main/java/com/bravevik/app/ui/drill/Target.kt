package com.bravevik.app.ui.drill

/**
 * Holds one target's hit state: its last hit time (0 by default) and whether it is hit.
 */
data class Target(var lastHitTime: Long = 0, var isHit: Boolean = false)
