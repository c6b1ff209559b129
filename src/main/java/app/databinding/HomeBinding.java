/*
 * Abstract data binding for R.layout.online_match_my_score_dialog that exposes the laid-out views
 * as public final fields. The static inflate and bind methods let ViewDataBinding build the
 * concrete subclass, and that subclass passes every matched view to the constructor. Callers then
 * reach layouts, dividers, images, rows and text views straight through the fields, with no
 * lookups by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * The value is 0, assigned in the static block. Because that assignment is not inline, Java does
   * not treat the field as a compile-time constant, so callers read it at run time instead of
   * having it inlined.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final LinearLayoutCompat statsRow;

  @NonNull
  public final LinearLayoutCompat actionRow;

  @NonNull
  public final LinearLayoutCompat tabRow;

  @NonNull
  public final LinearLayoutCompat chipRow;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footnoteText;

  /**
   * The subclass must pass all 29 views in exactly this order. Many share a type: fourteen
   * TextViews, four ConstraintLayouts, four LinearLayoutCompats and four plain Views. A swapped
   * pair still compiles and only shows up as content landing in the wrong view.
   */
  public HomeBinding(Object _bindingComponent, View _root,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      ConstraintLayout overlayLayout, View topDivider, View middleDivider, View bottomDivider,
      ImageView bannerImage, ImageView avatarImage, AppCompatImageView settingsIcon,
      LinearLayoutCompat statsRow, LinearLayoutCompat actionRow, LinearLayoutCompat tabRow,
      LinearLayoutCompat chipRow, View spacer, TextView titleText, TextView subtitleText,
      TextView descriptionText, TextView nameText, TextView levelText, TextView scoreText,
      TextView rankText, TextView timeText, TextView dateText, TextView statusText, TextView tagText,
      TextView priceText, TextView countText, TextView footnoteText) {
    // A count of 0 means no local observable fields are tracked for change notifications.
    super(_bindingComponent, _root, 0);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.settingsIcon = settingsIcon;
    this.statsRow = statsRow;
    this.actionRow = actionRow;
    this.tabRow = tabRow;
    this.chipRow = chipRow;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.countText = countText;
    this.footnoteText = footnoteText;
  }

  /**
   * Uses no parent and attachToParent false, so the returned root is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflateInternal inflates the layout with the default binding component (null) and casts the
   * result to this type. When attachToParent is true and parent is non-null, the root is added to
   * parent.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (HomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_my_score_dialog, parent, attachToParent, null);
  }

  /**
   * Wraps a view tree already inflated from the same layout, using the default binding component,
   * instead of inflating a new one.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View view) {
    return (HomeBinding) ViewDataBinding.bind(null, view, R.layout.online_match_my_score_dialog);
  }
}
