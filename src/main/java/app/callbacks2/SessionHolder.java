/*
 * Wraps an optional SessionId, so code can carry a LogSessionId on API 31 and above while older
 * devices hold null. Constructing from a LogSessionId always allocates a new SessionId around it.
 */
package app.callbacks2;

import android.media.metrics.LogSessionId;

import androidx.media3.common.util.Util;

public final class SessionHolder {
    public final SessionId session;
    static {
        // When Util.SDK_INT is below 31, SessionId, which loads the API 31 class LogSessionId, is not
        // touched.
        if (Util.SDK_INT < 31) {
            new SessionHolder();
        } else {
            // 触发 SessionId 的静态初始化
            int i = SessionId.NONE;
        }
    }

    public SessionHolder() {
        this((SessionId) null);
        // checkState runs after the field has been set, so calling this constructor on API 31 or
        // higher throws IllegalStateException.
        androidx.media3.common.util.Assertions.checkState(Util.SDK_INT < 31);
    }

    public SessionHolder(LogSessionId id) {
        this(new SessionId(id));
    }

    public SessionHolder(SessionId session) {
        this.session = session;
    }

    public static final class SessionId {
        public static final int NONE;

        public final LogSessionId logSessionId;

        static {
            NONE = 0;
            LogSessionId id = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionId(LogSessionId id) {
            this.logSessionId = id;
        }
    }
}
