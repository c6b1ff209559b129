package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bravevik.app.widegt.UsersWidget2;

/**
 * Every field is final and set once in the constructor from the parameter of the same name.
 */
public abstract class AppBarBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppBarLayout appBar;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout rootLayout;
   public final View divider;
   public final ImageView avatarLeft;
   public final ImageView avatarRight;
   public final CoordinatorLayout coordinator;
   public final RecyclerView recyclerView;
   public final TextView nameText;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView timeText;
   public final TextView countText;
   public final TextView statusText;
   public final UsersWidget2 usersWidget;
   public final View bottomDivider;

   /**
    * Many parameters share a type: two ConstraintLayouts, two plain Views, two ImageViews and six
    * TextViews. A subclass that passes two of them swapped still compiles, so match this order by
    * name.
    */
   public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout rootLayout, View divider, ImageView avatarLeft, ImageView avatarRight, CoordinatorLayout coordinator, RecyclerView recyclerView, TextView nameText, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, TextView statusText, UsersWidget2 usersWidget, View bottomDivider) {
      super(bindingComponent, root, 0);
      this.appBar = appBar;
      this.contentLayout = contentLayout;
      this.rootLayout = rootLayout;
      this.divider = divider;
      this.avatarLeft = avatarLeft;
      this.avatarRight = avatarRight;
      this.coordinator = coordinator;
      this.recyclerView = recyclerView;
      this.nameText = nameText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timeText = timeText;
      this.countText = countText;
      this.statusText = statusText;
      this.usersWidget = usersWidget;
      this.bottomDivider = bottomDivider;
   }
}
