package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

public abstract class AbstractTextGridBinding extends ViewDataBinding {
  public final TitleBar titleBar;

  public final TextView tvBackgroundDesc;

  public final TextView tvBackgroundTitle;

  public final TextView tvBatteryDesc;

  public final TextView tvBatteryTitle;

  public final TextView tvBtnBackground;

  public final TextView tvBtnBattery;

  public final TextView tvBtnGuide;

  public final TextView tvGuideDesc;

  public final TextView tvGuideTitle;

  public final TextView tvTip;

  public final TextView tvTitle;

  protected AbstractTextGridBinding(Object bindingComponent, View root, TitleBar titleBar, TextView tvBackgroundDesc, TextView tvBackgroundTitle, TextView tvBatteryDesc, TextView tvBatteryTitle, TextView tvBtnBackground, TextView tvBtnBattery, TextView tvBtnGuide, TextView tvGuideDesc, TextView tvGuideTitle, TextView tvTip, TextView tvTitle) {
    super(bindingComponent, root, 0);
    this.titleBar = titleBar;
    this.tvBackgroundDesc = tvBackgroundDesc;
    this.tvBackgroundTitle = tvBackgroundTitle;
    this.tvBatteryDesc = tvBatteryDesc;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvBtnBackground = tvBtnBackground;
    this.tvBtnBattery = tvBtnBattery;
    this.tvBtnGuide = tvBtnGuide;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AbstractTextGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractTextGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractTextGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_run_outside_permission, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractTextGridBinding bind(@NonNull View view) {
    return (AbstractTextGridBinding) ViewDataBinding.bind(null, view, R.layout.activity_run_outside_permission);
  }
}
