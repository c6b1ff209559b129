package com.bravevik.app.ui.drill

/**
 * Two-player cooperation jump (playing type "cooperation_jump"). The player on each half of the
 * canvas is tracked and every jump of either player adds to the shared record, as in
 * [JumpRopeCooperationDrill].
 */
class CooperationJumpDrill : JumpRopeCooperationDrill()
