/*
 * Routes each RxJava Consumer callback to one of three handlers, chosen by the kind fixed at
 * construction, casting the target and the incoming value to the types that kind expects. Kind 0
 * runs on the main thread with a ConfigHolder and an ImageProxy, and reads an Integer tag from the
 * image's tag map. Kind 1 completes a CallbackToFutureAdapter completer with a SurfaceRequest
 * result. Any other kind passes a ModeChangeInfo's active flag to a FragmentManager.
 */
package app.callbacks;

import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.FragmentManager;

import app.camera.TagMap;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import io.reactivex.functions.Consumer;
import app.mode.ModeChangeInfo;

import java.util.Objects;

public final class CameraConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public CameraConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      // A target or value of the wrong type for its kind fails with ClassCastException at the
      // cast, before any handler work runs.
      switch(kind) {
      case 0:
      {
         ConfigHolder holder = (ConfigHolder)target;
         androidx.camera.core.ImageProxy image = (androidx.camera.core.ImageProxy)value;
         holder.getClass();
         androidx.camera.core.impl.utils.Threads.checkMainThread();
         boolean initialized;
         // The flag passed to checkState is true only when holder.task has been set before the
         // image arrives.
         if (holder.task != null) {
            initialized = true;
         } else {
            initialized = false;
         }

         androidx.navigation.GeneralUtils.checkState((String)null, initialized);
         TagMap tags = image.g0().b();
         holder.task.getClass();
         // Objects.requireNonNull makes a missing tag fail with NullPointerException before the
         // Integer is unboxed.
         Object tag = tags.get(null);
         ((Integer)Objects.requireNonNull(tag)).intValue();
         holder.task.getClass();
         throw null;
      }
      case 1:
         ((CallbackToFutureAdapter.Completer)target).set((SurfaceRequest.Result)value);
         return;
      // Every kind other than 0 and 1 lands here, so a kind of 7 behaves like 2.
      default:
      {
         FragmentManager manager = (FragmentManager)target;
         ModeChangeInfo info = (ModeChangeInfo)value;
         if (manager.M()) {
            manager.n(info.active, false);
         }
      }
      }
   }
}
