package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class h_2 {
    public boolean a;
    /**
     * A copy-on-write list, so it can be iterated while entries are added or removed.
     */
    public final CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();
    public h1.a_2<Boolean> c;

    public abstract void a();

    public h_2(boolean enabled) {
        this.a = enabled;
    }
}
