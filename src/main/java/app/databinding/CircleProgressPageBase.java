package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;
import com.bravevik.app.widegt.CircleProgress;

public abstract class CircleProgressPageBase extends ViewDataBinding {
  public final View topBackground;

  public final View bottomBackground;

  public final ConstraintLayout contentLayout;

  public final CircleProgress calorieProgress;

  public final CircleProgress timeProgress;

  public final ImageView closeButton;

  public final TextView calorieText;

  public final TextView courseNameText;

  public final TextView feedbackButton;

  public final TextView quoteText;

  public final TextView reportButton;

  public final TextView timeText;

  public final TextView titleText;

  public final View divider;

  protected CircleProgressPageBase(Object bindingComponent, View root, View topBackground, View bottomBackground, ConstraintLayout contentLayout, CircleProgress calorieProgress, CircleProgress timeProgress, ImageView closeButton, TextView calorieText, TextView courseNameText, TextView feedbackButton, TextView quoteText, TextView reportButton, TextView timeText, TextView titleText, View divider) {
    super(bindingComponent, root, 0);
    this.topBackground = topBackground;
    this.bottomBackground = bottomBackground;
    this.contentLayout = contentLayout;
    this.calorieProgress = calorieProgress;
    this.timeProgress = timeProgress;
    this.closeButton = closeButton;
    this.calorieText = calorieText;
    this.courseNameText = courseNameText;
    this.feedbackButton = feedbackButton;
    this.quoteText = quoteText;
    this.reportButton = reportButton;
    this.timeText = timeText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static CircleProgressPageBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressPageBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (CircleProgressPageBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_drill_course_end, parent, attachToParent, null);
  }

  @NonNull
  public static CircleProgressPageBase bind(@NonNull View view) {
    return (CircleProgressPageBase) ViewDataBinding.bind(null, view, R.layout.layout_drill_course_end);
  }
}
