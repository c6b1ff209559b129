/*
 * Abstract binding for the online_match_records_frag layout, holding its root ConstraintLayout, an
 * ImageView, a MoreRecyclerView and a TextView. Subclasses supply the views. inflate and bind go
 * through ViewDataBinding with that layout id and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.MoreRecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final MoreRecyclerView recyclerView;
    public final TextView emptyText;

    public RecyclerPanelBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                                ImageView imageView, MoreRecyclerView recyclerView,
                                TextView emptyText) {
        // NONE_ID passes zero observable fields to ViewDataBinding.
        super(bindingComponent, root, NONE_ID);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (RecyclerPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_records_frag, parent, attachToParent, null);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View view) {
    // Wraps a view already inflated from online_match_records_frag instead of inflating it again.
    return (RecyclerPanelBinding) ViewDataBinding.bind(null, view, R.layout.online_match_records_frag);
  }
}
