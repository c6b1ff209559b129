/*
 * SavedStateProvider that picks its save routine by an integer kind: kind 0 returns
 * ComponentActivity.b for the activity, and any other kind casts the activity to FragmentActivity
 * and returns FragmentActivity.g, which fails with ClassCastException for other activities.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class c_2 implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {

    public final int a;
    public final ComponentActivity b;

    public c_2(ComponentActivity componentActivity, int i) {
        this.a = i;
        this.b = componentActivity;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        int i = this.a;
        ComponentActivity componentActivity = this.b;
        switch (i) {
            case 0:
                return ComponentActivity.b(componentActivity);
            default:
                return FragmentActivity.g((FragmentActivity) componentActivity);
        }
    }
}
