package app.user.profile;

import android.view.View;
import android.view.ViewGroup;

import com.bravevik.app.R;
import com.bravevik.app.ui.user.ClassGradeFragment;

/**
 * Measures one grade section of ClassGradeFragment on its first laid-out pass: the full height
 * becomes its expanded height, the bottom of its title row its collapsed height. Later passes
 * (the section animating between the two) change nothing.
 */
public final class GroupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int index;
    public final ViewGroup groupView;
    public final ClassGradeFragment fragment;

    public GroupLayoutChangeListener(int index, ViewGroup groupView, ClassGradeFragment fragment) {
        this.index = index;
        this.groupView = groupView;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        if (height <= 0 || expandedHeight(fragment, index) > 0) {
            return;
        }
        View header = groupView.findViewById(R.id.school_item_title);
        int collapsed = header != null ? header.getBottom() : 0;
        switch (index) {
            case 0:
                fragment.expandedHeight0 = height;
                fragment.collapsedHeight0 = collapsed;
                break;
            case 1:
                fragment.expandedHeight1 = height;
                fragment.collapsedHeight1 = collapsed;
                break;
            case 2:
                fragment.expandedHeight2 = height;
                fragment.collapsedHeight2 = collapsed;
                break;
            case 3:
                fragment.expandedHeight3 = height;
                fragment.collapsedHeight3 = collapsed;
                break;
            case 4:
                fragment.expandedHeight4 = height;
                fragment.collapsedHeight4 = collapsed;
                break;
        }
    }

    static int expandedHeight(ClassGradeFragment fragment, int index) {
        switch (index) {
            case 0: return fragment.expandedHeight0;
            case 1: return fragment.expandedHeight1;
            case 2: return fragment.expandedHeight2;
            case 3: return fragment.expandedHeight3;
            case 4: return fragment.expandedHeight4;
            default: return 0;
        }
    }

    static int collapsedHeight(ClassGradeFragment fragment, int index) {
        switch (index) {
            case 0: return fragment.collapsedHeight0;
            case 1: return fragment.collapsedHeight1;
            case 2: return fragment.collapsedHeight2;
            case 3: return fragment.collapsedHeight3;
            case 4: return fragment.collapsedHeight4;
            default: return 0;
        }
    }
}
