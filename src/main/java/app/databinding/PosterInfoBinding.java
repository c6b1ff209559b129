/*
 * Gives typed fields for a layout's container view, its image and four text views. Static helpers
 * inflate that layout or bind an already inflated view of it, returning the library-made subclass
 * cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class PosterInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final View container;
    public final AppCompatImageView posterImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final TextView countText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The three adjacent AppCompatTextView parameters (title, subtitle, price) can be swapped
     * without a compile error; only the distinct types of the image and the count text guard their
     * positions.
     */
    public PosterInfoBinding(Object obj, View view,
                             View container, AppCompatImageView posterImage,
                             AppCompatTextView titleText, AppCompatTextView subtitleText,
                             AppCompatTextView priceText, TextView countText) {
        super(obj, view, 0);
        this.container = container;
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
    }

  @NonNull
  public static PosterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (PosterInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_feedback_sheet, parent, attachToParent, null);
  }

  @NonNull
  public static PosterInfoBinding bind(@NonNull View view) {
    return (PosterInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_course_feedback_sheet);
  }
}
