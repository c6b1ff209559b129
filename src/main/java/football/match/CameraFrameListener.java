/*
 * Handles each camera frame for the football push screen while the activity is resumed and not
 * finishing. When cameraOn is true, the renderer's OpenGL texture is wrapped as an external video
 * frame and pushed to the RTC engine if connected. When it is false and live-room credentials
 * exist, a fresh engine and room are built and joined, at most once every five seconds. The shared
 * AtomicLong carries the time of the last join attempt between frames. A successful join stores
 * the engine and room on the view model, so later frames can push to them.
 */
package football.match;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;

import androidx.lifecycle.Lifecycle;

import camera.FrameListener;

import com.fenratia.gkid.network.manager.MatchLiveRtcRoom;
import com.fenratia.gkid.utils.LogUtils;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.video.impl.DirectBufferVideoFrame;
import com.bravevik.app.ui.video.football.FootballVideoPushActivity;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import rtc.RtcJoinParams;

import app.video2.FboTextureRenderer;
import app.video2.RtcEventHandler;
import app.video2.VideoRtcViewModel;

public final class CameraFrameListener implements FrameListener {
    public final FootballVideoPushActivity activity;
    public final FboTextureRenderer cameraRenderer;
    /**
     * Passed in rather than created here, so the throttle time survives across frames and is
     * shared with the creator.
     */
    public final AtomicLong lastRequestJoinRoom;

    public CameraFrameListener(FootballVideoPushActivity footballVideoPushActivity, FboTextureRenderer fboTextureRenderer, AtomicLong atomicLong) {
        this.activity = footballVideoPushActivity;
        this.cameraRenderer = fboTextureRenderer;
        this.lastRequestJoinRoom = atomicLong;
    }

