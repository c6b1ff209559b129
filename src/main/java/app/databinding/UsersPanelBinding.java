/*
 * Holds a TextView and a UsersWidget2 as final fields, and gives static inflate and bind entry
 * points for layout_homework_list_header, each returning the binding cast to this abstract type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.UsersWidget2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class UsersPanelBinding extends ViewDataBinding {
    public UsersPanelBinding(Object bindingComponent, View root
        ,TextView title
        ,UsersWidget2 usersWidget
    ) {
        super(bindingComponent, root, 0);
        // The title argument is stored under the name titleView.
        this.titleView = title;
        this.usersWidget = usersWidget;
    }
    public final TextView titleView;

    public final UsersWidget2 usersWidget;

    public static final int bindingFlags = 0;

  @NonNull
  public static UsersPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses a null binding component; when not attaching, parent, if given, only supplies layout
    // parameters.
    return (UsersPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_homework_list_header, parent, attachToParent, null);
  }

  @NonNull
  public static UsersPanelBinding bind(@NonNull View view) {
    return (UsersPanelBinding) ViewDataBinding.bind(null, view, R.layout.layout_homework_list_header);
  }
}
