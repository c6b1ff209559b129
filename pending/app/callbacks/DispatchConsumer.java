/*
 * RxJava Consumer that routes each value by the kind given at construction. Kind 0 hands a
 * CaptureResult to a CaptureProcessor, 1 takes a FileSoundTask for a ConfigHolder on the main
 * thread, 2 forwards a Configuration with the target to l_2.e, and any other kind passes a
 * ConnectRequest's active flag to a FragmentManager.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l_2;

import io.reactivex.functions.Consumer;
import app.mode.ConnectRequest;

public final class DispatchConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public DispatchConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      // Kind is final, so a given instance always takes the same branch.
      switch(kind) {
      case 0:
         CaptureProcessor processor = (CaptureProcessor)target;
         CaptureProcessor.CaptureResult result = (CaptureProcessor.CaptureResult)value;
         processor.getClass();
         // Calling getClass on the listener throws NullPointerException when the result has no
         // listener.
         result.getListener().getClass();
         throw null;
      case 1:
      {
         ConfigHolder holder = (ConfigHolder)target;
         FileSoundTask task = (FileSoundTask)value;
         holder.getClass();
         androidx.camera.core.impl.utils.Threads.checkMainThread();
         task.getClass();
         throw null;
      }
      case 2:
         l_2.e((l_2)target, (Configuration)value);
         return;
      // Kinds of 3 and above, and negative kinds, all reach this branch.
      default:
      {
         FragmentManager manager = (FragmentManager)target;
         ConnectRequest request = (ConnectRequest)value;
         if (manager.M()) {
            manager.s(request.active, false);
         }
      }
      }
   }
}