    @Override // camera.FrameListener
    public final void onFrame(SurfaceTexture surfaceTexture, int width, int height, int rotation, boolean mirrored) {
        int i4 = FootballVideoPushActivity.INITIAL_INDEX;
        FootballVideoPushActivity footballVideoPushActivity = this.activity;
        FboTextureRenderer fboTextureRenderer = this.cameraRenderer;
        AtomicLong atomicLong = this.lastRequestJoinRoom;
        // RESUMED is the last Lifecycle.State, so this passes only while resumed; frames arriving
        // while paused or finishing are dropped.
        if (footballVideoPushActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && !footballVideoPushActivity.isFinishing()) {
            // The LiveData value is unboxed directly, so it must hold a non-null Boolean here.
            if (((Boolean) footballVideoPushActivity.getMainViewModel().cameraOn.getValue()).booleanValue()) {
                // A TEXTURE_2D frame refers to a GPU texture rather than carrying pixel bytes.
                DirectBufferVideoFrame directBufferVideoFrame = new DirectBufferVideoFrame(VideoPixelFormat.TEXTURE_2D);
                directBufferVideoFrame.setWidth(width);
                directBufferVideoFrame.setHeight(height);
                VideoRotation fromId = VideoRotation.fromId(rotation);
                VideoRotation videoRotation = VideoRotation.VIDEO_ROTATION_0;
                // A rotation value that fromId cannot map comes back null and is sent as 0
                // degrees.
                if (fromId == null) {
                    fromId = videoRotation;
                }
                directBufferVideoFrame.setRotation(fromId);
                directBufferVideoFrame.setTextureID(fboTextureRenderer.textureId);
                // Records the EGL context current on this calling thread, alongside the texture ID
                // from that thread's renderer.
                directBufferVideoFrame.setEGLContext(EGL14.eglGetCurrentContext());
                float[] textureMatrix = fboTextureRenderer.textureMatrix;
                // Copying keeps the pushed frame's matrix fixed even if the renderer's array
                // changes later.
                directBufferVideoFrame.setTextureMatrix(Arrays.copyOf(textureMatrix, textureMatrix.length));
                // SurfaceTexture timestamps are nanoseconds; for example, 2,000,000,000 ns becomes
                // 2,000,000 µs.
                directBufferVideoFrame.setTimeStampUs(surfaceTexture.getTimestamp() / 1000);
                VideoRtcViewModel mainViewModel = footballVideoPushActivity.getMainViewModel();
                if (((Boolean) mainViewModel.connected.getValue()).booleanValue()) {
                    RTCVideo rtcVideo = mainViewModel.rtcVideo;
                    if (rtcVideo != null) {
                        rtcVideo.pushExternalVideoFrame(directBufferVideoFrame);
                    }
                }
                // Remembers the last stream size in leftPadding and rightPadding, so the log line
                // appears only when the size changes, such as 1280 x 720 turning into 720 x 1280.
                if (footballVideoPushActivity.leftPadding != width || footballVideoPushActivity.rightPadding != height) {
                    footballVideoPushActivity.leftPadding = width;
                    footballVideoPushActivity.rightPadding = height;
                    LogUtils.info(footballVideoPushActivity.getLogTag(), "update stream size: " + width + " x " + height);
                }
            } else {
                MatchLiveRtcRoom liveRoom = (MatchLiveRtcRoom) footballVideoPushActivity.getViewModel().getRtcRoom().getValue();
                // A null room means no credentials yet, so the frame is simply ignored.
                if (liveRoom != null) {
                    // Join attempts are throttled to one every 5 seconds.
                    if (System.currentTimeMillis() - atomicLong.get() > 5000) {
                        // The time is stamped before trying, so a failed join also waits the full
                        // interval before the next attempt.
                        atomicLong.set(System.currentTimeMillis());
                        String appId = liveRoom.getApp_id();
                        String roomId = liveRoom.getRoom_id();
                        String token = liveRoom.getToken();
                        String userId = liveRoom.getUser_id();
                        // Null credential fields become empty strings.
                        RtcJoinParams params = new RtcJoinParams(appId == null ? "" : appId, roomId == null ? "" : roomId, token == null ? "" : token, userId != null ? userId : "");
                        EGLContext eglGetCurrentContext = EGL14.eglGetCurrentContext();
                        EngineConfig engineConfig = params.engineConfig;
                        // The new engine gets the EGL context current on this thread, the same
                        // context later frames record.
                        engineConfig.eglContext = eglGetCurrentContext;
                        VideoRtcViewModel rtcViewModel = footballVideoPushActivity.getMainViewModel();
                        // Any previous session is torn down before a replacement engine is
                        // created.
                        rtcViewModel.disconnect();
                        RTCVideo createRTCVideo = RTCVideo.createRTCVideo(rtcViewModel.getApplication(), engineConfig.appID, new RtcEventHandler(rtcViewModel), engineConfig.eglContext, null);
                        Objects.requireNonNull(createRTCVideo);
                        // The external source type makes the engine use frames given to
                        // pushExternalVideoFrame on the main stream.
                        createRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
                        // The encoder is sized to the width and height of the frame that triggered
                        // this join.
                        createRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(width, height, 30, -1, 0));
                        RTCRoom createRTCRoom = createRTCVideo.createRTCRoom(params.roomId);
                        Objects.requireNonNull(createRTCRoom);
                        createRTCRoom.setRTCRoomEventHandler((IRTCRoomEventHandler) footballVideoPushActivity.getRtcEventHandler());
                        int joinRoom = createRTCRoom.joinRoom(params.token, new UserInfo(params.userId, null), params.roomConfig);
                        // Only a zero return stores the engine and room and marks the view model
                        // connected; otherwise nothing is stored, and the next try waits for the
                        // throttle.
                        if (joinRoom == 0) {
                            rtcViewModel.rtcVideo = createRTCVideo;
                            rtcViewModel.rtcRoom = createRTCRoom;
                            rtcViewModel.connected.setValue(Boolean.TRUE);
                            // If speaking was already on, video capture is restarted on the new
                            // engine, and speaking becomes true only when startVideoCapture
                            // returns 0.
                            if (((Boolean) rtcViewModel.speaking.getValue()).booleanValue() && ((Boolean) rtcViewModel.connected.getValue()).booleanValue()) {
                                try {
                                    RTCVideo video = rtcViewModel.rtcVideo;
                                    rtcViewModel.speaking.setValue(Boolean.valueOf(video != null && video.startVideoCapture() == 0));
                                } catch (Exception e) {
                                    LogUtils.exception(rtcViewModel.tag, e);
                                    ((Boolean) rtcViewModel.speaking.getValue()).booleanValue();
                                }
                            }
                            // If micOn was set, audio capture is started now that connected is
                            // true, and micOn then reflects whether startAudioCapture returned 0.
                            if (((Boolean) rtcViewModel.micOn.getValue()).booleanValue()) {
                                if (((Boolean) rtcViewModel.connected.getValue()).booleanValue()) {
                                    try {
                                        RTCVideo video = rtcViewModel.rtcVideo;
                                        rtcViewModel.micOn.setValue(Boolean.valueOf(video != null && video.startAudioCapture() == 0));
                                    } catch (Exception e2) {
                                        LogUtils.exception(rtcViewModel.tag, e2);
                                    }
                                    ((Boolean) rtcViewModel.micOn.getValue()).booleanValue();
                                } else {
                                    rtcViewModel.micOn.setValue(Boolean.TRUE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
