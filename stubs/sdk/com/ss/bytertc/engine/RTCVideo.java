// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): the RTC engine.
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.video.VideoFrame;

import org.json.JSONObject;

/**
 * The engine. The native library is not on this host: createRTCVideo returns the in-process
 * LocalRTCVideo (one per process, as the SDK keeps), or null without an app id (as the SDK does when
 * creation fails).
 */
public abstract class RTCVideo {
    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                          Object eglContext, JSONObject parameters) {
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        synchronized (RTCVideo.class) {
            if (LocalRTCVideo.current == null) {
                LocalRTCVideo.current = new LocalRTCVideo(appId, handler);
            }
            return LocalRTCVideo.current;
        }
    }

    /** Destroys the engine created by createRTCVideo: its room is left. */
    public static void destroyRTCVideo() {
        synchronized (RTCVideo.class) {
            LocalRTCVideo engine = LocalRTCVideo.current;
            LocalRTCVideo.current = null;
            if (engine != null && engine.room != null) {
                engine.room.destroy();
            }
        }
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
