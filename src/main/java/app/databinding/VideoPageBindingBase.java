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
    public final AppCompatImageView videoCover;
    public final TextView tvJump;
    public final TextView tvBtn;

/**
 * The argument order is video, cover, list, button, jump, top divider, bottom divider, pager.
 * The button and jump views share TextView, and the dividers share View, so a swap within either pair
 * compiles but binds the wrong view.
 */
public VideoPageBindingBase(final Object o, final View view, final CustomVideoView videoView, final AppCompatImageView videoCover, final RecyclerView recyclerList, final TextView tvBtn, final TextView tvJump, final View dividerTop, final View dividerBottom, final ViewPager2 pager) {
        super(o, view, 0);
        this.videoView = videoView;
        this.videoCover = videoCover;
        this.recyclerList = recyclerList;
        this.tvBtn = tvBtn;
        this.tvJump = tvJump;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.pager = pager;
    }
}
