package androidx.activity;

public final class i_2 implements h1.a_2 {
    public final OnBackPressedDispatcher a;

    public i_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
    }

    @Override // h1.a_2
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.a;
        onBackPressedDispatcher.getClass();
        // d() runs only when e1.a_2.a() returns true. Otherwise the accepted value is ignored.
        if (e1.a_2.a()) {
            onBackPressedDispatcher.d();
        }
    }
}
