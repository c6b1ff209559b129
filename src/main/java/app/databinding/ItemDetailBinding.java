/*
 * Abstract holder for eight views of an item entry, a cover image, a badge icon and six text
 * views, each stored as a final field by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final android.widget.ImageView coverImage;
    public final android.widget.TextView itemTitle;
    public final android.widget.TextView itemSubtitle;
    public final android.widget.TextView priceText;
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    public final android.widget.TextView tagText;
    public final androidx.appcompat.widget.AppCompatTextView ratingText;
    public final android.widget.TextView footerText;

    /**
     * Five text parameters are plain TextView and ratingText is an AppCompatTextView, which would
     * also fit a TextView slot, so arguments in the wrong order compile and bind the wrong text.
     */
    public ItemDetailBinding(Object bindingComponent,
        View root,
        android.widget.ImageView coverImage,
        android.widget.TextView itemTitle,
        android.widget.TextView itemSubtitle,
        android.widget.TextView priceText,
        androidx.appcompat.widget.AppCompatImageView badgeIcon,
        android.widget.TextView tagText,
        androidx.appcompat.widget.AppCompatTextView ratingText,
        android.widget.TextView footerText
    ) {
        // 0 local observable fields are declared to the base class.
        super(bindingComponent, root, 0);
        this.coverImage = coverImage;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.priceText = priceText;
        this.badgeIcon = badgeIcon;
        this.tagText = tagText;
        this.ratingText = ratingText;
        this.footerText = footerText;
    }
}
