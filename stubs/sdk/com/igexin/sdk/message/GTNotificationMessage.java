// Stand-in for the Getui push SDK (com.getui:gtsdk, not on Maven Central; push cloud, HOST only).
package com.igexin.sdk.message;

/** A notification the push client showed or the user clicked. */
public class GTNotificationMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private String pkgName;
    private String clientId;
    private String title;
    private String content;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
