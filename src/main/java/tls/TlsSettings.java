package tls;

/**
 * Whether MQTT-over-WebSocket connections install their own SSL socket factory (built on
 * app.video2.TrustAllManager, which defers to the platform trust store) instead of the default one.
 */
public final class TlsSettings {
    /**
     * Off by default: Paho rejects an SSL socket factory on a plain ws:// URL, and the custom
     * manager trusts exactly what the platform trusts. // written from callers
     */
    public static volatile boolean customTrustManager = false;

    private TlsSettings() {
    }

    public static boolean useCustomTrustManager() {
        return customTrustManager;
    }
}
