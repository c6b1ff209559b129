package com.fenratia.gsport.ui.base;

import android.animation.ValueAnimator;
import android.os.Bundle;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;
import com.bravevik.app.ui.drill.DrillPanel;

/**
 * Only the DrillPanel subclass gets a physics World. For other subclasses world stays null and
 * every step below is skipped.
 */
public class PhysicsDrillPage extends AnimatedDrillScreen {

    public World world;

    @Override
    public void initData(Bundle intent) {
        super.initData(intent);
        if (this instanceof DrillPanel) {
            // Gravity vector (0, 9.81).
            Vec2 gravity = new Vec2(0.0f, 9.81f);
            world = new World(gravity);
        }
    }

    @Override
    public boolean needUpdateView() {
        if (this instanceof DrillPanel) {
            return true;
        }
        return super.needUpdateView();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        if (this instanceof DrillPanel) {
            // The frame delta is divided by 1000 before stepping, e.g. 16 becomes 0.016.
            // 8 velocity and 3 position iterations, the Box2D defaults (as PhysicsWorld uses).
            this.world.step((getFrameDelta(animation) / 1.0E3f), 8, 3);
        }
    }
}
