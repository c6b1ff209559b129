/*
 * Holds two EditText fields, a TitleBar and five TextViews of one layout for a concrete subclass
 * to supply. The constructor stores each argument unchanged and passes 0 to ViewDataBinding, so no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.TitleBar;

public abstract class FormTitleBinding extends ViewDataBinding {
   public final EditText firstInput;
   public final EditText secondInput;
   public final TitleBar titleBar;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView labelFour;
   public final TextView labelFive;

   /**
    * The five labels share a type, so the compiler cannot catch them if they are passed in the
    * wrong order.
    */
   public FormTitleBinding(Object bindingComponent, View root, EditText firstInput, EditText secondInput, TitleBar titleBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
      super(bindingComponent, root, 0);
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.titleBar = titleBar;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
   }
}
