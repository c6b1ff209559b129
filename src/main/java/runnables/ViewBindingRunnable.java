package runnables;

import androidx.viewbinding.ViewBinding;

/**
 * Step posted to a binding's root once its views are filled. Kind 3 (FootballVideoPushActivity's
 * end-of-match overlay, after bindDetail) raises the overlay above its siblings so it covers the
 * live page it ends. // written from callers
 */
public final class ViewBindingRunnable implements Runnable {
    public final ViewBinding binding;
    public final int kind;

    public ViewBindingRunnable(ViewBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                binding.getRoot().bringToFront();
                break;
        }
    }
}
