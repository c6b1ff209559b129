package androidx.activity;

public final class R$id {

    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        view_tree_on_back_pressed_dispatcher_owner = 2131364950;
    }

    /**
     * Private so this holder of static ids is never instantiated.
     */
    private R$id() {
    }
}
