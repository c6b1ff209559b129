/*
 * A Runnable that detaches one image view from its layout when run; showFeedbackImage posts it
 * with a delay to remove a view.
 */
package app.drill.anim;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewLaterTask implements Runnable {
    public final ViewGroup layout;
    public final ImageView view;

    public RemoveViewLaterTask(ConstraintLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void run() {
        // Changes the view hierarchy, so it has to run on the UI thread.
        layout.removeView(view);
    }
}
