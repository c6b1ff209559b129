/*
 * Names the whiteboard to delete by its ID. With the no-argument form the ID starts empty rather
 * than null, and toString prints it as DestroyWhiteboardReq{whiteboardId=}.
 */
package com.alibaba.dingpaas.room;

/*DestroyWhiteboardReq：删除白板请求*/
public final class DestroyWhiteboardReq {
    //白板Id
    public String whiteboardId;

    public DestroyWhiteboardReq(
            String whiteboardId) {
        this.whiteboardId = whiteboardId;
    }

    public String getWhiteboardId() {
        return whiteboardId;
    }

    @Override
    public String toString() {
        return "DestroyWhiteboardReq{" +
                "whiteboardId=" + whiteboardId +
                "}";
    }

    public DestroyWhiteboardReq() {
        whiteboardId = "";
    }

}
