package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   public final AppCompatTextView titleText;

   /**
    * Root comes first and bindingComponent last, unlike most bindings here. The three plain
    * TextViews share a type, so their order is not checked.
    */
   public ThreeTextBinding(View root, TextView firstText, TextView secondText, TextView thirdText, AppCompatTextView titleText, Object bindingComponent) {
      super(bindingComponent, root, 0);
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.titleText = titleText;
   }
}
