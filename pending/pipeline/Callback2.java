/*
 * Single-method callback interface that receives one CallbackData value.
 */
package pipeline;

import callbacks.CallbackData;

public interface Callback2 {
  public void accept(CallbackData data);
}
