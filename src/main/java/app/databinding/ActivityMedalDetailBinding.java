/*
 * Holds typed references to twenty-two views of one screen, so callers reach each view as a field
 * instead of looking it up by id. The class is abstract. A subclass finds the views and passes
 * them to the constructor, which hands the component object and root view to ViewDataBinding and
 * then stores each view once. Nothing here writes to the views. Because the fields are final,
 * callers change the views themselves and never reassign the references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.widegt.ShareView;

/**
 * There are no static inflate or bind helpers, so an instance comes only from a subclass that
 * calls the constructor with views it has already found.
 */
public abstract class ActivityMedalDetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView avatarImage;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayout tabBar;
    public final LinearProgressIndicator progressBar;
    public final RecyclerView listView;
    public final RecyclerView gridView;
    public final ShareView shareView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public final TextView timeText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView badgeText;
    public final View divider;


    /**
     * Arguments are positional, and several of them share a type: three ConstraintLayouts, three
     * AppCompatImageViews, two RecyclerViews and the run of AppCompatTextViews. Swapping two
     * neighbours therefore still compiles and silently binds each field to the other view.
     */
    public ActivityMedalDetailBinding(Object obj, View view,
                             ConstraintLayout rootLayout, ConstraintLayout contentLayout,
                             ConstraintLayout footerLayout, ImageView avatarImage,
                             AppCompatImageView iconOne, AppCompatImageView iconTwo,
                             AppCompatImageView iconThree, LinearLayout tabBar,
                             LinearProgressIndicator progressBar, RecyclerView listView,
                             RecyclerView gridView, ShareView shareView,
                             AppCompatTextView nameText, AppCompatTextView titleText,
                             AppCompatTextView subtitleText, AppCompatTextView descriptionText,
                             TextView timeText, AppCompatTextView priceText,
                             AppCompatTextView originalPriceText, AppCompatTextView discountText,
                             AppCompatTextView badgeText, View divider) {
        // The third argument is the count of observable local fields; zero means this binding
        // watches no observable data for changes.
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.tabBar = tabBar;
        this.progressBar = progressBar;
        this.listView = listView;
        this.gridView = gridView;
        this.shareView = shareView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.badgeText = badgeText;
        this.divider = divider;
    }

}
