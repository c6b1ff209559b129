/*
 * Creates the proxy executor's threads, giving every one the same fixed name and Thread defaults
 * otherwise.
 */
package melveren.proxy;

import java.util.concurrent.ThreadFactory;

public final class ProxyThreadFactory implements ThreadFactory {

    public final String name = "MelveRen Proxy";

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.name);
    }
}
