/*
 * Abstract binding that holds typed references to every view of a screen built around a map view.
 * That screen has three constraint layouts, a title bar, two LongCLickCircleView instances, four
 * constraint-layout groups, nine image views, sixteen text views and eleven divider views. It has
 * no inflate() or bind() helpers, so instances come only from the data binding library or from a
 * subclass that calls this constructor. The constructor copies each of its 49 view arguments into
 * the final field of the same name and watches no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.bravevik.app.widegt.LongCLickCircleView;
import com.bravevik.app.widegt.TitleBar;

public abstract class MapDetailBinding extends ViewDataBinding {
  /**
   * The three constraint layouts are stored as given; this class does not check how they are
   * nested.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Declared only as View, so code that needs a narrower type must cast it.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  /**
   * Both circle views are LongCLickCircleView instances. Whatever they do on long click is defined
   * in that class, not here.
   */
  @NonNull
  public final LongCLickCircleView firstCircleView;

  @NonNull
  public final LongCLickCircleView secondCircleView;

  /**
   * Each Group is a constraint-layout helper. Setting a Group's visibility applies it to every
   * view the group references, so changing one field can show or hide several views at once.
   */
  @NonNull
  public final Group groupA;

  @NonNull
  public final Group groupB;

  @NonNull
  public final Group groupC;

  @NonNull
  public final Group groupD;

  /**
   * iconImage is a plain ImageView, while the eight numbered images are AppCompatImageView.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatImageView seventhImage;

  @NonNull
  public final AppCompatImageView eighthImage;

  /**
   * Holds the map view itself; this binding does not call any of its methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The text fields mix two types. First, second, ninth, twelfth and sixteenth are plain TextView;
   * the rest are AppCompatTextView. Casting one of the plain ones to AppCompatTextView is only
   * safe if the runtime view really is one.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  @NonNull
  public final AppCompatTextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final AppCompatTextView tenthText;

  @NonNull
  public final AppCompatTextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final AppCompatTextView thirteenthText;

  @NonNull
  public final AppCompatTextView fourteenthText;

  @NonNull
  public final AppCompatTextView fifteenthText;

  @NonNull
  public final TextView sixteenthText;

  /**
   * The eleven dividers are typed only as View, which is enough for setting visibility or
   * background.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final View eighthDivider;

  @NonNull
  public final View ninthDivider;

  @NonNull
  public final View tenthDivider;

  @NonNull
  public final View eleventhDivider;

  /**
   * Many parameters share a type, so passing two of them in swapped order still compiles and just
   * stores views in the wrong fields. Callers must match this order exactly.
   */
  public MapDetailBinding(Object _bindingComponent, View _root, ConstraintLayout topLayout,
      ConstraintLayout contentLayout, ConstraintLayout bottomLayout, View topView, View bottomView,
      LongCLickCircleView firstCircleView, LongCLickCircleView secondCircleView, Group groupA,
      Group groupB, Group groupC, Group groupD, ImageView iconImage, AppCompatImageView firstImage,
      AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage,
      AppCompatImageView fifthImage, AppCompatImageView sixthImage, AppCompatImageView seventhImage,
      AppCompatImageView eighthImage, MapView mapView, TitleBar titleBar, TextView firstText,
      TextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText,
      AppCompatTextView fifthText, AppCompatTextView sixthText, AppCompatTextView seventhText,
      AppCompatTextView eighthText, TextView ninthText, AppCompatTextView tenthText,
      AppCompatTextView eleventhText, TextView twelfthText, AppCompatTextView thirteenthText,
      AppCompatTextView fourteenthText, AppCompatTextView fifteenthText, TextView sixteenthText,
      View firstDivider, View secondDivider, View thirdDivider, View fourthDivider,
      View fifthDivider, View sixthDivider, View seventhDivider, View eighthDivider,
      View ninthDivider, View tenthDivider, View eleventhDivider) {
    // 0 means no observable local fields, so a field change on this binding never starts a rebind.
    super(_bindingComponent, _root, 0);
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.topView = topView;
    this.bottomView = bottomView;
    this.firstCircleView = firstCircleView;
    this.secondCircleView = secondCircleView;
    this.groupA = groupA;
    this.groupB = groupB;
    this.groupC = groupC;
    this.groupD = groupD;
    this.iconImage = iconImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
    this.ninthDivider = ninthDivider;
    this.tenthDivider = tenthDivider;
    // The last of the 49 assignments; each field takes the parameter of the same name, in
    // declaration order.
    this.eleventhDivider = eleventhDivider;
  }
}
