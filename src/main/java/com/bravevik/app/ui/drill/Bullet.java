/*
 * Tracks one projectile drawn by host.bulletViews[index]. show places and reveals that view and
 * records its size, hide makes it invisible, and overlaps tests the bullet against a target box
 * centred on (cx, cy) using the size and positions that show stored.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

public final class Bullet {
    public final int index;
    public final GalaxianDrillActivity host;
    public final float size;
    public boolean hidden;
    public float width;
    public float height;
    public long touchTime;
    public final PointF position = new PointF();
    public final PointF lastPosition = new PointF();

    public Bullet(GalaxianDrillActivity host, int index, float size) {
        this.host = host;
        this.index = index;
        this.size = size;
    }

    /**
     * Only the middle half of the bullet counts in x: a width of 40 at x 100 spans 90 to 110. In
     * y, a hit is the top or bottom edge inside the box, or a move from below cy to above it since
     * lastPosition.
     */
    public final boolean overlaps(float cx, float cy, float targetWidth, float targetHeight) {
        // X轴重叠检查
        if (position.x + width / 4 < cx - targetWidth / 2 ||
                position.x - width / 4 > cx + targetWidth / 2) {
            return false;
        }

        // Y轴重叠检查
        boolean yOverlap =
                // 当前帧与目标有重叠
                (position.y >= cy - targetHeight / 2 && position.y <= cy + targetHeight / 2) ||
                        (position.y + height >= cy - targetHeight / 2 && position.y + height <= cy + targetHeight / 2) ||
                        // 子弹从下向上穿过目标
                        (lastPosition.y > cy && position.y < cy);

        return yOverlap;
    }

    public final void hide() {
        this.hidden = true;
        this.host.bulletViews[this.index].setVisibility(View.INVISIBLE);
    }

    public final void show(float x, float y) {
        this.hidden = false;
        PointF pointF = this.position;
        pointF.x = x;
        pointF.y = y;
        PointF pointF2 = this.lastPosition;
        pointF2.x = x;
        pointF2.y = y;
        this.host.bulletViews[this.index].setVisibility(View.VISIBLE);
        // x is the horizontal centre and y the top edge. Before layout getWidth returns 0, so
        // width and height are recorded as 0.
        this.host.bulletViews[this.index].setX(x - ((float) (this.host.bulletViews[this.index].getWidth() / 2)));
        this.host.bulletViews[this.index].setY(y);
        this.touchTime = System.currentTimeMillis();
        this.width = (float) this.host.bulletViews[this.index].getWidth();
        this.height = (float) this.host.bulletViews[this.index].getHeight();
    }
}
