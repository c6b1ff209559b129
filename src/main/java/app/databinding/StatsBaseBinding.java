package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class StatsBaseBinding extends ViewDataBinding {
  public final TextView tvClass;

  public final TextView tvClassLabel;

  public final TextView tvGender;

  public final TextView tvGenderLabel;

  public final TextView tvName;

  public final TextView tvNameLabel;

  public final TextView tvOk;

  public final TextView tvSchool;

  public final TextView tvSchoolLabel;

  public final View bgView;

  protected StatsBaseBinding(Object bindingComponent, View root, TextView tvClass, TextView tvClassLabel, TextView tvGender, TextView tvGenderLabel, TextView tvName, TextView tvNameLabel, TextView tvOk, TextView tvSchool, TextView tvSchoolLabel, View bgView) {
    super(bindingComponent, root, 0);
    this.tvClass = tvClass;
    this.tvClassLabel = tvClassLabel;
    this.tvGender = tvGender;
    this.tvGenderLabel = tvGenderLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvOk = tvOk;
    this.tvSchool = tvSchool;
    this.tvSchoolLabel = tvSchoolLabel;
    this.bgView = bgView;
  }

  @NonNull
  public static StatsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (StatsBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_identify_result_frag, parent, attachToParent, null);
  }

  @NonNull
  public static StatsBaseBinding bind(@NonNull View view) {
    return (StatsBaseBinding) ViewDataBinding.bind(null, view, R.layout.class_identify_result_frag);
  }
}
