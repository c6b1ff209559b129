package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class ImageRecyclerBindingBase extends ViewDataBinding {
  public final View dotBackground;

  public final ImageView pictureImage;

  public final RecyclerView progressRecycler;

  public final TextView actionButton;

  public final TextView endTimeText;

  public final TextView subtitleText;

  public final TextView targetText;

  public final TextView titleText;

  protected ImageRecyclerBindingBase(Object bindingComponent, View root, View dotBackground, ImageView pictureImage, RecyclerView progressRecycler, TextView actionButton, TextView endTimeText, TextView subtitleText, TextView targetText, TextView titleText) {
    super(bindingComponent, root, 0);
    this.dotBackground = dotBackground;
    this.pictureImage = pictureImage;
    this.progressRecycler = progressRecycler;
    this.actionButton = actionButton;
    this.endTimeText = endTimeText;
    this.subtitleText = subtitleText;
    this.targetText = targetText;
    this.titleText = titleText;
  }

  @NonNull
  public static ImageRecyclerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ImageRecyclerBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_large_recess, parent, attachToParent, null);
  }

  @NonNull
  public static ImageRecyclerBindingBase bind(@NonNull View view) {
    return (ImageRecyclerBindingBase) ViewDataBinding.bind(null, view, R.layout.item_large_recess);
  }
}
