package com.bravevik.app.ui.drill;

import java.util.Random;

/**
 * Dribble and touch hit points with the free hand (bball_dribble_random_hit_point). Same rules as
 * the hand hit point drill, but each target appears on a random side instead of alternating.
 */
public class BballDribbleRandomHitPointDrill extends TargetHitDrillActivity {

    public final Random sideRandom = new Random();

    @Override
    public void spawnTarget() {
        // spawnTarget places the target on rightSide and then flips it, so the side is drawn here
        // before every placement.
        rightSide = sideRandom.nextBoolean();
        super.spawnTarget();
    }
}
