package app.user.profile;

import android.view.View;

import com.bravevik.app.ui.user.ClassGradeFragment;
import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * ClassGradeFragment's confirm button: a valid grade/class choice is joined (grade 21 directly,
 * any other grade through the class-change event), the same step as after a student is identified.
 */
public final class ConfirmClickListener extends DebouncedClickListener {
    public final ClassGradeFragment fragment;

    public ConfirmClickListener(ClassGradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        // validateSelection shows the toast for a missing grade or class.
        if (fragment.validateSelection()) {
            fragment.joinSelectedClass();
        }
    }
}
