package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenratia.gkid.widget.CustomVideoView;

public abstract class VideoPageBindingBase extends ViewDataBinding {
    public final ViewPager2 pager;
    public final View dividerTop;
    public final View dividerBottom;
    public final CustomVideoView videoView;
    public final RecyclerView recyclerList;
    public final AppCompatImageView coverImage;
    public final TextView subtitleView;
    public final TextView titleView;

/**
 * The argument order is video, cover, list, title, subtitle, top divider, bottom divider, pager.
 * Title and subtitle share TextView, and the dividers share View, so a swap within either pair
 * compiles but binds the wrong view.
 */
public VideoPageBindingBase(final Object o, final View view, final CustomVideoView videoView, final AppCompatImageView coverImage, final RecyclerView recyclerList, final TextView titleView, final TextView subtitleView, final View dividerTop, final View dividerBottom, final ViewPager2 pager) {
        super(o, view, 0);
        this.videoView = videoView;
        this.coverImage = coverImage;
        this.recyclerList = recyclerList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.pager = pager;
    }
}
