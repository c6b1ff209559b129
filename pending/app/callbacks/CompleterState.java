package app.callbacks;

import app.concurrent.FutureAdapter;

/**
 * Both fields are public and mutable. They start as null and false.
 */
public final class CompleterState {
   public FutureAdapter.CameraRequestResult<Void> completer;
   public boolean finished;
}
