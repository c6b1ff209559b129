package com.bravevik.app.ui.drill;

import com.fenratia.gsport.ui.base.SwitchRunnable;

/**
 * A bullet of GalaxianDrillActivity hit an enemy: the bullet view is hidden (as for a bullet that hits the
 * prop), then the enemy gets the same feedback as a laser hit of its type. Kind 3 is the special
 * enemy, 2 a level 2 enemy, anything else a regular enemy.
 */
public final class BulletHitTask implements Runnable {
    public final int bulletIndex;
    public final int enemyIndex;
    public final int kind;
    public final GalaxianDrillActivity owner;

    public BulletHitTask(int bulletIndex, int enemyIndex, int kind, GalaxianDrillActivity owner) {
        this.bulletIndex = bulletIndex;
        this.enemyIndex = enemyIndex;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.bullets[bulletIndex].hide();
        if (kind == 3) {
            new DrillSuccessTask(owner, enemyIndex, 0).run();
        } else if (kind == 2) {
            new DrillEffectTask(owner, enemyIndex, 0).run();
        } else {
            new SwitchRunnable(enemyIndex, 4, owner).run();
        }
    }
}
