package com.bravevik.app.ui.drill;

/**
 * Rope-less jump rope with the ring (playing type "jump_rope_norope_ring"). Jumps are found as
 * neck waves and counted by {@link JumpRopeNoRopeDrill}.
 */
public class JumpRopeNoRopeRingDrill extends JumpRopeNoRopeDrill {
}
