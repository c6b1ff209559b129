package scroll;

import com.bravevik.app.ui.play.PlanPlayActivity;

/**
 * Posted by PlanPlayActivity.updatePractice once the list has scrolled (kind 7). position is the
 * finished item; the item after it is rebound, and as the adapter's currentPosition it then plays
 * its unlock animation.
 */
public final class ScrollTask implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public ScrollTask(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        PlanPlayActivity activity = (PlanPlayActivity) target;
        activity.drillAdapter.notifyItemChanged(position + 1);
    }
}
