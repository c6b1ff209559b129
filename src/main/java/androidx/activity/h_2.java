/*
 * Abstract base holding an enabled flag, a copy-on-write list of Cancellable objects and a Boolean
 * consumer that starts null.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class h_2 {
    public boolean a;
    public final CopyOnWriteArrayList<Cancellable> b = new CopyOnWriteArrayList<>();
    public androidx.core.util.Consumer<Boolean> c;

    public abstract void a();

    public h_2(boolean enabled) {
        this.a = enabled;
    }
}
