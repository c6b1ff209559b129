package com.bravevik.app.ui.drill;

/**
 * One-foot jumping jacks (playing type "jumping_jacks_one_foot"). The arm and leg opening is
 * counted by {@link JumpingJackActivity}.
 */
public class JumpingJacksOneFootDrill extends JumpingJackActivity {
}
