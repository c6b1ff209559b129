/*
 * Lists the users who completed a homework, one row each with avatar, nickname, grade and
 * completion time. The caller assigns completions directly and notifies the adapter.
 * getItemViewType returns 2 for every position when the list is non-empty. onCreateViewHolder maps
 * 2 to a completion row and any other type to a tip row. onBindViewHolder turns the server
 * timestamp into a day and 12-hour time label before showing it.
 */
package com.bravevik.app.ui.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.HwFinishListRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.GlideImageUtil;

import java.util.List;
import java.util.Locale;

public final class FinishListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Assigned by the caller; null counts as zero items.
     */
    public List<HwFinishListRsp.DataBean.CompletionBean> completions;

    public FinishListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return completions == null ? 0 : completions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has data, not on the position.
        if (completions != null && !completions.isEmpty()) {
            return 2;
        }
        // Falls back to RecyclerView's default type 0, which onCreateViewHolder turns into the tip
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            FinishCompletionViewHolder viewHolder = (FinishCompletionViewHolder) holder;
            HwFinishListRsp.DataBean.CompletionBean completion = completions.get(position);
            // The image load is skipped when the avatar URL is empty.
            if (!TextUtils.isEmpty(completion.getAvatar())) {
                GlideImageUtil.loadRoundedUrl(viewHolder.avatarView, completion.getAvatar());
            }
            viewHolder.nameView.setText(completion.getNick_name());
            // The grade is shown after a fixed label prefix.
            String score = String.format(Locale.CHINA, "评价：%s", completion.getHomework_grade());
            viewHolder.gradeView.setText(score);
            // The server time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and rendered again
            // as month, day and 24-hour HH:mm, separated by one space.
            long timestamp = DateUtil.parseTime(completion.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
            String formattedTime = DateUtil.format2(timestamp, "MM月dd日 HH:mm");
            // For today, the month-day part is dropped and the time becomes 12-hour with a morning
            // or afternoon prefix. "14:05" gives "下午 2:05", "12:30" stays "下午 12:30", and "09:30"
            // gives "上午 09:30", keeping its leading zero.
            if (DateUtil.isSameDay(timestamp, System.currentTimeMillis())) {
                String[] parts = formattedTime.split(" ");
                // If the string does not split into exactly a day part and an HH:mm part, it is
                // shown unchanged.
                if (parts.length == 2) {
                    String[] timeParts = parts[1].split(":");
                    if (timeParts.length == 2) {
                        int hour = Integer.parseInt(timeParts[0]);
                        String newFormattedTime;
                        if (hour >= 12) {
                            newFormattedTime = "下午 " + (hour == 12 ? 12 : hour - 12) + ":" + timeParts[1];
                        } else {
                            newFormattedTime = "上午 " + parts[1];
                        }
                        formattedTime = newFormattedTime;
                    }
                }
            } else if (formattedTime != null) {
                // Other days keep the month-day part and append the same 12-hour conversion, such
                // as the day followed by " 下午 2:05". Without an HH:mm part, only the day part is
                // shown.
                String[] parts = formattedTime.split(" ");
                if (parts.length == 2) {
                    formattedTime = parts[0];
                    String[] timeParts = parts[1].split(":");
                    if (timeParts.length == 2) {
                        int hour = Integer.parseInt(timeParts[0]);
                        if (hour >= 12) {
                            formattedTime += " 下午 " + (hour == 12 ? 12 : hour - 12) + ":" + timeParts[1];
                        } else {
                            formattedTime += " 上午 " + parts[1];
                        }
                    }
                } else {
                    formattedTime = parts[0];
                }
            } else {
                // A null formatted string falls back to the raw millisecond value as text.
                formattedTime = String.valueOf(timestamp);
            }
            viewHolder.timeView.setText(formattedTime);
        } else if (viewType == 3) {
            FinishTipViewHolder viewHolder = (FinishTipViewHolder) holder;
            // Fixed notice text for the tip row.
            viewHolder.tipView.setText("仅显示最近7天的作业完成情况");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_homework_finish_item, parent, false);
            return new FinishCompletionViewHolder(view);
        }
        // Every type other than 2 inflates the tip row.
        View view = inflater.inflate(R.layout.layout_class_homework_tip, parent, false);
        return new FinishTipViewHolder(view);
    }

    /**
     * Holds the avatar, name, time and grade views of one completion row, found once when the row
     * is created.
     */
    public static final class FinishCompletionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView, timeView, gradeView;

        public FinishCompletionViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.finish_item_avatar);
            nameView = itemView.findViewById(R.id.finish_item_name);
            timeView = itemView.findViewById(R.id.finish_item_time);
            gradeView = itemView.findViewById(R.id.finish_item_grade);
        }
    }

    /**
     * Holds the single text view of the tip row.
     */
    public static final class FinishTipViewHolder extends RecyclerView.ViewHolder {
        public final TextView tipView;

        public FinishTipViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.finish_tip_text);
        }
    }
}
