package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.body.PacmanReactionDrill

/**
 * Pacman (playing type "pacman"): the tracked hands are the pacman and eat the beans that appear
 * on the canvas, with the skin and bean picked in the drill data. Beans, hands and scoring are
 * those of [PacmanReactionDrill].
 */
class PacmanDrill : PacmanReactionDrill()
