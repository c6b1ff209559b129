/*
 * Packs four untyped arguments and a kind number into one Runnable, so a single class can carry
 * several different deferred callbacks. run casts the four fields according to kind and performs
 * that callback. Kind 0 wraps a save error in a CameraException and passes it on. Kind 1 releases
 * a Surface and clears fields of its first argument that still refer to the given future and
 * request. Kind 2 forwards a load event to a LoadEventListener, and any other kind goes to
 * MediaSourceEventListener.EventDispatcher.a. Callers must pass arguments in the order and types
 * that kind casts to, or run fails with ClassCastException.
 */
package app.dispatch4;

import androidx.camera.core.Logger;

import android.view.Surface;

import androidx.camera.core.h_2$c;

import app.camera2.ActionCallback;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.common.util.concurrent.ListenableFuture;
import app.media.LoadEvent;
import app.media.LoadEventListener;
import app.media.MediaPeriod;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last in the argument list, but it decides how all four objects are cast in
     * run.
     */
    public EventRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.camera.core.k_2 saver = (androidx.camera.core.k_2) this.first;
                androidx.camera.core.k_2.b_2 saveError = (androidx.camera.core.k_2.b_2) this.second;
                String str = (String) this.third;
                Throwable th = (Throwable) this.fourth;
                h_2$c savedCallback = (h_2$c) saver.f;
                savedCallback.getClass();
                // The error code is 1 only when the save error is FILE_IO_FAILED; every other save
                // error maps to 0.
                CameraException cameraException = new CameraException(saveError == androidx.camera.core.k_2.b_2.FILE_IO_FAILED ? 1 : 0, str, th);
                savedCallback.val$a.a(cameraException);
                return;
            case 1:
                androidx.camera.view.e_2 textureView = (androidx.camera.view.e_2) this.first;
                Surface surface = (Surface) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.third;
                androidx.camera.core.r_2 surfaceRequest = (androidx.camera.core.r_2) this.fourth;
                textureView.getClass();
                Logger.d("TextureViewImpl", "Safe to release surface.");
                // The listener is invoked and then set to null, so a second run does not call it
                // again.
                androidx.camera.view.c_2.a_2 listener = textureView.l;
                if (listener != null) {
                    ((ActionCallback) listener).c();
                    textureView.l = null;
                }
                surface.release();
                // The comparison is by reference: the field is cleared only if it still holds this
                // exact future, and a newer future stored since then is left alone.
                if (textureView.g == listenableFuture) {
                    textureView.g = null;
                }
                // Same reference rule for the request: a different request now held in the field
                // stays in place.
                if (textureView.h != surfaceRequest) {
                    return;
                }
                textureView.h = null;
                return;
            case 2:
                LoadEventListener.Dispatcher dispatcher = (LoadEventListener.Dispatcher) this.first;
                LoadEventListener loadEventListener = (LoadEventListener) this.second;
                MediaPeriod mediaPeriod = (MediaPeriod) this.third;
                LoadEvent loadEvent = (LoadEvent) this.fourth;
                // The listener receives the dispatcher's index and stateEvent together with the
                // period and event carried here.
                loadEventListener.onLoadEvent(dispatcher.index, dispatcher.stateEvent, mediaPeriod, loadEvent);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
        }
    }
}
