/*
 * Offers an image format getter and a close-listener setter; each runs a state check whose
 * condition is the literal false and then throws, so neither returns normally.
 */
package app.callbacks;


/**
 * Both methods call androidx.camera.core.impl.utils.Threads.checkMainThread() before the not-initialized check.
 */
public final class ImageReaderHolder {
   public final int getImageFormat() {
      androidx.camera.core.impl.utils.Threads.checkMainThread();
      androidx.navigation.GeneralUtils.checkState("The ImageReader is not initialized.", false);
      // This line runs only if checkState returns, and throw null then raises a
      // NullPointerException.
      throw null;
   }

   public void setOnImageCloseListener(androidx.camera.core.d_2.a_2 listener) {
      androidx.camera.core.impl.utils.Threads.checkMainThread();
      androidx.navigation.GeneralUtils.checkState("The ImageReader is not initialized.", false);
      throw null;
   }
}
