// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate): the frame buffer types that the *BufferTypes helpers take.
package com.bytedance.realx.video;

/** A video frame; only its buffer kinds are needed here. */
public class VideoFrame {

    /** Pixel data of a frame. */
    public interface Buffer {
    }

    /** Planar YUV 4:2:0 data. */
    public interface I420Buffer extends Buffer {
    }

    /** Semi-planar YUV 4:2:0 data (Y plane, interleaved UV plane). */
    public interface NV12Buffer extends Buffer {
    }

    /** Data held in an OpenGL texture. */
    public interface TextureBuffer extends Buffer {
    }
}
