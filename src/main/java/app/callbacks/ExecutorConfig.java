/*
 * AutoValue value type bundling an Executor with an in-memory image-captured callback and a
 * saved-file callback.
 */
package app.callbacks;

import com.google.auto.value.AutoValue;

import java.util.concurrent.Executor;

@AutoValue
public abstract class ExecutorConfig {
   public abstract Executor getExecutor();

   public abstract androidx.camera.core.ImageCapture.OnImageCapturedCallback getOptions();

   public abstract androidx.camera.core.ImageCapture.OnImageSavedCallback getCallbacks();
}
