/*
 * A Runnable that removes the given image view from the given layout when run, behaving the same
 * as RemoveViewLaterTask.
 */
package app.drill.anim;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewTask implements Runnable {
    public final ViewGroup layout;
    public final ImageView view;

    public RemoveViewTask(ConstraintLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void run() {
        layout.removeView(view);
    }
}
