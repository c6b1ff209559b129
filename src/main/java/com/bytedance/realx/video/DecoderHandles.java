package com.bytedance.realx.video;

import com.bytedance.realx.base.CalledByNative;

/**
 * Helpers to create decoder handles.
 */
public final class DecoderHandles {

  /**
   * Called from native code; always returns 0, whatever decoder is passed.
   */
  @CalledByNative
  public static long createDecoderHandle(VideoDecoder decoder){
    return 0L;
  }
}
