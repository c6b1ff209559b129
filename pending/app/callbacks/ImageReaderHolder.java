package app.callbacks;

import androidx.activity.o_2;

/**
 * Both methods call o_2.v() before the not-initialized check.
 */
public final class ImageReaderHolder {
   public final int getImageFormat() {
      o_2.v();
      androidx.navigation.c_2.o("The ImageReader is not initialized.", false);
      throw null;
   }

   public void setOnImageCloseListener(androidx.camera.core.d_2.a_2 listener) {
      o_2.v();
      androidx.navigation.c_2.o("The ImageReader is not initialized.", false);
      throw null;
   }
}
