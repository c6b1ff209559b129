/*
 * Describes one room notification by room id, message id, an integer type and a data string whose
 * format depends on that type.
 */
package com.alibaba.dingpaas.room;

public final class RoomNotificationModel {
    /** 房间Id */
    public String roomId;

    /** 通知消息Id */
    public String messageId;

    /** 通知类型 */
    public int type;

    /** 业务定义的数据，调用者可根据type来进行解析 */
    public String data;

    /**
     * Stores the arguments as given; type is not checked against any list of known values.
     */
    public RoomNotificationModel(String roomId, String messageId, int type, String data) {
        this.roomId = roomId;
        this.messageId = messageId;
        this.type = type;
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "RoomNotificationModel{"
                + "roomId="
                + roomId
                + ","
                + "messageId="
                + messageId
                + ","
                + "type="
                + type
                + ","
                + "data="
                + data
                + "}";
    }

    /**
     * Sets only type, to zero; roomId, messageId and data stay null, unlike RoomInfo, whose
     * no-argument constructor fills empty strings.
     */
    public RoomNotificationModel() {
        this.type = 0;
    }
}
