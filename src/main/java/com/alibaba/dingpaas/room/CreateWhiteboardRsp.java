/*
 * Returns the ID of a newly created whiteboard. The no-argument form sets it to an empty string,
 * so toString then prints CreateWhiteboardRsp{whiteboardId=}.
 */
package com.alibaba.dingpaas.room;

/*CreateWhiteboardRsp：创建白板请求结果*/
public final class CreateWhiteboardRsp {
    //白板ID
    public String whiteboardId;

    public CreateWhiteboardRsp(
            String whiteboardId) {
        this.whiteboardId = whiteboardId;
    }

    public String getWhiteboardId() {
        return whiteboardId;
    }

    @Override
    public String toString() {
        return "CreateWhiteboardRsp{" +
                "whiteboardId=" + whiteboardId +
                "}";
    }

    public CreateWhiteboardRsp() {
        whiteboardId = "";
    }

}
