// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** An audio chunk for a session's input, built with get(key).data(bytes).status(status).valid(). */
public class AiAudio {
    private final String key;
    private final byte[] data;
    private final AiStatus status;

    private AiAudio(String key, byte[] data, AiStatus status) {
        this.key = key;
        this.data = data;
        this.status = status;
    }

    public static Holder get(String key) {
        return new Holder(key);
    }

    public static final class Holder {
        private final String key;
        private byte[] data;
        private AiStatus status = AiStatus.CONTINUE;

        private Holder(String key) {
            this.key = key;
        }

        public Holder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Holder status(AiStatus status) {
            this.status = status;
            return this;
        }

        /** The finished chunk. */
        public AiAudio valid() {
            return new AiAudio(key, data, status);
        }
    }
}
