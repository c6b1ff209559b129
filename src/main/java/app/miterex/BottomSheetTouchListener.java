/*
 * Lets the user drag a dialog's sheet down with a finger. On release the sheet either slides out
 * and triggers a deferred dismissal action, or springs back to its resting place. touchStart is a
 * mutable float holder: ACTION_DOWN writes the finger's raw Y into it, and each move reads it
 * back. Dismissal is also blocked while the fragment reports pending items. Every event is
 * consumed because onTouch always returns true.
 */
package app.miterex;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;
import com.bravevik.app.ui.drill.DeferredActionRunner;

import kotlin.jvm.internal.Ref;

public final class BottomSheetTouchListener implements View.OnTouchListener {

    public final MiteRexDialog fragment;

    public final Ref.FloatRef touchStart;

    public BottomSheetTouchListener(MiteRexDialog fragment, Ref.FloatRef touchStart) {
        this.fragment = fragment;
        this.touchStart = touchStart;
    }

    // drags the sheet down; releasing past half its height dismisses it
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Dialog dialog = fragment.getDialog();
        // Prefers the dialog's bottom-sheet container and falls back to the binding root. With neither,
        // touches are still consumed and nothing moves.
        View target = null;
        BottomSheetDialog bottomSheetDialog = (dialog instanceof BottomSheetDialog)
                ? (BottomSheetDialog) dialog : null;
        View sheet = (bottomSheetDialog != null)
                ? bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                : null;
        if (sheet != null) {
            target = sheet;
        } else if (fragment.binding != null) {
            target = fragment.binding.getRoot();
        }
        if (target != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN -> {
                    // The raw Y is in screen coordinates, so it doesn't shift as the view itself
                    // is translated under the finger.
                    touchStart.element = event.getRawY();
                    // Stops any running snap-back or slide-out animation so it doesn't fight the
                    // new drag.
                    target.animate().cancel();
                }

                case MotionEvent.ACTION_MOVE -> {
                    float delta = event.getRawY() - touchStart.element;
                    // Upward drags clamp to 0. For example, a start of 500 and a finger at 420
                    // gives -80, which clamps to 0; a finger at 650 gives 150.
                    target.setTranslationY(delta < 0 ? 0.0f : delta);
                }

                case MotionEvent.ACTION_UP -> {
                    // For example, with a height of 800, a translation of 401 dismisses and 400
                    // snaps back. Pending items force a snap-back even past half the height.
                    if (target.getTranslationY() > target.getHeight() * 0.5f
                            && !fragment.hasPendingItems()) {
                        target.animate()
                                .translationY(target.getHeight())
                                .setDuration(200L)
                                .withEndAction(new DeferredActionRunner(fragment, 9))
                                .start();
                    } else {
                        target.animate()
                                .translationY(0.0f)
                                .setDuration(180L)
                                .start();
                    }
                }

                // A cancelled gesture always snaps back and never dismisses.
                case MotionEvent.ACTION_CANCEL ->
                        target.animate().translationY(0.0f).setDuration(180L).start();
            }
        }
        return true;
    }
}
