/*
 * An immutable event that carries two nullable PacmanSkin values, pacmanSkin and pacmanBean.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gkid.network.funsport.PacmanSkin

data class PacmanStartEvent(
    val pacmanSkin: PacmanSkin?,
    val pacmanBean: PacmanSkin?
)
