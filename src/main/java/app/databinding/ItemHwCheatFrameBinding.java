/*
 * Holds a spacer, two ImageViews and two TextViews for the item_hw_cheat_frame layout, and
 * ImageTextRowBinding fills them through the constructor. The static inflate and bind helpers
 * create or attach a binding and cast it to this type. The cast throws if the binding class
 * registered for the layout is not a subclass of this one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ItemHwCheatFrameBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public ItemHwCheatFrameBinding(Object obj, View view, View view2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        // Passes a literal 0 rather than DEFAULT_INDEX; both give the binding no observed local
        // fields.
        super(obj, view, 0);
        this.spacer = view2;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public final View spacer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView subtitleText;

  @NonNull
  public static ItemHwCheatFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwCheatFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemHwCheatFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hw_cheat_frame, parent, attachToParent, null);
  }

  @NonNull
  public static ItemHwCheatFrameBinding bind(@NonNull View view) {
    return (ItemHwCheatFrameBinding) ViewDataBinding.bind(null, view, R.layout.item_hw_cheat_frame);
  }
}
