/*
 * Abstract binding holding one TextView, with static inflate and bind methods tied to the
 * online_match_enroll_info_item layout. Each factory goes through ViewDataBinding with a null
 * binding component and casts the returned binding to this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class TextViewBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final TextView textView;

    public TextViewBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, bindingIndex);
        this.textView = textView;
    }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must attach the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (TextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_enroll_info_item, parent, attachToParent, null);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View view) {
    return (TextViewBinding) ViewDataBinding.bind(null, view, R.layout.online_match_enroll_info_item);
  }
}
