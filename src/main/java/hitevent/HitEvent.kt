package hitevent

/**
 * One punch or kick hit in the defense drill: effective is false when the player stood too near,
 * timestamp is the wall-clock time of the hit in milliseconds.
 */
data class HitEvent(val effective: Boolean, val timestamp: Long)
