package stubserver;

import com.google.gson.JsonElement;

/** For tests: what the stand-in server keeps under a top-level key of its state (null: nothing). */
public final class KeptState {
    private KeptState() {
    }

    public static JsonElement get(StubServer server, String key) {
        synchronized (server) {
            return server.state.get(key);
        }
    }
}
