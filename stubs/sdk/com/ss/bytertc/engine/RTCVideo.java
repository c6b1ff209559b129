// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): the RTC engine.
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.video.VideoFrame;

import org.json.JSONObject;

/**
 * The engine. Creating one needs the native library, which this host does not have, so
 * createRTCVideo returns null (as the SDK does when creation fails) and no instance ever exists.
 */
public abstract class RTCVideo {
    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                          Object eglContext, JSONObject parameters) {
        return null;
    }

    /** Destroys the engine created by createRTCVideo; with none created there is nothing to do. */
    public static void destroyRTCVideo() {
    }

    public abstract RTCRoom createRTCRoom(String roomId);

    public abstract int setVideoSourceType(StreamIndex index, VideoSourceType type);

    public abstract int setVideoEncoderConfig(VideoEncoderConfig config);

    public abstract int pushExternalVideoFrame(VideoFrame frame);

    public abstract int startVideoCapture();

    public abstract int stopVideoCapture();

    public abstract int startAudioCapture();

    public abstract int stopAudioCapture();

    public abstract void stopScreenCapture();
}
