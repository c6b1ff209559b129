/*
 * Holds the score, position and icons for one score popup in a tile-ball drill. Building one also
 * makes the drill's bonus view visible.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ScorePopup {
		public final TileBallDrill host;
		public final PointF position;
		public final int score;
		public final float sizeUnit;
		public Drawable iconNormal;
		public Drawable iconHit;
		public Drawable iconMiss;
    public int stage;
    public int age;

    public ScorePopup(int score, PointF position,TileBallDrill host)
    {
			this.host = host;
			this.position = position;
			this.score = score;
      // One fifth of the host canvas height, so a 1000 px canvas gives 200.
      sizeUnit = host.canvasHeight / 5F;
			host.bonusView.setVisibility(View.VISIBLE);
    }
}
