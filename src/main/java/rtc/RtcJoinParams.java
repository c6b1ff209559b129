package rtc;

import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.type.ChannelProfile;

/**
 * What one join of a live RTC room needs: the engine settings (appID set from appId; the caller
 * fills in the EGL context), and the room id, token, user id and room options for joinRoom.
 */
public final class RtcJoinParams {
    public final EngineConfig engineConfig;
    public final String roomId;
    public final String token;
    public final String userId;
    public final RTCRoomConfig roomConfig;

    public RtcJoinParams(String appId, String roomId, String token, String userId) {
        this.engineConfig = new EngineConfig();
        this.engineConfig.appID = appId;
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        // Publish on join and receive both audio and video of the other users in the room.
        this.roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, true, true, true);
    }
}
