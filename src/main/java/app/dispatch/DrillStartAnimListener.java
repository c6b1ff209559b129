/*
 * Clears the adapter's animating flag when an animation ends, then, if the adapter has a listener,
 * treats it as a PlanPlayActivity and finds the list row showing this listener's drill. A row
 * whose centre lies right of the screen centre is first scrolled toward the centre, and
 * bounceAndOpen is called on its root view after a delay. Any other row gets bounceAndOpen at
 * once. A row that cannot be found is only logged.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.ui.play.PlanPlayAdapter;

public final class DrillStartAnimListener extends AnimatorListenerAdapter {
    public final PlanPlayAdapter adapter;
    public final BaseDrill drill;

    public DrillStartAnimListener(PlanPlayAdapter planPlayAdapter, BaseDrill baseDrill) {
        this.adapter = planPlayAdapter;
        this.drill = baseDrill;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        PlanPlayAdapter planPlayAdapter = this.adapter;
        // Reset before the listener check, so the flag is cleared even when there is no host or no
        // row to open.
        planPlayAdapter.animating = false;
        ActivityHost activityHost = planPlayAdapter.listener;
        if (activityHost != null) {
            PlanPlayActivity planPlayActivity = (PlanPlayActivity) activityHost;
            BaseDrill baseDrill = this.drill;
            int dropPosition = planPlayActivity.drillAdapter.indexOfDrill(baseDrill);
            PlanPlayAdapter.BaseDrillViewHolder baseDrillViewHolder = (PlanPlayAdapter.BaseDrillViewHolder) planPlayActivity.drillList.findViewHolderForAdapterPosition(dropPosition);
            if (baseDrillViewHolder != null) {
                int[] iArr = new int[2];
                View view = baseDrillViewHolder.root;
                view.getLocationOnScreen(iArr);
                int i = iArr[0];
                // Row centre on screen minus half the screen width: left 600, itemWidth 200,
                // halfScreenWidth 540 gives 700 - 540 = 160, a positive offset, so the list
                // scrolls by 160.
                int i2 = (planPlayActivity.itemWidth / 2) + i;
                int i3 = planPlayActivity.halfScreenWidth;
                int i4 = i2 - i3;
                if (i4 > 0) {
                    planPlayActivity.drillList.smoothScrollBy(i4, 0, new DecelerateInterpolator(), 350);
                    // The 400 ms delay outlasts the 350 ms scroll, so the bounce starts after the
                    // row has settled; the captured view is reused after scrolling.
                    planPlayActivity.drillList.postDelayed(() -> planPlayActivity.bounceAndOpen(view, baseDrill), 400L);
                    return;
                } else {
                    // A zero or negative offset means the row centre is at or left of screen
                    // centre, and the list is never scrolled that way.
                    planPlayActivity.bounceAndOpen(view, baseDrill);
                    return;
                }
            }
            LogUtils.error("PlanPlayActivity", "startDrillWhenClick find view holder isNull!");
        }
    }
}
