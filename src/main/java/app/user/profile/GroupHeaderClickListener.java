package app.user.profile;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bravevik.app.ui.user.ClassGradeFragment;

/**
 * Title row of one grade section: folds the section to its title or unfolds it, animating the
 * height (AnimValueListener) and turning the arrow at the end (RotateAnimListener). Nothing happens
 * before GroupLayoutChangeListener has measured the section.
 */
public final class GroupHeaderClickListener implements View.OnClickListener {
    public final int index;
    public final ViewGroup groupView;
    public final ClassGradeFragment fragment;

    public GroupHeaderClickListener(int index, ViewGroup groupView, ClassGradeFragment fragment) {
        this.index = index;
        this.groupView = groupView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int expanded = GroupLayoutChangeListener.expandedHeight(fragment, index);
        int collapsed = GroupLayoutChangeListener.collapsedHeight(fragment, index);
        if (expanded <= 0 || expanded <= collapsed) {
            return;
        }
        // A section at (or below) its collapsed height opens; any other closes.
        boolean expand = groupView.getHeight() <= collapsed;
        if (fragment.heightAnimator != null && fragment.heightAnimator.isRunning()) {
            fragment.heightAnimator.cancel();
        }
        ValueAnimator animator = expand ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new AnimValueListener(fragment, index));
        animator.addListener(new RotateAnimListener(index, groupView, fragment, expand));
        fragment.heightAnimator = animator;
        animator.start();
    }
}
