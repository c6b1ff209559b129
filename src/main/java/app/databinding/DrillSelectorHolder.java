package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class DrillSelectorHolder extends ViewDataBinding {
  public final View dragBar;

  public final AppCompatImageView ivClose;

  public final TextView option1;

  public final TextView option2;

  public final TextView option3;

  public final TextView option4;

  public final TextView tvSubmit;

  public final TextView tvTitle;

  protected DrillSelectorHolder(Object bindingComponent, View root, View dragBar, AppCompatImageView ivClose, TextView option1, TextView option2, TextView option3, TextView option4, TextView tvSubmit, TextView tvTitle) {
    super(bindingComponent, root, 0);
    this.dragBar = dragBar;
    this.ivClose = ivClose;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DrillSelectorHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrillSelectorHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DrillSelectorHolder) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_feedback_reason_sheet, parent, attachToParent, null);
  }

  @NonNull
  public static DrillSelectorHolder bind(@NonNull View view) {
    return (DrillSelectorHolder) ViewDataBinding.bind(null, view, R.layout.fragment_course_feedback_reason_sheet);
  }
}
