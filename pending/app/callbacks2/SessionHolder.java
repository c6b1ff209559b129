package app.callbacks2;

import android.media.metrics.LogSessionId;

import f2.c0_2;

public final class SessionHolder {
    public final SessionId session;
    static {
        // When c0_2.a is below 31, SessionId, which loads the API 31 class LogSessionId, is not
        // touched.
        if (c0_2.a < 31) {
            new SessionHolder();
        } else {
            // 触发 SessionId 的静态初始化
            int i = SessionId.NONE;
        }
    }

    public SessionHolder() {
        // session stays null on this path.
        this((SessionId) null);
        f2.a_2.d(c0_2.a < 31);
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
