/*
 * Feeds a RecyclerView with a course's drill list. Row 0 is a header showing course totals, and
 * every other row is a summary, rest or ordinary drill row, chosen by the prefix of the drill's
 * name. Binding reads the drills field, while getItemCount reads courseData.drills, so the two
 * lists must be filled to the same length. The row at nextDrillIndex plays an advance animation (a
 * progress fill with the completion icon, or a rest countdown) and then calls the listener's
 * onItemAnimFinished. Pressing a row plays a shrink-and-return animation and then calls
 * onItemClickAnimDone. The shared isAnimating flag is raised by several of these animations, and
 * presses are ignored while it is set.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.AnimatorFactory;
import androidx.core.content.ContextCompat;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.bravevik.app.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class CourseDrillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Typeface blackTypeface;
    /**
     * Single completion icon outside the list, shared by every row's advance animation; that
     * animation scales and fades it, then HideAndAdvanceListener hides it again.
     */
    public final ImageView completeIcon;
    /**
     * Drills in row order, with index 0 backing the header. The adapter only reads this list,
     * except that rest rows overwrite a non-positive play_seconds.
     */
    public final ArrayList<BaseDrill> drills = new ArrayList<>(10);
    public final Activity activity;
    /**
     * Row that should play its advance animation on its next bind; every bind path compares its
     * position against it. A finished summary row sets it to -1 after animating, so rebinding that
     * row doesn't replay the animation.
     */
    public int nextDrillIndex;
    /**
     * Shared guard read by the drill rows' press handler. It is set while a press animation or a
     * rest countdown runs (and by HideAndAdvanceListener) and cleared when they end.
     */
    public boolean isAnimating = false;
    /**
     * Stays null if the constructor receives null; every call site checks for null before casting
     * it to CoursePlayActivity.
     */
    public DrillActionListener listener;
    /**
     * Header data; getItemCount returns 0 while it or its drills list is null, so no bind runs
     * until it is set.
     */
    public CoursePlayingRsp.Data courseData;

    /**
     * Receives the end of the two kinds of row animation; both callbacks pass the drill of the row
     * involved.
     */
    public interface DrillActionListener {
        /** A drill or summary row's press animation has ended. */
        void onItemClickAnimDone(BaseDrill drill);

        /** The advance animation of the row at nextDrillIndex has ended. */
        void onItemAnimFinished(BaseDrill drill);
    }

    /**
     * Keeps the activity for resources, strings and sounds, and loads the black typeface for grade
     * text from the app's assets once per adapter.
     */
    public CourseDrillAdapter(Activity activity, DrillActionListener listener, ImageView completeIcon) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        if (listener != null) {
            this.listener = listener;
        }
        this.completeIcon = completeIcon;
        final AssetManager assets = activity.getAssets();
        blackTypeface = Typeface.createFromAsset(assets, "fonts/Nunito-Black.ttf");
    }

    /**
     * Runs in two stages. First the background bar fills from 0 to 100 over 300 ms with the hint
     * shown. Then the BreakProgressBar counts down drill.play_seconds with isAnimating held true,
     * and when it reports 0 the flag drops and onItemAnimFinished receives the rest drill.
     * Example: play_seconds 20 gives about 20.3 s from bind to callback.
     */
    public final void startRestProgress(RestViewHolder holder, BaseDrill drill) {
        ObjectAnimator current = ObjectAnimator.ofInt(holder.progressBar, "progress", 0, 100);
        current.setDuration(300);
        current.start();
        holder.hintView.setVisibility(View.VISIBLE);
        current.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set only when the fill ends, so row presses during the first 300 ms are not yet
                // blocked.
                isAnimating = true;
                holder.breakProgress.start(drill.play_seconds, new BreakProgressBar.ProgressListener() {
                    @Override
                    public void onProgressUpdate(int progress) {
                        // The bar reports whole seconds left; 0 comes once, when the countdown ends.
                        if (progress != 0) {
                            return;
                        }
                        isAnimating = false;
                        if (listener != null) {
                            ((CoursePlayActivity) listener).onItemAnimFinished(drill);
                        }
                    }
                });
            }
        });
    }

    /**
     * Linear search that returns the first row whose training_id equals the target's, or -1 when
     * none does. The target's training_id must be non-null because equals is called on it; a null
     * id in the list simply fails to match.
     */
    public final int findDrillIndex(BaseDrill targetDrill) {
        for (int i = 0; i < drills.size(); i++) {
            BaseDrill drill = drills.get(i);
            if (targetDrill.training_id.equals(drill.training_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position 0 is always the header (5), whatever its drill's name. Otherwise the name prefix
     * picks summary (3), rest (2) or ordinary drill (1), so names past row 0 must be non-null.
     * onCreateViewHolder maps the same numbers to layouts, so the two methods must change
     * together.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 5;
        } else if (drills.get(position).name.startsWith("summary_")) {
            return 3;
        } else if (drills.get(position).name.startsWith("rest_")) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Dispatches on the view type. The header fills in course totals and then reuses
     * bindDrillHolder for its own drill; ordinary rows go straight to bindDrillHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        LogUtils.error("Course",
                "onBindViewHolder position: " + position + " nextDrill: " + nextDrillIndex);
        final int viewType = getItemViewType(position);
        if (viewType == 5) {
            HeaderViewHolder viewHolder2 = (HeaderViewHolder) baseHolder;
            // An empty title leaves the old text in place, but empty time and calories are hidden
            // so the header never shows stale totals.
            if (!TextUtils.isEmpty(courseData.display_name)) {
                viewHolder2.titleText5.setText(courseData.display_name);
            }
            if (!TextUtils.isEmpty(courseData.desc_time)) {
                viewHolder2.timeText2.setText(courseData.desc_time);
                viewHolder2.timeText2.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.timeText2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(courseData.kilocalories)) {
                viewHolder2.caloriesText.setText(courseData.kilocalories);
                viewHolder2.caloriesText.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.caloriesText.setVisibility(View.GONE);
            }
            // HeaderViewHolder is a DrillViewHolder but not a ProgressViewHolder. bindDrillHolder
            // skips its progress-bar casts at position 0, and its instanceof check skips the
            // advance animation for the header.
            bindDrillHolder(position, (DrillViewHolder) baseHolder);
        } else if (viewType == 3) {
            BaseDrill drill = drills.get(position);
            SummaryViewHolder holder = (SummaryViewHolder) baseHolder;
            holder.titleText.setText(drill.display_name);

            // A finished summary gets a full bar and a black title. The grade is shown, and the
            // row made clickable, only when last_grade is non-null; otherwise the click listener
            // of a recycled row is cleared.
            if (drill.finished == 1) {
                holder.progressBar.setProgress(100);
                if (drill.last_grade != null) {
                    holder.gradeText.setText(drill.last_grade);
                    holder.gradeText.setTypeface(blackTypeface);
                    holder.gradeText.setVisibility(View.VISIBLE);
                    holder.gradeLabel.setVisibility(View.VISIBLE);
                    holder.container.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (listener != null) {
                                ((CoursePlayActivity) listener).onItemClickAnimDone(drill);
                            }
                        }
                    });
                } else {
                    holder.gradeText.setVisibility(View.GONE);
                    holder.gradeLabel.setVisibility(View.GONE);
                    holder.container.setOnClickListener(null);
                }
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_000000));

                // Replays the fill from 0 for the row just advanced to, then reports the drill and
                // clears nextDrillIndex, so later rebinds show a static full bar.
                if (position == nextDrillIndex) {
                    ObjectAnimator current = ObjectAnimator.ofInt(holder.progressBar, "progress", 0, 100);
                    current.setDuration(300);
                    current.start();
                    current.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (listener != null) {
                                ((CoursePlayActivity) listener).onItemAnimFinished(drill);
                            }
                            nextDrillIndex = -1;
                        }
                    });
                }
            } else {
                // An unfinished summary at nextDrillIndex fills, reports and then darkens its
                // title; other unfinished summaries stay empty and greyed. Unfinished summaries
                // never accept clicks.
                if (position == nextDrillIndex) {
                    ObjectAnimator current = ObjectAnimator.ofInt(holder.progressBar, "progress", 0, 100);
                    current.setDuration(300);
                    current.start();
                    current.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (listener != null) {
                                ((CoursePlayActivity) listener).onItemAnimFinished(drill);
                            }
                            holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_000000));
                        }
                    });
                } else {
                    holder.progressBar.setProgress(0);
                    holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_666666));
                }
                holder.container.setOnClickListener(null);
                holder.gradeText.setVisibility(View.GONE);
                holder.gradeLabel.setVisibility(View.GONE);
            }
        } else if (viewType == 2) {
            BaseDrill drill = drills.get(position);
            RestViewHolder holder = (RestViewHolder) baseHolder;
            LogUtils.error("Course",
                    "onBindDrillHolder Rest --> position : " + position + " finished: " + drill.finished);
            // A non-positive duration is written back to the drill as 20 s, so the label and the
            // countdown in startRestProgress both use it. Example: play_seconds 0 shows, and
            // counts down, 20.
            if (drill.play_seconds <= 0) {
                drill.play_seconds = 20;
            }
            holder.restText.setText(activity.getString(R.string.rest_time_fmt, drill.play_seconds));
            holder.restText.setVisibility(View.VISIBLE);
            // Every branch sets visibility and progress explicitly, because rest holders are
            // recycled between rows in different states.
            if (drill.finished == 1) {
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_000000));
                // A finished rest at nextDrillIndex resets its bar and runs the fill and countdown
                // again; otherwise it shows a full bar with the countdown hidden.
                if (position == nextDrillIndex) {
                    holder.breakProgress.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(0);
                    startRestProgress(holder, drill);
                } else {
                    holder.hintView.setVisibility(View.GONE);
                    holder.breakProgress.setVisibility(View.GONE);
                    holder.progressBar.setProgress(100);
                }
            } else {
                // An unfinished rest at nextDrillIndex starts the countdown; any other is reset to
                // empty with the countdown and hint hidden and the title greyed.
                if (position == nextDrillIndex) {
                    holder.breakProgress.setVisibility(View.VISIBLE);
                    holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_000000));
                    startRestProgress(holder, drill);
                } else {
                    holder.progressBar.setProgress(0);
                    holder.breakProgress.setProgress(0);
                    holder.breakProgress.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_666666));
                }
            }
        } else {
            bindDrillHolder(position, (DrillViewHolder) baseHolder);
        }
    }

    /**
     * Styles an ordinary or header drill row from its finished flag and its place relative to the
     * first unfinished drill and nextDrillIndex. It also starts the advance animation for the
     * nextDrillIndex row and installs the press handler. Title and time are only overwritten when
     * non-empty.
     */
    public final void bindDrillHolder(int position, DrillViewHolder holder) {
        LogUtils.error("Course",
                "onBindDrillHolder --> position: " + position + " nextDrill: " + nextDrillIndex);
        BaseDrill drill = drills.get(position);
        if (!TextUtils.isEmpty(drill.display_name)) {
            holder.titleText.setText(drill.display_name);
        }
        if (!TextUtils.isEmpty(drill.desc_time)) {
            holder.timeText.setText(drill.desc_time);
        }
        // Index of the first unfinished drill, or 0 when all are finished
        int firstUnFinishedIndex = 0;
        // Example: finished flags 1,1,0,0 give index 2. If all flags are 1 the value stays 0, the
        // header, so no later row is styled as the first unfinished one unless it is
        // nextDrillIndex.
        for (int i = 0; i < drills.size(); i++) {
            if (drills.get(i).finished != 1) {
                firstUnFinishedIndex = i;
                break;
            }
        }
        if (drill.finished == 1) {
            // A finished video drill shows its desc and the lock icon in place of a grade.
            if (drill.name.startsWith("watch_video")) {
                holder.lastGradeText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(drill.desc);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
                holder.lastGradeText.setVisibility(View.VISIBLE);
                holder.lastGradeText.setText(drill.last_grade);
                holder.lastGradeText.setTypeface(blackTypeface);
                // Grades containing Chinese characters use a smaller text size
                float size = !TextUtils.isEmpty(drill.last_grade) && Pattern.compile("[\u4e00-\u9fa5]").matcher(drill.last_grade).find() ? 28 : 52;
                // Example: a grade of plain Latin letters, such as A, is drawn at 52 sp; any grade
                // with a matched character drops to 28 sp.
                holder.lastGradeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_FF78D77B));
            holder.container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_drill_item_white_image));
            // Position 0 holds a HeaderViewHolder, which has no progress bar, so the cast is only
            // made for later rows.
            if (position != 0) {
                ((ProgressViewHolder) holder).progressBar.setProgress(100);
            }
        } else {
            if (position != 0) {
                ((ProgressViewHolder) holder).progressBar.setProgress(0);
            }
            holder.lastGradeText.setVisibility(View.GONE);
            View container = holder.container;
            final ImageView lockIcon = holder.lockIcon;
            final ImageView playIcon = holder.playIcon;
            // The next playable row is the first unfinished one, or the row being advanced to. It
            // gets a black title and the play icon, and a video drill also shows its desc.
            if (position == firstUnFinishedIndex || position == nextDrillIndex) {
                {
                    holder.titleText.setTextColor(Color.BLACK);
                    container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_drill_item_gray));
                    if (drill.name.startsWith("watch_video")) {
                        playIcon.setVisibility(View.VISIBLE);
                        lockIcon.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(drill.desc);
                    } else {
                        playIcon.setVisibility(View.VISIBLE);
                        lockIcon.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Other unfinished rows show no icons and a greyed title.
                playIcon.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                int textColor = activity.getResources().getColor(R.color.c_cccccc);
                holder.titleText.setTextColor(textColor);
                container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_drill_item_gray));
            }
        }
        // The advance animation runs only for ProgressViewHolder rows, so header rows skip it.
        if (position == nextDrillIndex) {
            boolean isInstance = holder instanceof ProgressViewHolder;
            LogUtils.error("Course", "animStartNextItem isInstance: " + isInstance);
            if (isInstance) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(((ProgressViewHolder) holder).progressBar, "progress", 0, 100);
                objectAnimator.setDuration(300);
                holder.lastGradeText.setVisibility(View.GONE);
                ImageView finishIcon = completeIcon;
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(finishIcon, "scaleX", 1, 5);
                objectAnimator1.setDuration(800);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(finishIcon, "scaleY", 1, 5);
                objectAnimator2.setDuration(800);
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(finishIcon, "alpha", 1, 0);
                objectAnimator3.setDuration(500);
                // The icon is hidden between runs and becomes visible only when its scale-up
                // starts.
                objectAnimator1.addListener(new ShowViewOnStartListener(finishIcon));
                // The background set just above must be a GradientDrawable for this cast. mutate
                // gives this row its own drawable state, so animating its colour doesn't recolour
                // other views that use the same resource.
                GradientDrawable d = (GradientDrawable) (holder.container.getBackground().mutate());
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofInt(d, "color", Color.parseColor("#FFF3F3F5"), Color.WHITE);
                objectAnimator4.setEvaluator(new ArgbEvaluator());
                objectAnimator4.setDuration(300);
                ObjectAnimator objectAnimator5 = ObjectAnimator.ofInt(
                        holder.titleText, "textColor", Color.parseColor("#66000000"), Color.BLACK);
                objectAnimator5.setEvaluator(new ArgbEvaluator());
                objectAnimator5.setDuration(300);
                // Plays the unlock sound when the colour shift starts, and restores the play icon
                // when it ends if the drill is still unfinished.
                objectAnimator4.addListener(new UnlockAnimListener(this, drill, holder));
                AnimatorSet animatorSet = new AnimatorSet();
                // Timeline: the bar fill (300 ms) and the icon's scale-up from 1 to 5 (800 ms)
                // start after a 300 ms delay, together with the background and title colour shifts
                // (300 ms). The icon fade (500 ms) starts at 600 ms, so both icon animations end
                // at about 1100 ms.
                animatorSet.play(objectAnimator).after(0L).with(objectAnimator1).with(objectAnimator2).after(300L);
                animatorSet.play(objectAnimator4).with(objectAnimator5).after(300);
                animatorSet.play(objectAnimator3).after(600);
                animatorSet.start();
                // At the end it hides and resets the icon, clears isAnimating and reports
                // onItemAnimFinished for this drill.
                animatorSet.addListener(new HideAndAdvanceListener(this, finishIcon, drill));
            }
        }
        // position and drill are captured at bind time; each rebind replaces this listener.
        holder.container.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A running press, countdown or advance blocks the press.
                if (isAnimating) return;
                // Only the first unfinished drill (or a finished one / the header) can be opened
                if (position != 0 && drill.finished != 1) {
                    // Recomputed from the current list when the row is pressed, rather than
                    // reusing the value from bind time.
                    int firstUnFinished = 0;
                    for (int i = 0; i < drills.size(); i++) {
                        if (drills.get(i).finished != 1) {
                            firstUnFinished = i;
                            break;
                        }
                    }
                    if (position != firstUnFinished) {
                        return;
                    }
                }

                // Raised before the 300 ms shrink to 0.95 and back, so a second press is ignored.
                // DrillClickAnimListener clears it and then calls onItemClickAnimDone.
                isAnimating = true;
                View container = holder.container;
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(container, "scaleX", 1, 0.95f, 1);
                objectAnimator1.setDuration(300);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(container, "scaleY", 1, 0.95f, 1);
                AnimatorSet animatorSet = AnimatorFactory.create(objectAnimator2, 300L);
                animatorSet.playTogether(objectAnimator1, objectAnimator2);
                animatorSet.start();
                animatorSet.addListener(new DrillClickAnimListener(CourseDrillAdapter.this, drill));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts courseData.drills, not the drills field, yet every bind indexes the drills field
        // at each position below this count.
        return (courseData == null || courseData.drills == null) ? 0 : courseData.drills.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 5, 3 or 2 gets the progress drill layout, which is the one type 1
        // uses.
        if (viewType == 5) {
            final View item = inflater.inflate(R.layout.item_header_complete, parent, false);
            return new HeaderViewHolder(item);
        }
        if (viewType == 3) {
            View item = inflater.inflate(R.layout.item_summary_drill, parent, false);
            return new SummaryViewHolder(item);
        }
        if (viewType == 2) {
            View item = inflater.inflate(R.layout.item_rest_drill, parent, false);
            return new RestViewHolder(item);
        }
        View item = inflater.inflate(R.layout.item_progress_drill, parent, false);
        return new ProgressViewHolder(item);
    }

    /**
     * Shared views of drill rows. Child views are looked up inside R.id.container, so every layout
     * using this holder, including the header's, must nest them there.
     */
    public static class DrillViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView titleText;
        public final TextView statusText;
        public final TextView lastGradeText;
        public final TextView timeText;
        public final ImageView lockIcon;
        public final ImageView playIcon;

        public DrillViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleText = container.findViewById(R.id.title_text);
            statusText = container.findViewById(R.id.status_text);
            lastGradeText = container.findViewById(R.id.last_grade);
            timeText = container.findViewById(R.id.time_text);
            lockIcon = container.findViewById(R.id.lock_icon);
            playIcon = container.findViewById(R.id.play_icon);
        }
    }

    /**
     * Drill row with the bar that bindDrillHolder fills; it is the only holder that runs the
     * advance animation.
     */
    public static final class ProgressViewHolder extends DrillViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Summary row; its bar, grade and click target are driven only by the summary branch of
     * onBindViewHolder.
     */
    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView titleText;
        public final TextView gradeText;
        public final TextView gradeLabel;
        public final ProgressBar progressBar;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.summary_container);
            titleText = itemView.findViewById(R.id.summary_title);
            gradeText = itemView.findViewById(R.id.grade_text);
            gradeLabel = itemView.findViewById(R.id.grade_label);
            progressBar = itemView.findViewById(R.id.summary_progress);
        }
    }

    /**
     * Rest row with two bars: progressBar is the background fill animated first, and breakProgress
     * is the countdown that follows it.
     */
    public static final class RestViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView titleText;
        public final TextView restText;
        public final TextView hintView;
        public final BreakProgressBar breakProgress;
        public final ProgressBar progressBar;

        public RestViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rest_container);
            titleText = itemView.findViewById(R.id.rest_title);
            breakProgress = itemView.findViewById(R.id.break_progress);
            restText = itemView.findViewById(R.id.rest_hint);
            hintView = itemView.findViewById(R.id.tv_hint);
            progressBar = itemView.findViewById(R.id.break_progress_bg);
        }
    }

    /**
     * Header row: course title, time and calories added to the drill views it inherits, since
     * bindDrillHolder also binds drill 0 into it.
     */
    public static final class HeaderViewHolder extends DrillViewHolder {
        public final TextView titleText5;
        public final TextView timeText2;
        public final TextView caloriesText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText5 = itemView.findViewById(R.id.title_text5);
            timeText2 = itemView.findViewById(R.id.time_text2);
            caloriesText = itemView.findViewById(R.id.calories_text);
        }
    }
}
