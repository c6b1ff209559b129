// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.biz;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.TokenInfo;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.chat.exposable.ChatEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the room service. Without the live-room cloud, auth always fails, so no room
 * is ever entered; room channels report failure for every call.
 */
public final class RoomEngine {
    static final String UNAVAILABLE = "Aliyun RoomPaaS is not available on this host";
    private static final RoomEngine INSTANCE = new RoomEngine();

    private RoomEngine() {
    }

    public static RoomEngine getInstance() {
        return INSTANCE;
    }

    public void auth(String userId, TokenInfo tokenInfo, Callback<Void> callback) {
        if (callback != null) {
            callback.onError(UNAVAILABLE);
        }
    }

    /** Never logged in here, so logging out has nothing to undo. */
    public void logout(Callback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public RoomChannel getRoomChannel(String roomId) {
        return new HostRoomChannel();
    }

    private static final class HostRoomChannel implements RoomChannel {
        private final HostChatService chatService = new HostChatService();

        @Override
        public <T> T getPluginService(Class<T> serviceType) {
            if (serviceType == ChatService.class) {
                return serviceType.cast(chatService);
            }
            throw new IllegalArgumentException("no plugin service " + serviceType.getName());
        }

        @Override
        public void enterRoom(String nick, Callback<Void> callback) {
            if (callback != null) {
                callback.onError(UNAVAILABLE);
            }
        }

        @Override
        public void leaveRoom(Callback<Void> callback) {
            if (callback != null) {
                callback.onError(UNAVAILABLE);
            }
        }
    }

    /** Keeps its handlers; no chat event ever arrives. */
    private static final class HostChatService implements ChatService {
        private final List<ChatEventHandler> handlers = new ArrayList<>();

        @Override
        public void addEventHandler(ChatEventHandler eventHandler) {
            handlers.add(eventHandler);
        }

        @Override
        public void removeAllEventHandler() {
            handlers.clear();
        }
    }
}
