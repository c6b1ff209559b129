/*
 * Drives the play page of one course plan: a list whose first row is a header for the plan and
 * whose other rows are drills, rests and summaries taken from drills. onBindViewHolder styles each
 * row by whether its drill is finished, whether it is the first unfinished one, and whether it
 * equals currentPosition. The current row also plays an animation; when that ends, the host is
 * told through onItemAnimFinished and currentPosition is set to -1. The shared animating flag
 * makes drill taps return early while such an animation, a press or a rest countdown runs.
 * ResetAnimatorListener, UnlockAnimatorListener and ShowOnStartListener each handle part of the
 * current drill's unlock animation. plan and drills must be filled, and currentPosition set,
 * before the list is notified.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.AnimatorFactory;
import app.dispatch.ActivityHost;
import app.dispatch.DrillStartAnimListener;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.PlanPlayRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.widget.BreakProgressBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 课程列表适配器
 */
public final class PlanPlayAdapter extends RecyclerView.Adapter
{

    /**
     * Supplies resources, colors and drawables while binding, and is handed to the unlock sound
     * player.
     */
    public final Activity activity;

    public final LayoutInflater inflater;

    /** 课程列表view，点击事件派发监听器 */
    public ActivityHost listener;

    public final Typeface font;

    /** 课程计划详情 */
    public PlanPlayRsp.DataBean plan;

    /** 课程列表 */
    public final ArrayList<BaseDrill> drills = new ArrayList<BaseDrill>(10);

    /** 解锁动画飞图标 */
    public final ImageView flyingIcon;

    /** 当前正在做的课程小节，或休息节 */
    public int currentPosition;

    /** 动画正在执行中禁用点击事件 */
    public boolean animating = false;

    // ============ 初始化 =============================

    public PlanPlayAdapter(Activity activity, ImageView flyingIcon, ActivityHost listener)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        // A null listener leaves the field null, and every callback checks for that. A non-null
        // one is cast to PlanPlayActivity in those callbacks, so it must be that activity.
        if (listener != null)
        {
            this.listener = listener;
        }

