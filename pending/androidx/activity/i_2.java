/*
 * Consumer that ignores the value it receives and, on Android 13 (API 33) or later, calls d() on
 * the stored back-press dispatcher; on older releases it does nothing.
 */
package androidx.activity;

public final class i_2 implements androidx.core.util.Consumer {
    public final OnBackPressedDispatcher a;

    public i_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.a;
        onBackPressedDispatcher.getClass();
        if (androidx.core.os.BuildCompat.isAtLeastT()) {
            onBackPressedDispatcher.d();
        }
    }
}
