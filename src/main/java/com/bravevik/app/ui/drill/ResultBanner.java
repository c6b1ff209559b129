/*
 * Image sprite whose picture and size are chosen by level or pose. Each method only sets
 * imageResId, and applyLabelStyle also sets currentSize, scaled against size, leaving the display
 * of the result to the caller.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

public final class ResultBanner extends ImageSprite {

    public ResultBanner(DelegatingActivity host, PointF origin, PointF size, double pos) {
        super(host, origin, size, pos);
    }

    public void applyLabelStyle(int level) {
        // Levels 0 and 1 pick the 224x62 and 302x83 combo images; any other level, negatives
        // included, gets the 517x109 one.
        if (level == 0) {
            currentSize = new ScaledSize(224f, 62f, size.width, size.height, false);
            imageResId = R.mipmap.conbo_1;
        } else if (level == 1) {
            currentSize = new ScaledSize(302f, 83f, size.width, size.height, false);
            imageResId = R.mipmap.conbo_2;
        } else {
            currentSize = new ScaledSize(517f, 109f, size.width, size.height, false);
            imageResId = R.mipmap.conbo_3;
        }
    }

    public void applyLabelText(int level) {
        // Unlike applyLabelStyle, this counts from 1: level 0 and any level above 2 fall through
        // to the last image.
        if (level == 1) {
            imageResId = R.mipmap.wsdt_d100;
        } else if (level == 2) {
            imageResId = R.mipmap.wsdt_d300;
        } else {
            imageResId = R.mipmap.wsdt_d500;
        }
    }

    /**
     * written from callers (ShootingJumpActivity's shooter): 1 waits for the ball, 2 holds it, 3
     * shoots; any other value shows the waiting pose. Image names chosen here (generated
     * resources). applyImageResource() then shows it.
     */
    public void setPose(int pose) {
        if (pose == 2) {
            imageResId = R.drawable.shooting_jump_shooter_hold;
        } else if (pose == 3) {
            imageResId = R.drawable.shooting_jump_shooter_shoot;
        } else {
            imageResId = R.drawable.shooting_jump_shooter;
        }
    }
}
