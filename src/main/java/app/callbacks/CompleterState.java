/*
 * Pairs a completer for a Void future with a flag recording whether it finished.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterState {
   public CallbackToFutureAdapter.Completer<Void> completer;
   public boolean finished;
}
