package com.fenratia.gkid.utils;

/**
 * Errors passed here are dropped without any logging.
 */
public final class ThrowableIgnoringConsumer implements qg.g_2 {

    @Override
    public final void accept(final Object throwable) throws Exception {
        // ignore
    }
}
