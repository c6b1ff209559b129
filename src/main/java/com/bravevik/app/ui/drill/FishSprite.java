/*
 * Drives an animated fish whose look, size and two movement-related values depend on a numbered
 * level. The fish can switch between eating and swimming frames. All frames come by name from the
 * frames4 loader, which must be set before setEating or setLevel is called. Its hit box is only
 * the half of its drawn bounds that faces its direction. reverseDirection keeps the flipped flag
 * in step with the superclass turn, so the chosen half follows the fish.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class FishSprite extends FrameAnimatedSprite
{
  public int level;
  public boolean flipped;
  public boolean eating;
  public boolean reversed;
  public boolean animating;
  public int speedOffset;
  public ObjectAnimator swimAnimator;
  public AssetLoader frames4;

  public FishSprite(@NonNull DelegatingActivity activity, int frameResIds[], double size)
  {
    super(activity, frameResIds, 200.0, size);
  }

  @NonNull
  @Override
	public final RectF getBounds(){
	    // Flipped fish use the right half, from half a sprite width past the left edge to the
	    // right edge. Unflipped fish use the left half. With a left of 100 and a width of 80, the
	    // split is at 140.
	    if (flipped)
	    {
	        float left = computeBounds().left + currentSize.width / 2.0F;
	        float top = computeBounds().top;
	        RectF computeBounds_94_5 = computeBounds();
	        RectF computeBounds_95_4 = computeBounds();

					return new RectF(left, top, computeBounds_94_5.right, computeBounds_95_4.bottom);
	    }
			return new RectF(computeBounds().left, computeBounds().top, computeBounds().left + currentSize.width / 2.0F, computeBounds().bottom);
	}

  @Override
  public final void reverseDirection()
  {
    super.reverseDirection();
    // Toggled after the superclass reverse, so every turn swaps which half getBounds returns.
    flipped = !flipped;
  }

  public final void setEating(boolean b )
  {
    eating = b;
    // lastTime is cleared each time the frame set is swapped.
    lastTime = 0.0;
    if (b)
    {
        // Eating shows a single still frame. Not eating restores the three fish_0 frames, the same
        // set level 7 uses.
        setFrames(new Drawable[]{frames4.drawable("eating_fish_0")});
    } else {
        setFrames(new Drawable[]{
            frames4.drawable("fish_0_0"),
            frames4.drawable("fish_0_1"),
            frames4.drawable("fish_0_2")
        });
    }
  }

  public final void setLevel(int kcLevel)
  {
    level = kcLevel;
    // A level of 0 is rejected with NullPointerException after being stored in level.
    if (kcLevel == 0) {
        throw new NullPointerException();
    }
    Drawable tempFrame[];
    ScaledSize size;

        // Levels 1 to 7 map to cases 0 to 6. Each sets currentSize from fixed base dimensions
        // scaled against this.size, then swaps in its frames. Levels 1 to 5 also set count. Only
        // levels 3 to 5 set speedOffset (-1, -5, -10), so the others keep whatever speedOffset
        // held before. Any other level leaves every field except level untouched.
        switch ( kcLevel - 1) {
            case 0:
                count = 5;
                currentSize = new ScaledSize(81.0F, 132.0F, this.size.width, this.size.height, true);
                tempFrame = new Drawable[]{
                        frames4.drawable("fish_1_0"),
                        frames4.drawable("fish_1_1"),
                        frames4.drawable("fish_1_2")
                };
                setFrames( tempFrame );
                break;

            case 1:
                count = 10;
                currentSize = new ScaledSize(79.0F, 122.0F, this.size.width, this.size.height, true);
                tempFrame = new Drawable[]{
                        frames4.drawable("fish_2_0"),
                        frames4.drawable("fish_2_1"),
                        frames4.drawable("fish_2_2")
                };
                setFrames( tempFrame );
                break;

            case 2:
                count = 15;
                speedOffset = -1;
                currentSize = new ScaledSize(101.0F, 190.0F, this.size.width, this.size.height, true);

                tempFrame = new Drawable[] {
                        frames4.drawable("fish_3_0"),
                        frames4.drawable("fish_3_1"),
                        frames4.drawable("fish_3_2")
                };
                setFrames(tempFrame); break;

            // Level 4 uses the fish_5 frames and level 5 the fish_4 frames.
            case 3:
                count = 15;
                speedOffset = -5;
                currentSize = new ScaledSize(154.0F, 261.0F, this.size.width, this.size.height, true);

                tempFrame = new Drawable[] {
                        frames4.drawable("fish_5_0"),
                        frames4.drawable("fish_5_1"),
                        frames4.drawable("fish_5_2")
                };

                setFrames(tempFrame); break;

            // Level 5 is the only set with two frames, and it sets count to 0.
            case 4:
                count = 0;
                speedOffset = -10;
                currentSize = new ScaledSize(210.0F, 286.0F, this.size.width, this.size.height, true);
                tempFrame = new Drawable[] {
                        frames4.drawable("fish_4_0"),
                        frames4.drawable("fish_4_1")
                };
                setFrames(tempFrame); break;

            case 5:
                currentSize = new ScaledSize(167.0F, 220.0F, this.size.width, this.size.height, true);

                tempFrame = new Drawable[]{
                        frames4.drawable("fish_0_0"),
                        frames4.drawable("fish_0_1"),
                        frames4.drawable("fish_0_2")
                };
                setFrames(tempFrame);
                break;

            // Level 7 uses the largest base size and four golden frames.
            case 6:
                size = new ScaledSize(335.0F, 505.0F, this.size.width, this.size.height, true);
                currentSize = size;
                tempFrame = new Drawable[] {
                        frames4.drawable("golden_0"),
                        frames4.drawable("golden_1"),
                        frames4.drawable("golden_2"),
                        frames4.drawable("golden_3")
                };

                setFrames(tempFrame); break;

            default:
                break;
        }

    return;
  }
}