        this.flyingIcon = flyingIcon;
        // Loaded once from the app assets and applied only to the summary grade text.
        font = Typeface.createFromAsset(activity.getAssets(), "fonts/Nunito-Black.ttf");
    }

    // ====================================================

    public static final class PlanHeaderHolder extends BaseDrillViewHolder
    {

        /**
         * The header also reuses the base drill views for drills.get(0) through bindDrill. These
         * extra views show the plan's own name, description, time and type.
         */
        public final TextView titleView2;

        public final TextView descView;

        public final TextView timeView2;

        public final TextView typeView;

        public PlanHeaderHolder(View itemView)
        {
            super(itemView);

            titleView2 = (TextView) itemView.findViewById(R.id.plan_header_title);
            descView = (TextView) itemView.findViewById(R.id.plan_header_desc);
            timeView2 = (TextView) itemView.findViewById(R.id.plan_header_time);
            typeView = (TextView) itemView.findViewById(R.id.plan_header_type);
        }
    }

    /**
     * Summary row. Its progress bar fills when the summary is current, and gradeView shows
     * last_grade once the summary is finished.
     */
    public static final class SummaryViewHolder extends RecyclerView.ViewHolder
    {

        public final View root;

        public final TextView titleView;

        public final TextView gradeView;

        public final ProgressBar progressBar;

        public SummaryViewHolder(View itemView)
        {
            super(itemView);

            root = itemView.findViewById(R.id.plan_summary_root);
            titleView = (TextView) itemView.findViewById(R.id.plan_summary_title);
            gradeView = (TextView) itemView.findViewById(R.id.plan_summary_grade);
            progressBar = (ProgressBar) itemView.findViewById(R.id.plan_summary_progress);
        }
    }

    /**
     * Only this subclass has a progress bar. This is why bindDrill casts to it for every position
     * except 0, which holds the header.
     */
    public static final class DrillViewHolder extends BaseDrillViewHolder
    {

        public final ProgressBar progressBar;

        public DrillViewHolder(View itemView)
        {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.plan_drill_progress);
        }
    }

    /**
     * Both the header and the drill layouts must contain plan_drill_root with all of these
     * children inside it, because every lookup goes through root.
     */
    public static class BaseDrillViewHolder extends RecyclerView.ViewHolder
    {

        public final View root;

        public final TextView titleView;

        public final TextView videoLabel;

        public final TextView tagView;

        public final TextView timeView;

        public final ImageView doneIcon;

        public final ImageView lockIcon;

        public BaseDrillViewHolder(View itemView)
        {
            super(itemView);

            root = itemView.findViewById(R.id.plan_drill_root);
            titleView = (TextView) root.findViewById(R.id.plan_drill_title);
            videoLabel = (TextView) root.findViewById(R.id.plan_drill_video);
            tagView = (TextView) root.findViewById(R.id.plan_drill_tag);
            timeView = (TextView) root.findViewById(R.id.plan_drill_time);
            doneIcon = (ImageView) root.findViewById(R.id.plan_drill_done);
            lockIcon = (ImageView) root.findViewById(R.id.plan_drill_lock);
        }
    }

    /**
     * Rest row. progressBar fills briefly, then breakBar counts the rest down. doneIcon is a
     * TextView, shown once the timer starts.
     */
    public static final class BreakViewHolder extends RecyclerView.ViewHolder
    {

        public final View root;

        public final TextView titleView;

        public final BreakProgressBar breakBar;

        public final TextView durationView;

        public final TextView doneIcon;

        public final ProgressBar progressBar;

        public BreakViewHolder(View itemView)
        {
            super(itemView);

            root = itemView.findViewById(R.id.plan_rest_root);
            titleView = (TextView) itemView.findViewById(R.id.plan_rest_title);
            breakBar = (BreakProgressBar) itemView.findViewById(R.id.plan_rest_bar);
            durationView = (TextView) itemView.findViewById(R.id.plan_rest_duration);
            doneIcon = (TextView) itemView.findViewById(R.id.plan_rest_done);
            progressBar = (ProgressBar) itemView.findViewById(R.id.plan_rest_progress);
        }
    }

    // ====================================================

    @Override
    public int getItemCount()
    {
        // The count comes from the plan's own drill list, while rows read from drills. drills must
        // therefore hold at least that many entries, in the same order.
        if (plan != null && plan.getDrill_group() != null && plan.getDrill_group().getDrills() != null)
        {
            return plan.getDrill_group().getDrills().size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is always the header, whatever drill sits there. The other rows are
        // classified by name prefix: "summary_end" gives 3, "rest_1" gives 2, and anything else
        // gives 1. Names must be non-null.
        if (position == 0)
        {
            return 5; // 头部
        }
        else if (drills.get(position).name.startsWith("summary_"))
        {
            return 3; // 课程总结
        }
        else if (drills.get(position).name.startsWith("rest_"))
        {
            return 2; // 休息节
        }

        return 1; // 普通节
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        if (viewType == 5)
        {
            PlanHeaderHolder headerHolder = (PlanHeaderHolder) holder;

            if (!TextUtils.isEmpty(plan.getDrill_group().getDisplay_name()))
            {
                headerHolder.titleView2.setText(plan.getDrill_group().getDisplay_name());
            }

            if (!TextUtils.isEmpty(plan.getDrill_group().getType_desc()))
            {
                headerHolder.typeView.setText(plan.getDrill_group().getType_desc());
            }

            if (!TextUtils.isEmpty(plan.getDrill_group().getDesc()))
            {
                headerHolder.descView.setText(plan.getDrill_group().getDesc());
            }

            if (!TextUtils.isEmpty(plan.getDrill_group().getDesc_time()))
            {
                headerHolder.timeView2.setText(plan.getDrill_group().getDesc_time());
            }

            // Also binds drills.get(0) into the base drill views, so the first drill's title,
            // time, state and tap handling appear in the header.
            bindDrill(position, headerHolder);
        }
        else if (viewType == 3)
        {
            final BaseDrill drill = drills.get(position);
            SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;

            if (!TextUtils.isEmpty(drill.display_name))
            {
                summaryHolder.titleView.setText(drill.display_name);
            }

            // 课程总结节
            if (drill.finished == 1)
            {
                // 已完成
                summaryHolder.progressBar.setProgress(100);

                // A null last_grade hides the grade. Any non-null string, even an empty one, is
                // shown in the asset font.
                String grade = drill.last_grade;
                if (grade != null)
                {
                    // 显示结果
                    summaryHolder.gradeView.setText(grade);
                    summaryHolder.gradeView.setTypeface(font);
                    summaryHolder.gradeView.setVisibility(View.VISIBLE);
                }
                else
                {
                    summaryHolder.gradeView.setVisibility(View.GONE);
                }

                summaryHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
                summaryHolder.root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_play_footer_item));
                // For a finished summary that is current, the bar replays from 0 to 100 over 300
                // ms. Only when it ends is the host notified and currentPosition cleared, so a
                // later rebind draws the row statically.
                if (position == currentPosition)
                {
                    // 显示当前正在执行的课程总结节
                    ObjectAnimator anim = ObjectAnimator.ofInt(summaryHolder.progressBar, "progress", 0, 100);
                    anim.setDuration(300);
                    anim.start();
                    anim.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            if (listener != null)
                            {
                                ((PlanPlayActivity) listener).onItemAnimFinished(drill);
                            }

                            currentPosition = -1;
                        }
                    });
                }
            }
            else
            {
                // 未完成
                summaryHolder.gradeView.setVisibility(View.GONE);

                // An unfinished summary that is current still animates to full. It switches to the
                // finished colors and background only when that animation ends.
                if (position == currentPosition)
                {
                    // 如果当前课程节正在执行中，动画改为100%，结束后结束动画改变状态
                    ObjectAnimator anim = ObjectAnimator.ofInt(summaryHolder.progressBar, "progress", 0, 100);
                    anim.setDuration(300);
                    anim.start();
                    anim.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            if (listener != null)
                            {
                                ((PlanPlayActivity) listener).onItemAnimFinished(drill);
                            }

                            summaryHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
                            summaryHolder.root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_play_footer_item));
                            currentPosition = -1;
                        }
                    });
                }
                else
                {
                    // Idle summaries are reset explicitly, because the holder may have been
                    // recycled from a finished or animated row.
                    summaryHolder.progressBar.setProgress(0);
                    summaryHolder.titleView.setTextColor(activity.getResources().getColor(R.color.plan_rest_idle_text));
                    summaryHolder.root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_play_footer_item_lock));
                }
            }
        }
        else if (viewType == 2)
        {
            final BaseDrill drill = drills.get(position);
            BreakViewHolder breakHolder = (BreakViewHolder) holder;

            // A missing or non-positive rest length is replaced by 20 seconds on the drill itself,
            // so the label and the countdown both use it; for example, play_seconds 0 shows and
            // counts 20.
            if (drill.play_seconds <= 0)
            {
                drill.play_seconds = 20;
            }

            if (!TextUtils.isEmpty(drill.display_name))
            {
                breakHolder.titleView.setText(drill.display_name);
            }

            // 设置时长
            breakHolder.durationView.setText(activity.getString(R.string.plan_rest_seconds, drill.play_seconds));
            breakHolder.durationView.setVisibility(View.VISIBLE);

            if (drill.finished == 1)
            {
                // 已完成休息节
                breakHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
                // A finished rest that is not current shows a full bar with the timer hidden. The
                // current one restarts from an empty bar and runs the countdown again.
                if (position != currentPosition)
                {
                    breakHolder.doneIcon.setVisibility(View.GONE);
                    breakHolder.breakBar.setVisibility(View.GONE);
                    breakHolder.progressBar.setProgress(100);
                }
                else
                {
                    breakHolder.breakBar.setVisibility(View.VISIBLE);
                    breakHolder.progressBar.setProgress(0);
                    startBreakTimer(breakHolder, drill);
                }
            }
            else
            {
                // 未完成
                if (position == currentPosition)
                {
                    breakHolder.breakBar.setVisibility(View.VISIBLE);
                    breakHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
                    startBreakTimer(breakHolder, drill);
                }
                else
                {
                    // Resets every rest view, since a recycled holder may still show a running or
                    // finished timer.
                    breakHolder.progressBar.setProgress(0);
                    breakHolder.breakBar.setProgress(0);
                    breakHolder.breakBar.setVisibility(View.GONE);
                    breakHolder.doneIcon.setVisibility(View.GONE);
                    breakHolder.titleView.setTextColor(activity.getResources().getColor(R.color.plan_rest_idle_text));
                }
            }
        }
        else
        {
            // Type 1 rows land here and always get a DrillViewHolder, which bindDrill relies on
            // for positions other than 0.
            bindDrill(position, (BaseDrillViewHolder) holder);
        }
    }

    /**
     * Shared by the header and the plain drill rows. It fills the text, picks one of three looks
     * (finished, startable, not yet started), runs the unlock animation for the current row and
     * installs the tap handler. Position 0 gets the header holder, which has no progress bar, so
     * every bar access is skipped there.
     */
    public final void bindDrill(final int position, final BaseDrillViewHolder holder)
    {
        final BaseDrill drill = drills.get(position);

        if (!TextUtils.isEmpty(drill.display_name))
        {
            holder.titleView.setText(drill.display_name);
        }

        if (!TextUtils.isEmpty(drill.desc_time))
        {
            holder.timeView.setText(drill.desc_time);
        }

        // The video label appears only for drills whose name starts with "watch_video".
        if (drill.name.startsWith("watch_video"))
        {
            holder.videoLabel.setVisibility(View.VISIBLE);
            holder.videoLabel.setText("视频教学");
        }
        else
        {
            holder.videoLabel.setVisibility(View.GONE);
        }

        // 找到当前需要做的所有节中，第一个未完成的（即处于开始状态）
        int min = 0;
        // The search defaults to 0 when every drill is finished or the first one is unfinished.
        // For example, finished flags 1,1,0,0 give min 2, so row 2 looks startable and row 3 looks
        // idle.
        for (int i = 0; i < drills.size(); ++i)
        {
            if (drills.get(i).finished != 1)
            {
                min = i;
                break;
            }
        }

        // Only a finished value of exactly 1 counts as done; any other value is treated as
        // unfinished.
        if (drill.finished == 1)
        {
            // 已完成
            holder.tagView.setVisibility(View.GONE);
            holder.doneIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.plan_drill_done_text));
            holder.root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_radius_16));

            if (position != 0)
            {
                ((DrillViewHolder) holder).progressBar.setProgress(100);
            }
        }
        else
        {
            holder.tagView.setVisibility(View.GONE);
            final ImageView done = holder.doneIcon;
            final View root = holder.root;
            final ImageView lock = holder.lockIcon;

            // A row looks startable when it is the first unfinished one or the current one, so two
            // rows can share this look if currentPosition points past min.
            if (position == min || position == currentPosition)
            {
                // 开始
                holder.titleView.setTextColor(Color.parseColor("black"));
                root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_play_item_lock));
                lock.setVisibility(View.VISIBLE);
                done.setVisibility(View.GONE);

                if (position != 0)
                {
                    ((DrillViewHolder) holder).progressBar.setProgress(100);
                }
            }
            else
            {
                // 未开始
                lock.setVisibility(View.GONE);
                done.setVisibility(View.GONE);
                holder.titleView.setTextColor(activity.getResources().getColor(R.color.plan_drill_idle_text));
                root.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_play_item_lock));

                if (position != 0)
                {
                    ((DrillViewHolder) holder).progressBar.setProgress(0);
                }
            }
        }

        // The full unlock sequence runs only for the current row, and only when that row is a
        // plain drill, never for the header.
        if (position == currentPosition && holder instanceof DrillViewHolder)
        {
            // 当前课程节
            DrillViewHolder drillViewHolder = (DrillViewHolder) holder;

            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(drillViewHolder.progressBar, "progress", 0, 100);
            progressAnimator.setDuration(300);
            holder.tagView.setVisibility(View.GONE);

            // The flying icon is one view shared by all rows, so overlapping unlocks would drive
            // the same view. ResetAnimatorListener restores it afterwards.
            final ImageView target = flyingIcon;

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1, 5);
            scaleXAnimator.setDuration(800);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1, 5);
            scaleYAnimator.setDuration(800);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
            alphaAnimator.setDuration(500);

            // The icon stays hidden between unlocks; ShowOnStartListener makes it visible as the
            // scaling begins.
            scaleXAnimator.addListener(new ShowOnStartListener(target));

            // The background is mutated before its color is animated, so the change stays on this
            // row's drawable and not on the drawable's shared state. The cast requires the
            // backgrounds set above to be GradientDrawables.
            ObjectAnimator bgColorAnimator = ObjectAnimator.ofInt((GradientDrawable) holder.root.getBackground().mutate(),
                    "color", Color.parseColor("#FFF3F3F5"), Color.parseColor("white"));
            bgColorAnimator.setEvaluator(new ArgbEvaluator());
            bgColorAnimator.setDuration(300);

            // The title animates from translucent black to black over 300 ms while the background
            // moves to white.
            int[] values = new int[] {Color.parseColor("#66000000"), Color.parseColor("black")};
            ObjectAnimator textColorAnimator = ObjectAnimator.ofInt(drillViewHolder.titleView, "textColor", values);

            textColorAnimator.setEvaluator(new ArgbEvaluator());
            textColorAnimator.setDuration(300);

            // UnlockAnimatorListener plays the unlock sound as the color change starts. When it
            // ends, the listener shows the lock icon again if the drill is still unfinished.
            bgColorAnimator.addListener(new UnlockAnimatorListener(this, drill, holder));

            AnimatorSet set = new AnimatorSet();
            // With Builder.after(delay), the progress fill and the icon growth start after 300 ms,
            // the color changes also start at 300 ms, and the fade starts at 600 ms. The 800 ms
            // scale and the 500 ms fade then both end at 1100 ms, which is when the set ends.
            set.play(progressAnimator).after(0L).with(scaleXAnimator).with(scaleYAnimator).after(300);
            set.play(bgColorAnimator).with(textColorAnimator).after(300);
            set.play(alphaAnimator).after(300 * 2);
            set.start();
            // When the set ends, ResetAnimatorListener clears animating, hides and resets the
            // icon, and notifies the host.
            set.addListener(new ResetAnimatorListener(this, target, drill));
        }

        holder.root.setOnClickListener(new DebouncedClickListener()
        {

            @Override
            public void onNoDoubleClick(View v)
            {
                // Taps are ignored while an unlock, a rest countdown or an earlier press animation
                // has animating set.
                if (animating)
                {
                    return;
                }

                // 点击的节不是第一节且未完成时，只有第一个未完成的节可以点击
                if (position != 0 && drill.finished != 1)
                {
                    // Position 0 and finished drills can always be tapped; otherwise only the
                    // first unfinished drill responds. That drill is found again at tap time,
                    // since finished flags may have changed since binding. With flags 1,0,0,
                    // position 1 responds and position 2 does nothing.
                    int min = 0;
                    for (int i = 0; i < drills.size(); ++i)
                    {
                        if (drills.get(i).finished != 1)
                        {
                            min = i;
                            break;
                        }
                    }

                    if (position != min)
                    {
                        return;
                    }
                }

                // animating is set before the press animation starts, so any further tap is
                // dropped. DrillStartAnimListener receives the adapter and the drill for when the
                // animation ends.
                animating = true;
                View root = holder.root;
                // The row shrinks to 95% and back over 300 ms as press feedback.
                ObjectAnimator x = ObjectAnimator.ofFloat(root, "scaleX", 1, 0.95f, 1);
                x.setDuration(300);

                ObjectAnimator y = ObjectAnimator.ofFloat(root, "scaleY", 1, 0.95f, 1);
                AnimatorSet set = AnimatorFactory.createSet(y, 300);
                set.playTogether(x, y);
                set.start();
                set.addListener(new DrillStartAnimListener(PlanPlayAdapter.this, drill));
            }
        });
    }

    /**
     * Works in two stages. First the row's progress bar fills over 300 ms with the done label
     * shown; then breakBar counts down drill.play_seconds. animating stays true for the whole
     * countdown, so drill taps are ignored. When the bar reports 0, the host is notified, taps are
     * allowed again, and currentPosition is cleared so a rebind does not restart the timer.
     */
    public final void startBreakTimer(final BreakViewHolder holder, final BaseDrill drill)
    {
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(holder.progressBar, "progress", 0, 100);
        progressAnim.setDuration(300);
        progressAnim.start();
        holder.doneIcon.setVisibility(View.VISIBLE);
        progressAnim.addListener(new AnimatorListenerAdapter()
        {

            @Override
            public void onAnimationEnd(Animator animation)
            {
                animating = true;
                holder.breakBar.start(drill.play_seconds, new BreakProgressBar.ProgressListener()
                {
                    @Override
                    public void onProgressUpdate(int progress)
                    {
                        // The bar reports whole seconds left; 0 comes once, when the countdown ends.
                        if (progress != 0)
                        {
                            return;
                        }
                        if (listener != null)
                        {
                            ((PlanPlayActivity) listener).onItemAnimFinished(drill);
                        }

                        animating = false;
                        currentPosition = -1;
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        // Type numbers must match getItemViewType: 5 is the header, 3 a summary, 2 a rest, and
        // anything else a plain drill.
        if (viewType == 5)
        {
            // 头部
            view = inflater.inflate(R.layout.item_plan_play_header, parent, false);
            return new PlanHeaderHolder(view);
        }
        else if (viewType == 3)
        {
            // 课程总结节
            view = inflater.inflate(R.layout.item_plan_play_summary, parent, false);
            return new SummaryViewHolder(view);
        }
        else if (viewType == 2)
        {
            // 休息节
            view = inflater.inflate(R.layout.item_plan_play_rest, parent, false);
            return new BreakViewHolder(view);
        }

        view = inflater.inflate(R.layout.item_plan_play_drill, parent, false);
        return new DrillViewHolder(view);
    }

    /**
     * 获取和drill相等的节下标
     * 
     * @param drill 课程节对象
     * @return 索引值
     */
    public final int indexOfDrill(BaseDrill drill)
    {
        // Matches on training_id rather than on object identity and returns the first match, or -1
        // if none match. The drill passed in must have a non-null training_id.
        for (int i = 0; i < drills.size(); ++i)
        {
            BaseDrill b = drills.get(i);
            if (drill.training_id.equals(b.training_id))
            {
                return i;
            }
        }

        return -1;
    }

}
