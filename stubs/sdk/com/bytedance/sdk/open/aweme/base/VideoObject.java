// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.aweme, vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Videos to share, by local file path. */
public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;
}
