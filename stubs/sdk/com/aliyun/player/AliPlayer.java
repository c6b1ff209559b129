// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

/** A player that plays from a URL. */
public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource urlSource);
}
