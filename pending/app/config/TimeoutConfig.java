/*
 * Holds a start time and a timeout as public longs; the no-argument constructor leaves both at 0,
 * while DefaultTimeoutConfig goes through the int constructor to get its preset values.
 */
package app.config;

import app.settings.Configurable;

public class TimeoutConfig implements Configurable<TimeoutConfig> {
    public long startTime;
    public long timeout;

    /**
     * Initializes with the default values: start time -1, timeout 5000.
     */
    public TimeoutConfig(int unused) {
        startTime = -1L;
        timeout = 5000L;
    }

    public TimeoutConfig() {
    }

    public static final class DefaultTimeoutConfig extends TimeoutConfig {
        public DefaultTimeoutConfig() {
            super(0);
        }
    }
}
