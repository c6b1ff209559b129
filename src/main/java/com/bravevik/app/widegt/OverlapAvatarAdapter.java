/*
 * RecyclerView adapter that shows up to maxCount avatar images from a URL list and, when
 * totalCount is larger, one extra cell with a "+N" count. The constructor turns the dp size into
 * pixels, making the first cell 4 dp wider than the rest. resetData swaps in the list and the
 * counts, then rebinds everything. getItemCount and onBindViewHolder both read these same fields,
 * so they must be set together, as resetData does.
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

import java.util.List;
import java.util.Locale;

public class OverlapAvatarAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> completionUsers;
    private int maxCount = 5;
    private int firstItemWidth;
    private int totalCount;
    private int itemWith;

    public OverlapAvatarAdapter(Context context, int dpSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        firstItemWidth = DensityUtils.dpToPx(context, dpSize + 4);
        itemWith = DensityUtils.dpToPx(context, dpSize);
    }

    @Override
    public int getItemCount() {
        if (completionUsers == null || completionUsers.isEmpty()) return 0;
        // Example with maxCount 5: 5 URLs and totalCount 12 give 6 items, the last showing "+7"; 3
        // URLs and totalCount 12 give 3 items and no counter; 5 URLs and totalCount 5 give 5.
        return totalCount > maxCount && completionUsers.size() >= maxCount ? maxCount + 1 : completionUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (completionUsers == null || completionUsers.isEmpty()) return;
        ItemVH itemVH = (ItemVH) holder;
        if (position < maxCount) {
            itemVH.avatarIv.setVisibility(View.VISIBLE);
            itemVH.avatarTv.setVisibility(View.INVISIBLE);
            // Sizes and visibilities are reassigned on every bind because holders are recycled; a
            // holder last used at position 0 would otherwise keep the wider frame.
            ViewGroup.LayoutParams layoutParams = itemVH.layout.getLayoutParams();
            ViewGroup.LayoutParams avatarParams = itemVH.avatarIv.getLayoutParams();
            if (position == 0) {
                layoutParams.width = firstItemWidth;
                // Only the frame is widened at position 0; the avatar width and the frame height
                // stay at itemWith.
                avatarParams.width = layoutParams.height = itemWith;
            } else {
                layoutParams.width = layoutParams.height = avatarParams.width = itemWith;
            }
            itemVH.layout.setLayoutParams(layoutParams);
            itemVH.avatarIv.setLayoutParams(avatarParams);

            String url = completionUsers.get(position);
            if (!TextUtils.isEmpty(url)) {
                GlideImageUtil.loadCropped(itemWith, itemVH.avatarIv, url);
            } else {
                // Clearing the drawable stops a recycled holder from showing the previous user's
                // image.
                itemVH.avatarIv.setImageDrawable(null);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = itemVH.layout.getLayoutParams();
            layoutParams.width = layoutParams.height = itemWith;
            itemVH.layout.setLayoutParams(layoutParams);
            itemVH.avatarIv.setVisibility(View.INVISIBLE);

            itemVH.avatarTv.setVisibility(View.VISIBLE);
            // The counter shows how many users lie beyond the ones drawn, totalCount minus
            // maxCount.
            itemVH.avatarTv.setText(String.format(Locale.CHINA, "+%d", totalCount - maxCount));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(2131558883, parent, false);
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

    /**
     * Holds the frame, image and text views so binding does no view lookups.
     */
    public static class ItemVH extends RecyclerView.ViewHolder {

        FrameLayout layout;
        ImageView avatarIv;
        TextView avatarTv;

        public ItemVH(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.overlap_avatar_fl);
            avatarIv = itemView.findViewById(R.id.overlap_avatar_item_iv);
            avatarTv = itemView.findViewById(R.id.overlap_avatar_item_tv);

        }
    }
}
