package com.bravevik.app.ui.drill;

/**
 * Squat drill of playing type "squat". Counting, the squat hint image and the squat config are
 * those of {@link SquatActivity} (playing type "squat_original").
 */
public class SquatDrill extends SquatActivity {
}
