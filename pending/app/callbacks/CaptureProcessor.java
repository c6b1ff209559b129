package app.callbacks;

import com.google.auto.value.AutoValue;

import app.dispatch4.CameraException;

public final class CaptureProcessor {
   public final androidx.camera.core.j_2 processInMemory(CaptureProcessor.CaptureResult result) throws CameraException {
      throw null;
   }

   public final androidx.camera.core.h_2.o_2 processToFile(CaptureProcessor.CaptureResult result) throws CameraException {
      throw null;
   }

   /**
    * AutoValue generates the implementation. It pairs the config with the listener that receives
    * the outcome.
    */
   @AutoValue
   public abstract static class CaptureResult {
      public abstract androidx.camera.core.j_2 getConfig();

      public abstract FileSoundTask getListener();
   }
}
