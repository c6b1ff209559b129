/*
 * Abstract binding for the skeleton_record_ui layout. It keeps eleven view references from a
 * subclass: a CircleProgress, a CardView, two ConstraintLayout Groups, four AppCompatImageViews, a
 * StyledPlayerView and two AppCompatTextViews. Its static inflate and bind helpers let
 * ViewDataBinding produce the binding for that layout and cast it to this type. The cast throws
 * ClassCastException if another binding class is registered for the layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.bravevik.app.widegt.CircleProgress;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class VideoCardBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * Several parameters share a type: one, three, timeIcon and name are all image views, loading
   * and time are Groups, and two and type are text views. Within each group, only argument order
   * decides which field gets which view.
   */
  public VideoCardBaseBinding(Object _bindingComponent, View _root, CircleProgress four, CardView five,
                              Group loading, Group time, AppCompatImageView one, AppCompatImageView three,
                              AppCompatImageView timeIcon, AppCompatImageView name, StyledPlayerView title,
                              AppCompatTextView two, AppCompatTextView type) {
    // The 0 tells ViewDataBinding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.four = four;
    this.five = five;
    this.loading = loading;
    this.time = time;
    this.one = one;
    this.three = three;
    this.timeIcon = timeIcon;
    this.name = name;
    this.title = title;
    this.two = two;
    this.type = type;
  }

  public final CircleProgress four;

  public final CardView five;

  public final Group loading;

  public final Group time;

  public final AppCompatImageView one;

  public final AppCompatImageView three;

  public final AppCompatImageView timeIcon;

  public final AppCompatImageView name;

  public final StyledPlayerView title;

  public final AppCompatTextView two;

  public final AppCompatTextView type;

  @NonNull
  public static VideoCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates skeleton_record_ui and, when attachToParent is true, adds the result to parent. The
    // returned binding must be a VideoCardBaseBinding or the cast fails.
    return (VideoCardBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skeleton_record_ui, parent, attachToParent, null);
  }

  @NonNull
  public static VideoCardBaseBinding bind(@NonNull View view) {
    // Passes null as the binding component. The view must be bound to skeleton_record_ui for the
    // cast to succeed.
    return (VideoCardBaseBinding) ViewDataBinding.bind(null, view, R.layout.skeleton_record_ui);
  }
}
