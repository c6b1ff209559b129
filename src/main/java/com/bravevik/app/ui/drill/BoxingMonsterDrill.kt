package com.bravevik.app.ui.drill

/**
 * Boxing monster (playing type "boxing_monster"): monsters come at the player and are knocked out
 * with left and right punches. Spawning, punch detection and scoring are those of [GameHitVirus].
 */
class BoxingMonsterDrill : GameHitVirus()
