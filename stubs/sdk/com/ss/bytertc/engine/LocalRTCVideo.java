// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): the engine that createRTCVideo returns.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.video.VideoFrame;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An engine in this process, with no media server behind it: it keeps its settings, lets its rooms
 * join, and takes the frames pushed while the main stream's source is external and a room of it is
 * joined (counted in pushedFrames, otherwise refused with -1).
 */
public final class LocalRTCVideo extends RTCVideo {
    /** The engine of the process (the SDK keeps one); null after destroyRTCVideo. */
    static volatile LocalRTCVideo current;

    public final String appId;
    public final IRTCVideoEventHandler handler;
    public volatile VideoSourceType mainSource = VideoSourceType.VIDEO_SOURCE_TYPE_INTERNAL;
    public volatile VideoEncoderConfig encoderConfig;
    /** Frames taken by a joined room. */
    public final AtomicInteger pushedFrames = new AtomicInteger();
    volatile LocalRTCRoom room;
    private volatile boolean videoCapture;
    private volatile boolean audioCapture;

    LocalRTCVideo(String appId, IRTCVideoEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    @Override
    public RTCRoom createRTCRoom(String roomId) {
        LocalRTCRoom created = new LocalRTCRoom(roomId);
        room = created;
        return created;
    }

    @Override
    public int setVideoSourceType(StreamIndex index, VideoSourceType type) {
        if (index == StreamIndex.STREAM_INDEX_MAIN) {
            mainSource = type;
        }
        return 0;
    }

    @Override
    public int setVideoEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
        return 0;
    }

    @Override
    public int pushExternalVideoFrame(VideoFrame frame) {
        LocalRTCRoom joined = room;
        if (mainSource != VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL || joined == null || joined.joinedUid == null) {
            return -1;
        }
        pushedFrames.incrementAndGet();
        return 0;
    }

    @Override
    public int startVideoCapture() {
        videoCapture = true;
        return 0;
    }

    @Override
    public int stopVideoCapture() {
        videoCapture = false;
        return 0;
    }

    @Override
    public int startAudioCapture() {
        audioCapture = true;
        return 0;
    }

    @Override
    public int stopAudioCapture() {
        audioCapture = false;
        return 0;
    }

    @Override
    public void stopScreenCapture() {
    }
}
