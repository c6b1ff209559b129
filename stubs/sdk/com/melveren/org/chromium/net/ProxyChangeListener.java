// Stand-in for Chromium base/net classes of the renamed Cronet build (com.melveren.org.chromium, not on Maven Central; native, HOST only).
package com.melveren.org.chromium.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ProxyInfo;

/**
 * Forwards system proxy changes to the native network stack. No native side is ever attached
 * here (mNativePtr stays 0), so nothing is forwarded.
 */
public class ProxyChangeListener {
    public long mNativePtr;

    /** A proxy setting: host and port, or a PAC script URL, and the hosts that bypass it. */
    public static class ProxyConfig {
        public final String mHost;
        public final int mPort;
        public final String mPacUrl;
        public final String[] mExclusionList;

        public ProxyConfig(String host, int port, String pacUrl, String[] exclusionList) {
            this.mHost = host;
            this.mPort = port;
            this.mPacUrl = pacUrl;
            this.mExclusionList = exclusionList;
        }

        public static ProxyConfig fromProxyInfo(ProxyInfo proxyInfo) {
            if (proxyInfo == null) {
                return null;
            }
            String pacUrl = android.net.Uri.EMPTY.equals(proxyInfo.getPacFileUrl())
                    ? null : proxyInfo.getPacFileUrl().toString();
            return new ProxyConfig(proxyInfo.getHost(), proxyInfo.getPort(), pacUrl,
                    proxyInfo.getExclusionList());
        }
    }

    /** Receives android.intent.action.PROXY_CHANGE broadcasts. */
    public class ProxyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
