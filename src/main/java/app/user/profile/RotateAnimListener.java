/*
 * Finishes an expand or collapse animation for a group row in ClassGradeFragment. On start it
 * shows the iv_next_loading child, but only when visible is true. On end it sets updateGroupHeight
 * to the final fraction, 1.0 when visible and 0.0 otherwise, and turns iv_next_arrow to 180 or 0
 * degrees to match.
 */
package app.user.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravevik.app.R;
import com.bravevik.app.ui.user.ClassGradeFragment;

public final class RotateAnimListener extends AnimatorListenerAdapter {

    public final ClassGradeFragment host;
    public final View rotateView;
    public final boolean visible;
    public final int position;

    /**
     * Parameter order is position, view, host, visible, unlike the field order.
     */
    public RotateAnimListener(int i, ViewGroup viewGroup, ClassGradeFragment studentLeaderFragment2, boolean z) {
        this.host = studentLeaderFragment2;
        this.rotateView = viewGroup;
        this.visible = z;
        this.position = i;
    }

    public final void onAnimationEnd(Animator animator) {
        View findViewById = this.rotateView.findViewById(R.id.iv_next_arrow);
        if (!this.visible) {
            // Writing the exact end value also settles the height when the animation is cancelled,
            // since onAnimationEnd runs after cancel too.
            ClassGradeFragment.updateGroupHeight(this.host, this.position, 0.0f);
            // The arrow lookup can return null for a row without that child, so rotation is
            // skipped rather than crashing.
            if (findViewById != null) {
                findViewById.setRotation(0.0f);
            }
        } else {
            ClassGradeFragment.updateGroupHeight(this.host, this.position, 1.0f);
            if (findViewById != null) {
                findViewById.setRotation(180.0f);
            }
        }
    }

    public final void onAnimationStart(Animator animator) {
        View findViewById = this.rotateView.findViewById(R.id.iv_next_loading);
        if (findViewById != null && this.visible) {
            findViewById.setVisibility(View.VISIBLE);
        }
    }
}
