/*
 * Holds typed references to a background image, a RecyclerView, a share view and a pager, stored
 * once by a constructor that a subclass calls. There are no inflate or bind helpers and no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.widget.MyViewPager;
import com.bravevik.app.widegt.ShareView;

public abstract class ShareGalleryBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final RecyclerView itemList;
    public final ShareView shareView;
    public final MyViewPager pager;

    public ShareGalleryBinding(Object obj, View view, ImageView backgroundImage,
                               RecyclerView itemList, ShareView shareView, MyViewPager pager) {
        super(obj, view, 0);
        this.backgroundImage = backgroundImage;
        this.itemList = itemList;
        this.shareView = shareView;
        this.pager = pager;
    }

}
