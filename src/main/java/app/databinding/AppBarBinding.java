/*
 * Holds typed references to sixteen views of the class_tab_frag layout, among them an app bar, a
 * RecyclerView, several TextViews and a UsersWidget2, for a concrete subclass to supply. The
 * static inflate() and bind() methods go through ViewDataBinding with that layout ID and cast the
 * result, so the object they return is the class the library pairs with that layout.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AppBarBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppBarLayout appBar;
   public final ConstraintLayout clEmpty;
   public final ConstraintLayout clTopBar;
   public final View divider;
   public final ImageView ivArrow;
   public final ImageView ivAvatarDefault;
   public final CoordinatorLayout coordinator;
   public final RecyclerView recyclerView;
   public final TextView nameText;
   public final TextView titleText;
   public final TextView tvJoinClass;
   public final TextView tvLightCount;
   public final TextView countText;
   public final TextView statusText;
   public final UsersWidget2 usersAvatars;
   public final View bottomDivider;

   /**
    * Takes the views in field order after the component and root, and stores each one as given.
    * Many share a type, so the compiler does not catch arguments passed in the wrong order.
    */
   public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBar, ConstraintLayout clEmpty, ConstraintLayout clTopBar, View divider, ImageView ivArrow, ImageView ivAvatarDefault, CoordinatorLayout coordinator, RecyclerView recyclerView, TextView nameText, TextView titleText, TextView tvJoinClass, TextView tvLightCount, TextView countText, TextView statusText, UsersWidget2 usersAvatars, View bottomDivider) {
      // The 0 tells ViewDataBinding that this binding tracks no observable fields, so no change
      // listeners are registered for it.
      super(bindingComponent, root, 0);
      this.appBar = appBar;
      this.clEmpty = clEmpty;
      this.clTopBar = clTopBar;
      this.divider = divider;
      this.ivArrow = ivArrow;
      this.ivAvatarDefault = ivAvatarDefault;
      this.coordinator = coordinator;
      this.recyclerView = recyclerView;
      this.nameText = nameText;
      this.titleText = titleText;
      this.tvJoinClass = tvJoinClass;
      this.tvLightCount = tvLightCount;
      this.countText = countText;
      this.statusText = statusText;
      this.usersAvatars = usersAvatars;
      this.bottomDivider = bottomDivider;
   }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent set to false, the inflated root comes back detached
    // and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The final null supplies no DataBindingComponent. The cast throws ClassCastException if the
    // layout's binding is not an AppBarBinding.
    return (AppBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_tab_frag, parent, attachToParent, null);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View view) {
    // Wraps a view already inflated from class_tab_frag. The null supplies no
    // DataBindingComponent.
    return (AppBarBinding) ViewDataBinding.bind(null, view, R.layout.class_tab_frag);
  }
}
