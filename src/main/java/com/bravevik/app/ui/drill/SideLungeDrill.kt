package com.bravevik.app.ui.drill

/**
 * Side lunge (playing type "side_lunge"). The lunge to each side is counted by
 * [SideLungeActActivity].
 */
class SideLungeDrill : SideLungeActActivity()
