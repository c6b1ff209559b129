package app.user.profile;

import android.view.View;

import com.bravevik.app.ui.user.ClassGradeFragment;

/**
 * Title of a grade section that has no grade in the school's scope (greyed by restrictGrades):
 * a tap only explains why nothing can be picked there.
 */
public final class GradeClickListener implements View.OnClickListener {
    public final ClassGradeFragment fragment;

    public GradeClickListener(ClassGradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toastShort("该学校不包含此学段");
    }
}
