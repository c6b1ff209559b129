package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

public final  class  SkiingSprite {
    public final SkiingActivity activity;
    public final ImageView view;
    public final float baseSpeed;
    public final float maxSpeed;

    public final float offsetX;

    public final float offsetY;
    public PointF position;

    /**
     * i indexes activity.mounds. The view starts invisible, and position is left null.
     */
    public SkiingSprite(SkiingActivity activity, final int i) {
        this.activity = activity;
        view = activity.mounds[i];
        view.setVisibility(View.INVISIBLE);

        float tileSize = activity.tileSize;
        float baseSpeed = activity.moveSpeed;
        // With tileSize 100, offsetX is 20 and offsetY is -10.
        this.offsetX = 0.2f * tileSize;
        this.offsetY = -0.1f * tileSize;
        // The base speed is 30% of moveSpeed and the cap is five times that. moveSpeed 10 gives 3
        // and 15.
        this.baseSpeed = 0.3f * baseSpeed;
        this.maxSpeed = this.baseSpeed * 5.0f;
    }
}
