/*
 * Holds the FileSoundTask that CameraConsumer's kind 0 handler requires to be set.
 */
package app.callbacks;

public final class ConfigHolder {
   public FileSoundTask task;
}
