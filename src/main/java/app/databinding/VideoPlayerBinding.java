/*
 * Exposes twenty views of a layout as final fields, among them a VideoView and play, pause, next
 * and previous image views. Static inflate and bind methods get the binding through
 * ViewDataBinding for that layout id and cast it to this type, so the binding registered for that
 * id must be a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final View backgroundView;
    public final ConstraintLayout bottomBar;
    public final TextView commentCountText;
    public final ConstraintLayout controlsContainer;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final TextView likeCountText;
    public final ImageView nextButton;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final ImageView previousButton;
    public final TextView qualityText;
    public final TextView ratingText;
    public final View shadowView;
    public final TextView shareText;
    public final TextView speedText;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView viewCountText;
    public final VideoView videoView;

    /**
     * Parameters come in a different order from the field declarations, starting with
     * backgroundView and shadowView, so subclasses must pass views in this parameter order.
     */
    public VideoPlayerBinding(Object bindingComponent, View view, View backgroundView, View shadowView, ConstraintLayout controlsContainer, ImageView playButton, ImageView pauseButton, ImageView nextButton, ImageView previousButton, ConstraintLayout bottomBar, TextView titleText, TextView durationText, TextView currentTimeText, TextView speedText, TextView qualityText, TextView ratingText, TextView authorText, TextView viewCountText, TextView commentCountText, TextView likeCountText, TextView shareText, VideoView videoView) {
        // 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.backgroundView = backgroundView;
        this.shadowView = shadowView;
        this.controlsContainer = controlsContainer;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
        this.speedText = speedText;
        this.qualityText = qualityText;
        this.ratingText = ratingText;
        this.authorText = authorText;
        this.viewCountText = viewCountText;
        this.commentCountText = commentCountText;
        this.likeCountText = likeCountText;
        this.shareText = shareText;
        this.videoView = videoView;
    }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the inflated root is added to parent before
    // the binding is returned.
    return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_course_end_pk_result, parent, attachToParent, null);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout, and the cast fails if the registered
    // binding is not a VideoPlayerBinding.
    return (VideoPlayerBinding) ViewDataBinding.bind(null, view, R.layout.layout_course_end_pk_result);
  }
}
