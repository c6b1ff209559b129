/*
 * Supplies the animators to run on a given view.
 */
package animation;

import android.animation.Animator;
import android.view.View;

public interface ViewAnimatorProvider {
    Animator[] createAnimators(View view);
}
