package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMyRecordsBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView valueText;

  protected LayoutMyRecordsBinding(Object bindingComponent, View root, ImageView icon, TextView subtitleText, TextView timeText, TextView titleText, TextView valueText) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
