/*
 * Abstract binding for the share_image_activity layout that exposes an ImageView and a ShareView.
 * Static inflate and bind helpers obtain the binding registered for that layout and cast it to
 * this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ShareBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShareView shareView;

    public ShareBinding(Object bindingComponent, View view, ImageView imageView, ShareView shareView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.shareView = shareView;
    }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.share_image_activity, parent, attachToParent, null);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View view) {
    // This is for a view already inflated from share_image_activity. A cast error here means the
    // registered binding is not a ShareBinding.
    return (ShareBinding) ViewDataBinding.bind(null, view, R.layout.share_image_activity);
  }
}
