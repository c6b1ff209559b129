/*
 * Runnable posted for the Galaxian drill's bomb. Kind 0 advances the falling bomb by one step,
 * flips between its two frames and moves its view, using bomb.lastHitTime as the time of the
 * previous step. Every other kind plays the hit sound and shows a +100 score at the bomb's touch
 * point.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import com.fenratia.gsport.utils.pose.MathUtils;

public final class ScrollAnimationTask implements Runnable {
    public final int kind;
    public final GalaxianDrillActivity host;

    public ScrollAnimationTask(GalaxianDrillActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                SoundPoolHelper.getInstance().play(this.host.getApplicationContext(), "sound/effect/galaxian_hit_bomb.mp3");
                this.host.showScoreAnim(100, this.host.bomb.touchPoint, false);
                break;
            case 0: {
                BombSprite bomb = this.host.bomb;
                // clamp the frame step to 30..100 ms
                long elapsed = System.currentTimeMillis() - bomb.lastHitTime;
                if (elapsed < 30L) {
                    elapsed = 30L;
                }
                if (elapsed > 100L) {
                    elapsed = 100L;
                }
                PointF point = bomb.touchPoint;
                float areaHeight = bomb.radius;
                // The new y is written straight back into touchPoint, so the bomb's point is
                // updated in place.
                float y = point.y = MathUtils.stepPosition(areaHeight / 4.0F, elapsed, 1000.0F, point.y);
                GalaxianDrillActivity owner = bomb.owner;
                // Once the view's top edge, y minus its height, reaches the radius value, the fall
                // ends: the bomb is flagged visible, its view is hidden and lastHitTime is left
                // unchanged.
                if (y - owner.bombView.getHeight() >= areaHeight) {
                    bomb.visible = true;
                    owner.bombView.setVisibility(View.INVISIBLE);
                } else {
                    // switch between the two frames every 100 ms
                    if ((bomb.hitCount = (int) (bomb.hitCount + elapsed)) > 100) {
                        // hitCount serves as a millisecond accumulator: with 40 ms steps it reads
                        // 40, 80, then 120, so the frame flips on the third step; even frame
                        // indexes show frames[0] and odd ones frames[1].
                        int frame = ++bomb.frameIndex;
                        ImageView bombImage = owner.bombView;
                        Drawable[] frames = bomb.frames;
                        bombImage.setImageDrawable((frame & 1) == 0 ? frames[0] : frames[1]);
                        bomb.hitCount = 0;
                    }
                    View bombView = owner.bombView;
                    bombView.setY(point.y - bombView.getHeight());
                    // Stamping the time here makes the next step's elapsed the gap between runs.
                    bomb.lastHitTime = System.currentTimeMillis();
                }
                break;
            }
        }
    }
}
