/*
 * Touch handler for the video. While the loading bar shows, it passes the touch on. Otherwise it
 * consumes the touch, and if unusedFlag is false it saves the position, pauses, sets the flag and
 * shows the play icon.
 */
package recordstats;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.databinding.SocietyVideoBinding;
import com.bravevik.app.ui.record.FavPlayActivity;

public final class VideoTouchListener implements View.OnTouchListener {
    public final SocietyVideoBinding binding;
    public final FavPlayActivity activity;

    public VideoTouchListener(SocietyVideoBinding binding, FavPlayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (binding.loadingBar.getVisibility() == View.VISIBLE) {
            // Returning false leaves the touch unconsumed, so other handlers can receive it.
            return false;
        }
        // When the flag is already true, the touch is still consumed but nothing changes.
        if (!activity.unusedFlag) {
            int position = activity.getBinding().videoView.getCurrentPosition();
            // A position of 0 is not saved, the same rule VideoErrorListener applies.
            if (position > 0) {
                activity.setPlaybackPosition(position);
            }
            activity.getBinding().videoView.pause();
            activity.unusedFlag = true;
            binding.playIcon.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
