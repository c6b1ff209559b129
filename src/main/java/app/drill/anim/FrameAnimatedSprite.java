/*
 * Drives frame-by-frame sprite animation. A frame list, held either as resource ids or as
 * drawables, is stepped cyclically by advanceFrame. The refresh methods advance it at most once
 * per call, when frameInterval has elapsed since lastTime, then post the view update to the UI
 * thread. frameIndex, frameCount and lastTime are state shared by the setters and the refresh
 * calls, and both setters restart frameIndex at 0.
 */
package app.drill.anim;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.ui.drill.DrillTask;

public class FrameAnimatedSprite extends Sprite {
    public int[] frameIds;
    public Drawable[] frames;
    public int frameIndex = 0;
    public int frameCount;
    public final double frameInterval;

    /**
     * Resource-id form: frames stays null, so only paths that read frameIds, such as refreshFrame,
     * suit a sprite built this way. Position and velocity start at the origin, and lastTime seeds
     * the first interval.
     */
    public FrameAnimatedSprite(Activity activity, int[] frameIds, double frameInterval, double lastTime) {
        super(activity, new PointF(0, 0), new PointF(0, 0), lastTime);
        this.frameIds = frameIds;
        this.frameCount = frameIds.length;
        this.frameInterval = frameInterval;
    }

    /**
     * Drawable form: frameIds stays null here, so refreshFrame cannot be used on such a sprite;
     * frameCount follows the drawable array.
     */
    public FrameAnimatedSprite(DelegatingActivity activity, Drawable[] frames, double frameInterval, double lastTime) {
        super(activity, new PointF(0, 0), new PointF(0, 0), lastTime);
        this.frames = frames;
        this.frameCount = frames.length;
        this.frameInterval = frameInterval;
    }

    /**
     * Unlike setFrames, this does not accept a null array, since its length is read directly.
     * Restarting at index 0 keeps the index inside the new array.
     */
    public final void setFrameIds(final int[] newFrameIds){
        frameIds = newFrameIds;
        frameCount = newFrameIds.length;
        frameIndex = 0;
    }

    public final void setFrames(final Drawable[] newFrames){
        frames = newFrames;
        frameCount = newFrames == null ? 0 : newFrames.length;
        frameIndex = 0;
    }

    /**
     * Wraps cyclically: with frameCount 3, the index goes 0, 1, 2, 0.
     */
    public final void advanceFrame() {
        if (frameIndex == frameCount - 1) {
            frameIndex = 0;
        }
        else {
            ++frameIndex;
        }
    }

    public final void refreshFrame(ImageView view, double currentTime) {
        if (view == null) {
            return;
        }

        // Advances at most one frame per call, and lastTime jumps to currentTime rather than
        // moving by one interval, so late calls do not catch up on skipped frames. Example:
        // interval 0.1, lastTime 1.0 and currentTime 1.25 advance one frame and set lastTime to
        // 1.25.
        if ((currentTime - lastTime) >= frameInterval) {
            advanceFrame();
            // The frame resource is read before the task is posted to the UI thread.
            final int frameId = frameIds[frameIndex];
            activity.runOnUiThread(() -> view.setImageResource(frameId));
            lastTime = currentTime;
        }
    }

    /**
     * Uses the same timing as refreshFrame, but the view change is left to a DrillTask built with
     * code 5, this sprite and the view, run on the UI thread.
     */
    public final void refreshFrameDeferred(ImageView view, double currentTime) {
        if (view == null) {
            return;
        }

        if ((currentTime - lastTime) >= frameInterval) {
            advanceFrame();
            DrillTask showBonusTask = new DrillTask(5, this, view);
            activity.runOnUiThread(showBonusTask);
            lastTime = currentTime;
        }
    }
}
