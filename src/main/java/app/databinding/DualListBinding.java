/*
 * Holds two RecyclerViews and a TextView for a subclass. The constructor stores the views as given
 * and tells ViewDataBinding to track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {
   public final RecyclerView leftList;
   public final RecyclerView rightList;
   public final TextView emptyText;

   public DualListBinding(Object bindingComponent, View root, RecyclerView leftList, RecyclerView rightList, TextView emptyText) {
      super(bindingComponent, root, 0);
      this.leftList = leftList;
      this.rightList = rightList;
      this.emptyText = emptyText;
   }
}
