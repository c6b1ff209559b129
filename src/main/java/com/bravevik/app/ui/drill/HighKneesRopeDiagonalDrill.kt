package com.bravevik.app.ui.drill

/**
 * Diagonal high knees with rope (playing type "high_knees_rope_diagonal"). Knee waves are scored
 * by [HighKneesRopeDrill].
 */
class HighKneesRopeDiagonalDrill : HighKneesRopeDrill()
