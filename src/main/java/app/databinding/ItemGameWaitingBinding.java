/*
 * Base binding that exposes no views. The constructor passes the root on and tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGameWaitingBinding extends ViewDataBinding {
   public ItemGameWaitingBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
