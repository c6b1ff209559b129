/*
 * Abstract binding for the online_match_list_group layout. It exposes the layout's
 * ConstraintLayout, a RecyclerView, a View and three text views as final fields. Its static
 * factories either inflate that layout or bind a view already inflated from it, and each casts the
 * library's result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int ZERO;
    public final ConstraintLayout layout;
    public final android.widget.TextView footerView;
    public final View divider;
    public final RecyclerView listView;
    public final android.widget.TextView tvRules;
    public final android.widget.TextView tvInfo;

    static {
        ZERO = 0;
    }

    /**
     * The header, list and three text arguments are stored in divider, listView, tvInfo,
     * tvRules and footerView.
     */
    public RecyclerBinding(Object bindingComponent, View root, ConstraintLayout layout, View header, RecyclerView list, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView footerText
            ) {
        // The trailing 0 is the local field count: this binding observes no fields.
        super(bindingComponent, root, 0);
        this.layout = layout;
        divider = header;
        listView = list;
        tvInfo = titleText;
        tvRules = subtitleText;
        footerView = footerText;
    }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only when the binding that the library builds for online_match_list_group
    // is a RecyclerBinding or a subtype of it.
    return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_list_group, parent, attachToParent, null);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View view) {
    // Binds an existing online_match_list_group view instead of inflating one; the same cast rule
    // applies.
    return (RecyclerBinding) ViewDataBinding.bind(null, view, R.layout.online_match_list_group);
  }
}
