package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a progress bar and its label. Both are fixed when a subclass constructor calls this one.
 */
public abstract class ProgressBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final ContentLoadingProgressBar progressBar;
   public final AppCompatTextView label;

   public ProgressBinding(Object bindingComponent, View root, ContentLoadingProgressBar progressBar, AppCompatTextView label) {
      super(bindingComponent, root, 0);
      this.progressBar = progressBar;
      this.label = label;
   }
}
