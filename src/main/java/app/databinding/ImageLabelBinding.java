/*
 * Exposes an image view and a text view of one layout as final fields. Static inflate and bind
 * methods get the binding through ViewDataBinding from that layout id.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    public ImageLabelBinding(Object bindingComponent, View view, AppCompatImageView icon, AppCompatTextView label) {
        // 0 means this binding registers no observable fields.
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.label = label;
    }

  @NonNull
  public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent, and the returned binding
    // still wraps that layout root.
    return (ImageLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_video_push_msg1, parent, attachToParent, null);
  }

  @NonNull
  public static ImageLabelBinding bind(@NonNull View view) {
    return (ImageLabelBinding) ViewDataBinding.bind(null, view, R.layout.item_video_push_msg1);
  }
}
