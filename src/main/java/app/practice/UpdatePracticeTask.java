package app.practice;

import com.bravevik.app.ui.play.CoursePlayActivity;

/**
 * Posted by CoursePlayActivity.updatePractice once the list has scrolled (kind 6). index is the
 * finished item; the item after it is rebound, and as the adapter's nextDrillIndex it then plays
 * its advance animation.
 */
public final class UpdatePracticeTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    public UpdatePracticeTask(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CoursePlayActivity activity = (CoursePlayActivity) target;
        activity.drillAdapter.notifyItemChanged(index + 1);
    }
}
