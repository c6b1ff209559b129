package app.camera2;

import app.dispatch4.c1_2;

/*
持有一个 Void 结果的 completer
 */
public final class CompleterHolder implements c1_2 {
    /**
     * Public and non-final, so the owner sets and replaces it after construction.
     */
    public p0.b_2.a_2<Void> voidCompleter;
}
