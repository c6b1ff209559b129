// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.biz;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.TokenInfo;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.chat.exposable.ChatEventHandler;
import com.aliyun.roompaas.chat.exposable.event.CustomMessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the room service, run in this process instead of the live-room cloud: auth takes
 * any non-empty access token (the app server's get_token issues it); rooms are kept by id, and a
 * custom message one client sends reaches the chat handlers of every client that entered the
 * room (on the main thread, as the SDK's callbacks arrive off the caller's stack).
 */
public final class RoomEngine {
    static final String UNAVAILABLE = "Aliyun RoomPaaS is not available on this host";
    private static final RoomEngine INSTANCE = new RoomEngine();
    /** Room id -> the channels that entered it. */
    private final Map<String, List<HostRoomChannel>> rooms = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String userId;

    private RoomEngine() {
    }

    public static RoomEngine getInstance() {
        return INSTANCE;
    }

    public void auth(String userId, TokenInfo tokenInfo, Callback<Void> callback) {
        boolean ok = tokenInfo != null && tokenInfo.accessToken != null && !tokenInfo.accessToken.isEmpty();
        if (ok) {
            this.userId = userId;
        }
        if (callback != null) {
            mainHandler.post(() -> {
                if (ok) {
                    callback.onSuccess(null);
                } else {
                    callback.onError("auth failed: no access token");
                }
            });
        }
    }

    public void logout(Callback<Void> callback) {
        userId = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public RoomChannel getRoomChannel(String roomId) {
        return new HostRoomChannel(roomId);
    }

    private List<HostRoomChannel> members(String roomId) {
        return rooms.computeIfAbsent(String.valueOf(roomId), id -> new CopyOnWriteArrayList<>());
    }

    private final class HostRoomChannel implements RoomChannel {
        private final String roomId;
        private final HostChatService chatService = new HostChatService(this);

        HostRoomChannel(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public <T> T getPluginService(Class<T> serviceType) {
            if (serviceType == ChatService.class) {
                return serviceType.cast(chatService);
            }
            throw new IllegalArgumentException("no plugin service " + serviceType.getName());
        }

        @Override
        public void enterRoom(String nick, Callback<Void> callback) {
            List<HostRoomChannel> members = members(roomId);
            if (!members.contains(this)) {
                members.add(this);
            }
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(null));
            }
        }

        @Override
        public void leaveRoom(Callback<Void> callback) {
            members(roomId).remove(this);
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(null));
            }
        }
    }

    /** The chat plugin of one client's channel: its handlers, and sending to the room. */
    private final class HostChatService implements ChatService {
        private final HostRoomChannel channel;
        private final List<ChatEventHandler> handlers = new CopyOnWriteArrayList<>();

        HostChatService(HostRoomChannel channel) {
            this.channel = channel;
        }

        @Override
        public void addEventHandler(ChatEventHandler eventHandler) {
            handlers.add(eventHandler);
        }

        @Override
        public void removeAllEventHandler() {
            handlers.clear();
        }

        @Override
        public void sendCustomMessage(String body, Callback<String> callback) {
            if (!members(channel.roomId).contains(channel)) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onError("not in room " + channel.roomId));
                }
                return;
            }
            for (HostRoomChannel member : new ArrayList<>(members(channel.roomId))) {
                for (ChatEventHandler handler : member.chatService.handlers) {
                    CustomMessageEvent event = new CustomMessageEvent();
                    event.data = body;
                    mainHandler.post(() -> handler.onCustomMessageReceived(event));
                }
            }
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(null));
            }
        }
    }
}
