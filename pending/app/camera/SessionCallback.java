/*
 * Declares a callback contract with an event hook, a state-change hook and an asynchronous
 * fetchLists call, plus EMPTY, a shared no-op instance. EMPTY ignores every argument and returns
 * an already-completed future holding an empty list, so its callers never wait.
 */
package app.camera;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

import androidx.camera.core.impl.utils.futures.Futures;

public interface SessionCallback {



    SessionCallback EMPTY = new SessionCallback() {
        @Override
        public final void onEvent(UseCase.PlaybackListener listener) {
        }

        @Override
        public final void onStateChanged(int state) {}


        @Override
        public final ListenableFuture fetchLists(int start,  int count, final List noGroup) {
            return Futures.immediateFuture(Collections.emptyList());
        }
    };
    void onEvent(UseCase.PlaybackListener listener);
    void onStateChanged(int state);
    ListenableFuture fetchLists(int start, int sectionId, List list);
    final class ConfigException extends Exception {
    }

    public interface Listener {
    }
}
