/*
 * Abstract data binding for R.layout.layout_fragment_run_share_content that exposes fourteen views
 * as public final fields. The static inflate methods inflate that layout, and bind wraps an
 * existing tree. In both cases ViewDataBinding builds the concrete subclass, which passes the
 * matched views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block rather than inline, so it is not a compile-time constant and is
   * read at run time.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView postsText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final AppCompatTextView editButton;

  /**
   * nameText through postsText are five TextView parameters in a row, and locationText and
   * websiteText follow emailText. A swap within these runs still compiles, so keep the order the
   * subclass uses.
   */
  public ProfileBinding(Object _bindingComponent, View _root,
      AppCompatImageView avatar, ImageView badge, View divider, ImageView coverImage,
      LinearLayout actionRow, TextView nameText, TextView bioText, TextView followersText,
      TextView followingText, TextView postsText, AppCompatTextView emailText, TextView locationText,
      TextView websiteText, AppCompatTextView editButton) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.badge = badge;
    this.divider = divider;
    this.coverImage = coverImage;
    this.actionRow = actionRow;
    this.nameText = nameText;
    this.bioText = bioText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.postsText = postsText;
    this.emailText = emailText;
    this.locationText = locationText;
    this.websiteText = websiteText;
    this.editButton = editButton;
  }

  /**
   * Uses no parent and does not attach, so the root is returned detached and without parent layout
   * params.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with the default binding component (null). The root is added to parent
   * only when attachToParent is true and parent is non-null.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fragment_run_share_content, parent, attachToParent, null);
  }

  /**
   * The view must come from the same layout, because bind does not inflate anything new.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View view) {
    return (ProfileBinding) ViewDataBinding.bind(null, view, R.layout.layout_fragment_run_share_content);
  }
}
