// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate): the decoder type that DecoderHandles takes.
package com.bytedance.realx.video;

/** A video decoder implemented on the Java side; its methods are driven by native code. */
public interface VideoDecoder {
}
