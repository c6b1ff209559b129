/*
 * Lists home-practice tasks as cards, each with a title, duration and session counts, a picture, a
 * target requirement, a deadline, a row of progress dots and a start button. Each
 * PracticeViewHolder builds its nested dot RecyclerView, with a ProgressDotAdapter and an
 * ItemWidthDecoration, once in its constructor, and onBindViewHolder only updates that adapter's
 * counts. TopSpaceDecoration records the width of the list it decorates into recyclerWidth, which
 * ItemWidthDecoration later uses to space the dots. The start button checks video permission and
 * then network, then requests the practice drill from NetworkApi and hands the results to
 * dispatcher objects bound to this adapter.
 */
package com.bravevik.app.ui.homework;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.HomePracticeListRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.FixedLayoutBindingAdapter;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import app.databinding.AbstractImageBinding;
import app.databinding.ImageRecyclerBindingBase;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch4.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class HomePracticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    public final LayoutInflater inflater;
    /**
     * Assigned by the caller; null shows no cards.
     */
    public ArrayList<HomePracticeListRsp.DataBean.HomePractice> homePractices;
    /**
     * Parses the server's end date; chineseDateFormat then renders it with year, month and day
     * unit characters. Both instances are shared by every bind.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Horizontal inset that is subtracted twice from recyclerWidth when sizing a dot row.
     */
    public final int edgePadding;

    /**
     * Zero until TopSpaceDecoration first reads its parent's width; ItemWidthDecoration reads it
     * afterwards.
     */
    public int recyclerWidth;

    public HomePracticeAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        edgePadding = DensityUtils.dpToPx(activity, 32.0f);
    }

    @Override
    public int getItemCount() {
        return homePractices == null ? 0 : homePractices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PracticeViewHolder holder = (PracticeViewHolder) viewHolder;
        HomePracticeListRsp.DataBean.HomePractice practice = homePractices.get(position);
        // Null entries are skipped.
        if (practice == null) {
            return;
        }
        ImageRecyclerBindingBase binding = (ImageRecyclerBindingBase) holder.getBinding();
        if (practice.getTitle() != null) {
            binding.titleText.setText(practice.getTitle());
        }
        // Duration 10 with 3 sessions gives "10分钟 | 3个环节". A duration of 0 is still shown, and
        // with no sessions the text ends in the separator, as in "10分钟 | ".
        String subTitle = "";
        if (practice.getMove_duration() >= 0) {
            subTitle += practice.getMove_duration() + "分钟 | ";
        }
        if (practice.getSession_count() > 0) {
            subTitle += "" + practice.getSession_count() + "个环节";
        }
        binding.subtitleText.setText(subTitle);

        if (practice.getPicture_url() != null) {
            GlideImageUtil.loadWithTransformNoResize(
                    binding.pictureImage,
                    practice.getPicture_url(),
                    DensityUtils.dpToPx(binding.pictureImage.getContext(), 5),
                    new CenterCrop());
        }
        String targetText;
        // A target score of 0 means the only requirement is to finish lower_limit practices.
        // Otherwise a score must be reached within lower_limit practices: a limit of 3 with a
        // score of 80 reads "在3次练习中达到80分".
        if (practice.getTarget_score() == 0) {
            targetText = "达标要求: 完成" + practice.getLower_limit() + "次练习";
        } else {
            targetText = "达标要求: 在" + practice.getLower_limit() + "次练习中达到" + practice.getTarget_score() + "分";
        }
        binding.targetText.setText(targetText);
        String endTime = "截止时间: ";
        Date date = null;
        String end_time = practice.getEnd_time();
        // A null or unparseable end date leaves date null, so only the label prefix is shown.
        try {
            date = end_time == null ? null : dateFormat.parse(end_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            endTime += chineseDateFormat.format(date);
        }
        binding.endTimeText.setText(endTime);

        // The adapter is set in the PracticeViewHolder constructor, and this block is the only
        // place the dot row gets new counts.
        if (binding.progressRecycler.getAdapter() != null) {
            ProgressDotAdapter adapter = (ProgressDotAdapter) binding.progressRecycler.getAdapter();
            int total = practice.getLower_limit();
            int completed = practice.getComplete_count();
            // Clamped so no more dots are filled than exist: lower_limit 5 with 7 completions
            // fills all 5.
            if (completed > total) {
                completed = total;
            }
            // Notifies only when the counts differ from those the dot row already holds, so
            // rebinding the same numbers does not redraw it.
            if (total != adapter.total || completed != adapter.completed) {
                adapter.total = total;
                adapter.completed = completed;
                adapter.notifyDataSetChanged();
            }
        }

        // Compares the unclamped count. Once it reaches lower_limit, the button shows the finished
        // text on a different background and stops taking clicks.
        if (practice.getComplete_count() >= practice.getLower_limit()) {
            binding.actionButton.setBackground(DrawableUtils.solidColor(0xFFD1D1D6));
            binding.actionButton.setText("已完成");
            binding.actionButton.setClickable(false);
        } else {
            binding.actionButton.setBackground(DrawableUtils.solidColor(0xFF3366FF));
            binding.actionButton.setText("开始练习");
            binding.actionButton.setClickable(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageRecyclerBindingBase binding = ImageRecyclerBindingBase.inflate(inflater, parent, false);
        return new PracticeViewHolder(binding);
    }

    /**
     * Shows one dot per required practice (total), with the first `completed` dots in one colour
     * and the rest in another. Both fields are set by HomePracticeAdapter.onBindViewHolder before
     * it notifies.
     */
    public static final class ProgressDotAdapter extends FixedLayoutBindingAdapter {
        public int total;
        public int completed;

        @Override
        public int getItemCount() {
            return total;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FixedLayoutViewHolder viewHolder = (FixedLayoutViewHolder) holder;
            AbstractImageBinding binding = (AbstractImageBinding) viewHolder.getBinding();
            if (position < completed) {
                binding.iconImage.setBackground(DrawableUtils.solidColor(0xFF34C759));
            } else {
                binding.iconImage.setBackground(DrawableUtils.solidColor(0xFFE5E5EA));
            }
        }
    }

    /**
     * Spaces or sizes the dots of one progress row. Both fields are computed on first use and then
     * kept, so availableWidth reflects recyclerWidth as it stood at that moment.
     */
    public final class ItemWidthDecoration extends RecyclerView.ItemDecoration {
        public int minItemWidth, availableWidth;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (availableWidth == 0) {
                availableWidth = recyclerWidth - edgePadding * 2;
            }
            if (minItemWidth == 0) {
                minItemWidth = DensityUtils.dpToPx(activity, 24.0f);
            }
            int totalCount = state.getItemCount();
            // Room for ten dots: space them evenly; otherwise share the width among the items.
            if (availableWidth > minItemWidth * 10) {
                // A single dot needs no gap.
                if (totalCount == 1) {
                    return;
                }
                // availableWidth 600px with minItemWidth 48px leaves 120px for nine gaps of 13px
                // each. Each gap sits to the right of every dot except the last.
                int gap = (availableWidth - minItemWidth * 10) / 9;
                if (parent.getChildLayoutPosition(view) < totalCount - 1) {
                    outRect.right = gap;
                }
            } else if (minItemWidth < 10 * minItemWidth) {
                // Each dot takes an equal share of the width: 400px over 8 dots makes each one
                // 50px wide.
                int width = availableWidth / totalCount;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Adds topOffset above every card. On its first call it also records the parent's width into
     * recyclerWidth for ItemWidthDecoration.
     */
    public final class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * -1 marks the offset as not yet computed; the 16dp value is filled in on first use.
         */
        public int topOffset = -1;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (recyclerWidth == 0) {
                recyclerWidth = parent.getWidth();
            }
            if (topOffset <= 0) {
                topOffset = DensityUtils.dpToPx(activity, 16.0f);
            }
            outRect.top = topOffset;
        }
    }

    /**
     * Built once per card view. The border background, click listener and dot row are set up here
     * rather than in onBindViewHolder, so binding never adds listeners or decorations again.
     */
    public final class PracticeViewHolder extends FixedLayoutBindingAdapter.FixedLayoutViewHolder<ImageRecyclerBindingBase> {

        public PracticeViewHolder(ImageRecyclerBindingBase binding) {
            super(binding);
            int strokeWidth = DensityUtils.dpToPx(activity, 0.5f);
            int radius = DensityUtils.dpToPx(activity, 16.0f);
            // Two layers: a white filled rounded rect under a 0.5dp stroked outline, both with a
            // 16dp radius.
            binding.dotBackground.setBackground(new LayerDrawable(new Drawable[]{
                    DrawableUtils.roundedRect(radius, Color.WHITE),
                    DrawableUtils.strokedRounded(strokeWidth, radius, 0xFFDCDDE0)
            }));
            binding.actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Video permission is checked first and shows its own dialog; network is
                    // checked next and shows a short toast. Either failure stops before any
                    // request is made.
                    if (!HwTaskUtils.isVideoAllowed(activity)) {
                        HwTaskUtils.showVideoNotOpenDialog(activity);
                        return;
                    }
                    // The position is read at click time and checked against the current list,
                    // since it can be -1, out of range or on a null entry.
                    int position = getLayoutPosition();
                    if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(activity)) {
                        activity.toastShort("无网络连接！");
                        return;
                    }
                    if (position >= 0 && position < homePractices.size() && homePractices.get(position) != null) {
                        String lectureId = homePractices.get(position).getHome_practice_id();
                        if (!TextUtils.isEmpty(lectureId)) {
                            // The subscription is passed to activity.addDisposable and observed on
                            // the main thread. Results go to a CallbackDispatcher carrying the
                            // lecture id, and errors go to a PlayerEventCallbackDispatcher.
                            activity.addDisposable(NetworkApi.getInstance()
                                    .getHomePracticeDrill(lectureId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new CallbackDispatcher(18, HomePracticeAdapter.this, lectureId),
                                            new PlayerEventCallbackDispatcher(HomePracticeAdapter.this, 25)));
                        }
                    }
                }
            });
            // Each card gets its own dot adapter and decoration, which onBindViewHolder reuses.
            binding.progressRecycler.setAdapter(new ProgressDotAdapter());
            binding.progressRecycler.addItemDecoration(new ItemWidthDecoration());
        }
    }
}
