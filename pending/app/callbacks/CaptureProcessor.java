/*
 * Declares two capture outputs, an in-memory ImageProxy or saved-file results, each produced from
 * a CaptureResult that pairs an ImageProxy with a FileSoundTask listener; either may fail with
 * CameraException.
 */
package app.callbacks;

import com.google.auto.value.AutoValue;

import app.dispatch4.CameraException;

public final class CaptureProcessor {
   public final androidx.camera.core.ImageProxy processInMemory(CaptureProcessor.CaptureResult result) throws CameraException {
      throw null;
   }

   public final androidx.camera.core.ImageCapture.OutputFileResults processToFile(CaptureProcessor.CaptureResult result) throws CameraException {
      throw null;
   }

   @AutoValue
   public abstract static class CaptureResult {
      public abstract androidx.camera.core.ImageProxy getConfig();

      public abstract FileSoundTask getListener();
   }
}
