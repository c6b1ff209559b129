/*
 * Caches the platform line separator once, when this class is first initialized.
 */
package xlog2;

public final class LineSeparators {

    public static final String LINE_SEPARATOR = XLogPlatform.instance.lineSeparator();
}
