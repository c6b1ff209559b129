/*
 * Shows a compact row of user avatars in a RecyclerView, capped at maxVisibleCount pictures plus
 * one trailing "+N" badge when totalCount goes past that cap. The caller assigns users and
 * totalCount directly and then notifies the adapter. getItemCount decides whether the badge slot
 * exists, and onBindViewHolder picks avatar or badge by comparing the position with
 * maxVisibleCount. Every row comes from the same layout, which holds both an ImageView and a
 * TextView, and binding switches which of the two is visible.
 */
package com.bravevik.app.ui.homework;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.CompleteUserBean;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;

import java.util.List;
import java.util.Locale;

public final class AvatarStackAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Assigned by the caller together with totalCount; null or empty yields no items at all.
     */
    public List<CompleteUserBean> users;
    /**
     * Number of users behind the row, which may be larger than users.size(); it is used only to
     * decide on the badge and to compute its number.
     */
    public int totalCount;
    public final int maxVisibleCount;
    public final int firstItemSize, itemSize;

    public AvatarStackAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        maxVisibleCount = 5;
        firstItemSize = DensityUtils.dpToPx(context, 32.0f);
        itemSize = DensityUtils.dpToPx(context, 28.0f);
    }

    @Override
    public int getItemCount() {
        // An absent or empty list shows nothing, even when totalCount is positive.
        if (users == null || users.isEmpty()) {
            return 0;
        } else if (totalCount > maxVisibleCount && users.size() >= maxVisibleCount) {
            // With the cap of 5, totalCount 8 and 6 loaded users give 6 items: five avatars plus
            // the badge. totalCount 4 with 4 users gives 4 items and no badge.
            return maxVisibleCount + 1;
        } else {
            return users.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns without touching the holder when there is no data, so users.get below never runs
        // on an empty list.
        if (users == null || users.isEmpty()) {
            return;
        }
        LogUtils.info("Practice", "onBindViewHolder position: " + position
                + " maxCount: " + maxVisibleCount
                + " size: " + users.size()
                + " total: " + getItemCount());
        AvatarStackViewHolder viewHolder = (AvatarStackViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.container.getLayoutParams();
        // The first slot is firstItemSize wide but itemSize tall, and the others are square. The
        // params are rewritten on every bind because holders are recycled across positions.
        if (position == 0) {
            layoutParams.width = firstItemSize;
            layoutParams.height = itemSize;
        } else {
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
        }
        viewHolder.container.setLayoutParams(layoutParams);
        ImageView avatarView = viewHolder.avatarView;
        TextView countView = viewHolder.countView;
        // Positions below the cap show an avatar; later positions show the count badge.
        if (position < maxVisibleCount) {
            avatarView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden child's space in the frame.
            countView.setVisibility(View.INVISIBLE);
            CompleteUserBean user = users.get(position);
            if (maxVisibleCount == 3) {
                ViewGroup.LayoutParams params = avatarView.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                avatarView.setLayoutParams(params);
            }
            // Without a URL, the recycled view's previous image is cleared.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                GlideImageUtil.loadRoundedUrl(avatarView, user.getAvatar());
            } else {
                // A load still running for the earlier user would otherwise land after this.
                com.bumptech.glide.Glide.with(avatarView).clear(avatarView);
                avatarView.setImageDrawable(null);
            }
        } else {
            if (maxVisibleCount == 3) {
                ViewGroup.LayoutParams params = countView.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                countView.setLayoutParams(params);
                countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            avatarView.setVisibility(View.INVISIBLE);
            countView.setVisibility(View.VISIBLE);
            // The badge counts the users not shown as avatars: totalCount 8 with a cap of 5 reads
            // "+3".
            String countText = String.format(Locale.CHINA, "+%d", totalCount - maxVisibleCount);
            countView.setText(countText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView
        // requires.
        View view = inflater.inflate(R.layout.item_practice_avatar, parent, false);
        return new AvatarStackViewHolder(view);
    }

    /**
     * Holds the frame, avatar and badge views found once in item_practice_avatar, so binding does
     * not search the view tree again.
     */
    public static final class AvatarStackViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;
        public final ImageView avatarView;
        public final TextView countView;

        public AvatarStackViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.practice_avatar_fl);
            avatarView = itemView.findViewById(R.id.practice_avatar_iv);
            countView = itemView.findViewById(R.id.practice_avatar_tv);
        }
    }
}
