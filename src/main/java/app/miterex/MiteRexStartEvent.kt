package app.miterex

/**
 * Posted when a MiteRex homework round starts.
 */
class MiteRexStartEvent
