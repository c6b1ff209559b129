package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

public final  class  SkiingSprite {
    public final SkiingActivity activity;
    public final ImageView view;
    public final float farSpread;
    public final float nearSpread;

    public final float farY;

    public final float nearY;
    public PointF position;

    /**
     * i indexes activity.mounds. The view starts invisible, and position is left null.
     */
    public SkiingSprite(SkiingActivity activity, final int i) {
        this.activity = activity;
        view = activity.mounds[i];
        view.setVisibility(View.INVISIBLE);

        // written from callers: SkiingActivity.onValueUpdated projects each mound with
        // interpolate(nearY, farY, p, farY) as its y and interpolate(nearSpread, farSpread, p,
        // farSpread) as the width of 10 lateral units, the way SkiObstacle projects the obstacles
        // from the canvas (far spread 0.2 W growing x4, far bottom 0.17 H to near 1.02 H). The
        // tileSize/moveSpeed fields exist nowhere: the canvas height and width stand in.
        float tileSize = activity.getCanvasHeight();
        float baseSpeed = activity.getCanvasWidth();
        // On a 1000 px high canvas a mound is drawn from y 200 far away to y 900 up close.
        this.farY = 0.2f * tileSize;
        this.nearY = tileSize - 0.1f * tileSize;
        // The far spread is 30% of the width and the near one five times that (x 0 and 10 sit
        // 1.5 W apart, so near mounds pass beside the screen edges).
        this.farSpread = 0.3f * baseSpeed;
        this.nearSpread = this.farSpread * 5.0f;
    }
}
