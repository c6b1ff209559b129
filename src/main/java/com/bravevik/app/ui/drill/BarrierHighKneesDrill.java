package com.bravevik.app.ui.drill;

/**
 * High knees over a barrier (playing type "barrier_high_knees"). Each knee raise is detected and
 * scored by {@link HighKneesActivity}.
 */
public class BarrierHighKneesDrill extends HighKneesActivity {
}
