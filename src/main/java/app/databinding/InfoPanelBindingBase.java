package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBindingBase extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final View firstView;

  public final View secondView;

  protected InfoPanelBindingBase(Object bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View firstView, View secondView) {
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstView = firstView;
    this.secondView = secondView;
  }
}
