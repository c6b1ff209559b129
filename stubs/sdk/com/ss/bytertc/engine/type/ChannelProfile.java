// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): room usage profile.
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_COMMUNICATION,
    CHANNEL_PROFILE_GAME,
    CHANNEL_PROFILE_CLOUD_GAME,
    CHANNEL_PROFILE_LOW_LATENCY
}
