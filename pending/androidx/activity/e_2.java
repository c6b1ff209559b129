/*
 * Runnable that delivers a synchronous activity result to a result registry: it maps the request
 * code to a key through b, then passes the value to the registered callback or stores it in g as
 * pending.
 */
package androidx.activity;

public final class e_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final androidx.activity.result.contract.ActivityResultContract.SynchronousResult b;

    public e_2(ComponentActivity$b registry, int requestCode, androidx.activity.result.contract.ActivityResultContract.SynchronousResult result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The value is obtained before the lookup; a request code with no key in b makes the run
        // do nothing.
        Object value = this.b.getValue();
        androidx.activity.result.ActivityResultRegistry g_2Var = this.c;
        String str = (String) g_2Var.b.get(this.a);
        if (str != null) {
            androidx.activity.result.g_2.a_2 callbackHolder = (androidx.activity.result.g_2.a_2) g_2Var.f.get(str);
            if (callbackHolder != null) {
                androidx.activity.result.ActivityResultCallback callback = callbackHolder.a;
                if (callback != null) {
                    // Delivery happens only if the key was still in e; otherwise the method
                    // returns without storing the value.
                    if (g_2Var.e.remove(str)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // No callback is registered yet, so keep the result as pending.
            g_2Var.h.remove(str);
            g_2Var.g.put(str, value);
        }
    }
}
