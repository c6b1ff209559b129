/*
 * Exposes one getter for a LogRecord used as the source value.
 */
package app.provider;

import xlog.LogRecord;

public interface ValueProvider {

    LogRecord getSource();
}
