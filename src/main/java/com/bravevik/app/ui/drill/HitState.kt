package com.bravevik.app.ui.drill

/**
 * Per-target hit record: time of the last hit in ms, and whether the body is still on the target.
 */
class HitState(var lastHitTime: Long, var isHit: Boolean = false)
