// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.frameworks.baselib.network.asynctask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the network threads "<name>-<n>". */
public class NetworkThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NetworkThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
