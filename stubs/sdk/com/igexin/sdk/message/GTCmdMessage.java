// Stand-in for the Getui push SDK (com.getui:gtsdk, not on Maven Central; push cloud, HOST only).
package com.igexin.sdk.message;

/** The result of a push command; the app does not read it. */
public class GTCmdMessage {
}
