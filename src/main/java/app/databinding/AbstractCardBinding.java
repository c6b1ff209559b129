package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final TextView titleText;
  
  public final CardView cardView;
  
  /**
   * bindingIndex 0 goes to ViewDataBinding; titleText and cardView are final and set only here.
   */
  public AbstractCardBinding(Object bindingComponent, View root, TextView titleText, CardView cardView) {
    super(bindingComponent, root, bindingIndex);
    this.titleText = titleText;
    this.cardView = cardView;
  }
}
