/*
 * Holds typed references to eighteen views of one layout: images, a progress bar, a constraint
 * Group and many text views. Static helpers inflate that layout or bind an existing view of it.
 * The constructor forwards the component object and root to ViewDataBinding with no observable
 * fields and stores each view once. The fields are final, so callers change the views and never
 * the references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ResultCardBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final View container;
    /**
     * A constraint Group holds no views of its own; setting its visibility applies to the views it
     * references in the layout.
     */
    public final Group contentGroup;
    public final ImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final ImageView badgeImage;
    public final View divider;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView scoreText;
    public final TextView rankText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView levelText;
    public final TextView countText;
    public final AppCompatTextView unitText;
    public final AppCompatTextView valueText;
    public final TextView noteText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Eight plain TextView parameters run in a row from titleText to countText, so shifting or
     * swapping any of them compiles and binds a field to the wrong view. The pair unitText and
     * valueText can be swapped the same way. The AppCompatImageView would also fit either
     * ImageView slot.
     */
    public ResultCardBinding(Object obj, View view,
                             View container, Group contentGroup, ImageView avatarImage,
                             AppCompatImageView iconImage, ImageView badgeImage, View divider,
                             ProgressBar loadingBar, TextView titleText, TextView subtitleText,
                             TextView scoreText, TextView rankText, TextView timeText,
                             TextView dateText, TextView levelText, TextView countText,
                             AppCompatTextView unitText, AppCompatTextView valueText, TextView noteText) {
        super(obj, view, 0);
        this.container = container;
        this.contentGroup = contentGroup;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.divider = divider;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.levelText = levelText;
        this.countText = countText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

  @NonNull
  public static ResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflateInternal returns the binding made for this layout id; the cast to ResultCardBinding
    // throws if that binding is not a subclass.
    return (ResultCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_homework_list_item, parent, attachToParent, null);
  }

  @NonNull
  public static ResultCardBinding bind(@NonNull View view) {
    return (ResultCardBinding) ViewDataBinding.bind(null, view, R.layout.layout_homework_list_item);
  }
}
