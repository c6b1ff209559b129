// Stand-in for the ByteRTC SDK (native RTC SDK, no public Maven coordinate): the video frame base type.
package com.ss.bytertc.engine.video;

/** A video frame handed between the engine and the app; release() frees what the frame holds. */
public abstract class VideoFrame {
    public abstract void release();
}
