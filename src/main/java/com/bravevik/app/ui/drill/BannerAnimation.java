/*
 * Sprite banner whose size, image and frame count are set together by setBannerType. Types 2 and 3
 * share a 244 by 124 size and five frames and differ only in image. A type outside 1–4 only
 * records bannerType and keeps the previous size, image and frame count.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class BannerAnimation extends ImageSprite {
    public int bannerType;
    /** Frames of the banner's animation for its type (0 for the static banner). */
    public int frameCount;

    public BannerAnimation(DelegatingActivity host, PointF start, PointF end, double duration) {
        super(host, start, end, duration);
    }
    public final void setBannerType(int bannerType) {
        this.bannerType = bannerType;
        switch (bannerType) {
            case 1:
                // Fixed base dimensions are paired with the sprite's size field to build the drawn
                // size.
                currentSize = new ScaledSize(505, 201, size
                        .width, size.height, false);
                imageResId = 2131689695;
                frameCount = 0;
                break;
            case 2:
            case 3:
                currentSize = new ScaledSize(244, 124, size
                        .width, size.height, false);
                imageResId = bannerType == 3 ? 2131689691 : 2131689692;
                frameCount = 5;
                break;
            case 4:
                currentSize = new ScaledSize(416, 158, size
                        .width, size.height, false);
                imageResId = 2131689693;
                frameCount = 15;
                break;
        }
    }
}
