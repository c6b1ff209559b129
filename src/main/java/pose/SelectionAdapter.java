package pose;

import java.util.ArrayList;


/**
 * mode 1 leaves both fields null. Other modes start them as lists. (The merged original also
 * implemented a library selection callback that no app code reaches; it was taken out.)
 */
public final class SelectionAdapter {
    public Object data;
    public Object listener;

    public SelectionAdapter(int mode) {
        if (mode != 1) {
            this.data = new ArrayList();
            this.listener = new ArrayList();
        }
    }
}
