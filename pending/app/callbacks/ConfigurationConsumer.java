/*
 * RxJava Consumer whose construction-time kind picks the handler. For kind 0 the target is an
 * ImageReaderHolder and the value is a FileSoundTask; the handler checks that it runs on the main
 * thread and reads the holder's image format. Any other kind passes a Configuration to a
 * FragmentManager along with false.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

public final class ConfigurationConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public ConfigurationConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ImageReaderHolder holder = (ImageReaderHolder)target;
         FileSoundTask task = (FileSoundTask)value;
         holder.getClass();
         androidx.camera.core.impl.utils.Threads.checkMainThread();
         holder.getImageFormat();
         throw null;
      // Every nonzero kind, negative ones included, reaches this branch.
      default:
      {
         FragmentManager manager = (FragmentManager)target;
         Configuration configuration = (Configuration)value;
         if (manager.M()) {
            manager.i(false, configuration);
         }
      }
      }
   }
}
