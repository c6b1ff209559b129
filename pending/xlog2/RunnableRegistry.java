/*
 * Builds, once at class initialization, a read-only map from an Android type to the handler object
 * registered for it, with entries for Bundle and Intent.
 */
package xlog2;

import app.math.IntentHandler;

import app.geometry.QuadrilateralChecker;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RunnableRegistry {

    // Handlers keyed by the class of the object they accept.
    public static final Map<Class<?>, Object> ADAPTERS;

    static {
        Map<Class<?>, Object> adapters = new HashMap<>();
        adapters.put(Bundle.class, new QuadrilateralChecker());
        adapters.put(Intent.class, new IntentHandler());
        // Put or remove on ADAPTERS throws UnsupportedOperationException, and keys match by exact
        // Class, so a subclass of Bundle finds nothing.
        ADAPTERS = Collections.unmodifiableMap(adapters);
    }
}
