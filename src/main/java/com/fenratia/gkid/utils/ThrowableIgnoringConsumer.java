/*
 * Does nothing with what it receives, so errors routed here vanish without logging.
 */
package com.fenratia.gkid.utils;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoringConsumer implements Consumer {

    @Override
    public final void accept(final Object throwable) throws Exception {
        // ignore
    }
}
