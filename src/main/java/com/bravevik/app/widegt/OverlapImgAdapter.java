/*
 * RecyclerView adapter that lays out up to maxCount images as overlapping cells, with an optional
 * callback for taps. When totalCount exceeds maxCount, a "+N" counter cell follows the images.
 * Every cell gets a negative left margin of overlapWidth dp so it overlaps its left neighbour. The
 * constructors fix cell width, height, corner radius and overlap in pixels. resetData replaces the
 * URL list and counts and rebinds all cells, and radius chooses between cropped and plain image
 * loading.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;

import java.util.List;
import java.util.Locale;

public class OverlapImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> completionUsers;
    private int maxCount = 5;
    private int overlapWidth = 6;//头像重叠宽度
    private int firstItemWidth;
    private int totalCount;
    private int itemWith;
    private int itemHeight;
    private int radius;

    @Override
    public int getItemCount() {
        if (completionUsers == null || completionUsers.isEmpty()) return 0;
        // With maxCount 5, 8 URLs and totalCount 20 give 6 items, the sixth reading "+15"; fewer
        // URLs than maxCount give one item per URL.
        return totalCount > maxCount && completionUsers.size() >= maxCount ? maxCount + 1 : completionUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (completionUsers == null || completionUsers.isEmpty()) return;
        ItemVH itemVH = (ItemVH) holder;
        if (position < maxCount) {
            itemVH.avatarIv.setVisibility(View.VISIBLE);
            itemVH.avatarTv.setVisibility(View.INVISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemVH.layout.getLayoutParams();
            ViewGroup.LayoutParams avatarParams = itemVH.avatarIv.getLayoutParams();
            if (position == 0) {
                // The first cell is overlapWidth wider while also taking the negative margin. With
                // dpWidth 30 and overlap 6, its 36 dp frame advances the row by 30 dp and its 30
                // dp image matches the others.
                layoutParams.width = firstItemWidth;
                layoutParams.height = itemHeight;
                layoutParams.leftMargin = -DensityUtils.dpToPx(context, overlapWidth);
                avatarParams.width = itemWith;
            } else {
                layoutParams.width = itemWith;
                layoutParams.height = itemHeight;
                layoutParams.leftMargin = -DensityUtils.dpToPx(context, overlapWidth);
                avatarParams.width = itemWith;
            }
            itemVH.layout.setLayoutParams(layoutParams);
            itemVH.avatarIv.setLayoutParams(avatarParams);

            String url = completionUsers.get(position);
            if (!TextUtils.isEmpty(url)) {
                // A radius of 0, left by the constructors that take no radius, loads the image
                // unmodified through loadUrl.
                if (radius > 0) {
                    GlideImageUtil.loadCropped(radius, itemVH.avatarIv, url);
                } else{
                    GlideImageUtil.loadUrl(itemVH.avatarIv, url);
                }
            } else {
                itemVH.avatarIv.setImageDrawable(null);
            }
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemVH.layout.getLayoutParams();
            layoutParams.width = itemWith;
            layoutParams.height = itemHeight;
            // The counter cell overlaps like the others; only its frame is resized, so the hidden
            // image keeps whatever width the holder last had.
            layoutParams.leftMargin = -DensityUtils.dpToPx(context, overlapWidth);
            itemVH.layout.setLayoutParams(layoutParams);
            itemVH.avatarIv.setVisibility(View.INVISIBLE);

            itemVH.avatarTv.setVisibility(View.VISIBLE);
            itemVH.avatarTv.setText(String.format(Locale.CHINA, "+%d", totalCount - maxCount));
        }

        // The click listener is attached during binding and captures the bound position, so a
        // callback set when none existed reaches cells only when they are bound again.
        if(listener != null) {
            itemVH.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(2131558884, parent, false);
        return new ItemVH(root);
    }

    public void resetData(List<String> completionUsers, int totalCount) {
        this.totalCount = totalCount;
        this.completionUsers = completionUsers;
        notifyDataSetChanged();
    }

    public void resetData(List<String> completionUsers, int totalCount, int max) {
        this.totalCount = totalCount;
        this.maxCount = max;
        this.completionUsers = completionUsers;
        notifyDataSetChanged();
    }

    private CallBack listener;

    public void setListener(CallBack listener) {
        this.listener = listener;
    }

    /**
     * Defaults the overlap to 6 dp.
     */
    public OverlapImgAdapter(Context context, int dpWidth, int dpHeight, int radius) {
        this(context, dpWidth, dpHeight, radius, 6);
    }

    public OverlapImgAdapter(Context context, int dpWidth, int dpHeight, int radius, int overlapWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.overlapWidth = overlapWidth;
        firstItemWidth = DensityUtils.dpToPx(context, dpWidth + overlapWidth);
        itemWith = DensityUtils.dpToPx(context, dpWidth);
        itemHeight = DensityUtils.dpToPx(context, dpHeight);
        // The radius arrives in dp and is kept in pixels, so any positive dp value selects cropped
        // loading.
        this.radius = DensityUtils.dpToPx(context, radius);
    }

    /**
     * This constructor sets no radius, leaving it 0, and uses the field's default overlap of 6 dp
     * both for the first cell's extra width and for the margins.
     */
    public OverlapImgAdapter(Context context, int dpWidth, int dpHeight, CallBack listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        firstItemWidth = DensityUtils.dpToPx(context, dpWidth + overlapWidth);
        itemWith = DensityUtils.dpToPx(context, dpWidth);
        itemHeight = DensityUtils.dpToPx(context, dpHeight);
        this.listener = listener;
    }

    /**
     * Chains to the listener constructor for sizes, then adds the radius in pixels.
     */
    public OverlapImgAdapter(Context context, int dpWidth, int dpHeight, int radius, CallBack listener) {
        this(context, dpWidth, dpHeight, listener);
        this.radius = DensityUtils.dpToPx(context, radius);
    }

    /**
     * Chains to the radius-and-overlap constructor, then stores the callback.
     */
    public OverlapImgAdapter(Context context, int dpWidth, int dpHeight, int radius, int overlapWidth, CallBack listener) {
        this(context, dpWidth, dpHeight, radius, overlapWidth);
        this.listener = listener;
    }



    public static class ItemVH extends RecyclerView.ViewHolder {

        FrameLayout layout;
        ImageView avatarIv;
        TextView avatarTv;

        public ItemVH(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.overlap_img_fl);
            avatarIv = itemView.findViewById(R.id.overlap_img_item_iv);
            avatarTv = itemView.findViewById(R.id.overlap_img_item_tv);

        }
    }

    /**
     * Receives the adapter position of a tapped cell, the counter cell included.
     */
    public interface CallBack {
        void onItemClick(int position);
    }
}
