/*
 * Binds the item_share_indicator layout and keeps two of its views as leftView and rightView. The
 * static inflate helpers create the tree and the binding together, and bind wraps an existing
 * root. Each casts the library's result, which fails if the layout's binding class does not extend
 * this one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ViewPairBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public ViewPairBaseBinding(Object obj, View view, View view2, View view3) {
        // 0 observed local fields, the same value as DEFAULT_INDEX.
        super(obj, view, 0);
        this.leftView = view2;
        this.rightView = view3;
    }

    public final View leftView;
    public final View rightView;

  @NonNull
  public static ViewPairBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPairBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ViewPairBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_share_indicator, parent, attachToParent, null);
  }

  @NonNull
  public static ViewPairBaseBinding bind(@NonNull View view) {
    return (ViewPairBaseBinding) ViewDataBinding.bind(null, view, R.layout.item_share_indicator);
  }
}
