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

public abstract class ContentHeaderBinding extends ViewDataBinding {
  public final ImageView ivCourseEndClose;

  public final ConstraintLayout container;

  public final TextView timeText;

  public final TextView tvCourseReport;

  public final TextView tvEvaluate;

  protected ContentHeaderBinding(Object bindingComponent, View root, ImageView ivCourseEndClose, ConstraintLayout container, TextView timeText, TextView tvCourseReport, TextView tvEvaluate) {
    super(bindingComponent, root, 0);
    this.ivCourseEndClose = ivCourseEndClose;
    this.container = container;
    this.timeText = timeText;
    this.tvCourseReport = tvCourseReport;
    this.tvEvaluate = tvEvaluate;
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ContentHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_course_end_pk_multi_result, parent, attachToParent, null);
  }

  @NonNull
  public static ContentHeaderBinding bind(@NonNull View view) {
    return (ContentHeaderBinding) ViewDataBinding.bind(null, view, R.layout.layout_course_end_pk_multi_result);
  }
}
