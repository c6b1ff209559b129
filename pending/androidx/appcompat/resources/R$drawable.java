package androidx.appcompat.resources;

public final class R$drawable {
    public static final int abc_vector_test;

    static {
        // Set in the static block, so callers read this id at run time.
        abc_vector_test = 2131231174;
    }

    private R$drawable() {
    }
}
