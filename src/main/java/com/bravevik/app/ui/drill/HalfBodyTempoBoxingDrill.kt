package com.bravevik.app.ui.drill

/**
 * Half-body tempo boxing (playing type "half_body_tempo_boxing"). Targets and punches are handled
 * by [BoxingDrill].
 */
class HalfBodyTempoBoxingDrill : BoxingDrill()
