/*
 * Abstract binding for a layout with a sliding tab bar and a ViewPager2. It holds 35 references
 * passed in once by a concrete subclass: an app bar, a coordinator, constraint layouts, groups,
 * four RecyclerViews, text and image views, plain views and one nested binding. Unlike the other
 * bases, it reserves one observable slot in ViewDataBinding. The static inflate overloads and bind
 * resolve the concrete binding for one fixed layout resource through ViewDataBinding and cast it
 * to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bravevik.app.ui.homework.BannerIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class MainBaseBinding extends ViewDataBinding {
    public MainBaseBinding(Object bindingComponent, View view,
                           AppBarLayout appBar,
                           View topDivider,
                           View bottomDivider,
                           ConstraintLayout headerLayout,
                           ConstraintLayout contentLayout,
                           Group groupOne,
                           Group groupTwo,
                           Group groupThree,
                           Group groupFour,
                           BannerIndicator bannerIndicator,
                           ImageView avatarImage,
                           AppCompatImageView backImage,
                           CardView cardView,
                           MultiProgressBinding includedBanner,
                           CoordinatorLayout coordinator,
                           RecyclerView recyclerOne,
                           RecyclerView recyclerTwo,
                           RecyclerView recyclerThree,
                           RecyclerView recyclerFour,
                           SlidingTabLayout tabLayout,
                           AppCompatTextView titleText,
                           TextView textOne,
                           TextView textTwo,
                           TextView textThree,
                           TextView textFour,
                           TextView textFive,
                           TextView textSix,
                           TextView textSeven,
                           TextView textEight,
                           TextView textNine,
                           TextView textTen,
                           View viewOne,
                           View viewTwo,
                           View viewThree,
                           ViewPager2 pager) {
        // The 1 reserves one local-field observer slot in ViewDataBinding, where the other bases
        // in this package pass 0.
        super(bindingComponent, view, 1);
        // Several parameters are stored under different field names. appBar becomes appBarLayout,
        // headerLayout becomes layoutApplyList, groupOne and groupTwo become groupApply and
        // groupIdentifySuccess, and textOne and textTwo become tvIdentifyStatus and tvMsgDot. When
        // reading a caller's arguments, match them by position, not by name.
        this.appBarLayout = appBar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.layoutApplyList = headerLayout;
        this.contentLayout = contentLayout;
        this.groupApply = groupOne;
        this.groupIdentifySuccess = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.bannerIndicator = bannerIndicator;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.cardView = cardView;
        // Stores a binding object for an included layout, not a view.
        this.includedBanner = includedBanner;
        this.coordinator = coordinator;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.recyclerFour = recyclerFour;
        // SlidingTabLayout comes from the FlycoTabLayout library; it is stored like any other
        // view.
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.tvIdentifyStatus = textOne;
        this.tvMsgDot = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.pager = pager;
    }

    /**
     * Field declaration order follows the constructor's parameter order, so a parameter's position
     * gives its field even where the names differ.
     */
    public final AppBarLayout appBarLayout;
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout layoutApplyList;
    public final ConstraintLayout contentLayout;
    public final Group groupApply;
    public final Group groupIdentifySuccess;
    public final Group groupThree;
    public final Group groupFour;
    /**
     * BannerIndicator is an app-defined view type from the homework UI package.
     */
    public final BannerIndicator bannerIndicator;
    public final ImageView avatarImage;
    public final AppCompatImageView backImage;
    public final CardView cardView;
    public final MultiProgressBinding includedBanner;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final RecyclerView recyclerFour;
    public final SlidingTabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final TextView tvIdentifyStatus;
    public final TextView tvMsgDot;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;
    public final ViewPager2 pager;


    public static final int sDefaultValue = 0;

  @NonNull
  public static MainBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the caller adds the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the binding for one fixed layout via ViewDataBinding.inflateInternal and casts it.
    // The cast throws ClassCastException if the binding registered for that layout does not extend
    // MainBaseBinding.
    return (MainBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.homework_tab_frag, parent, attachToParent, null);
  }

  @NonNull
  public static MainBaseBinding bind(@NonNull View view) {
    // Wraps an already inflated view of the same layout, passing no binding component.
    return (MainBaseBinding) ViewDataBinding.bind(null, view, R.layout.homework_tab_frag);
  }
}
