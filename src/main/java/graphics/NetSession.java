package graphics;

import com.fenratia.gkid.utils.LogUtils;
import com.taobao.android.mnn.MNNNetInstance;

import java.util.ArrayList;

/**
 * A second model loaded next to a detector's main one (face key points, body mask), over the MNN
 * stand-in exactly as model.NativeNet loads its model. A file MNN cannot load leaves no net, and
 * its session then has no inputs, runs nothing and gives no outputs, so the detector finds nothing.
 */
public final class NetSession {
    /** The loaded model, or null when the file failed to load or after release. */
    public MNNNetInstance net;

    private NetSession(MNNNetInstance net) {
        this.net = net;
    }

    /** Session settings as DetecterHelper fills them in. */
    public static final class Config {
        /** MNNForwardType value. */
        public int forwardType;
        /** 0 normal, 2 when fp16 was asked for; kept, as in NativeNet (the MNN config has no slot). */
        public int precision;
        /** Device-specific ids from ModelSettings.extraIds; kept, the MNN config has no slot. */
        public ArrayList<Integer> extraIds;
    }

    public static NetSession create(String modelPath) {
        MNNNetInstance net = MNNNetInstance.createFromFile(modelPath);
        if (net == null) {
            LogUtils.error("NetSession", "model not loaded: " + modelPath);
        }
        return new NetSession(net);
    }

    public Session createSession(Config config) {
        MNNNetInstance.Session session = null;
        if (net != null) {
            MNNNetInstance.Config mnnConfig = new MNNNetInstance.Config();
            mnnConfig.forwardType = config.forwardType;
            session = net.createSession(mnnConfig);
        }
        return new Session(this, session, config);
    }

    public void release() {
        if (net != null) {
            net.release();
            net = null;
        }
    }

    /** A session of a NetSession; every call is a no-op (or null) when the model did not load. */
    public static final class Session {
        public final NetSession owner;
        public MNNNetInstance.Session session;
        public final Config config;

        Session(NetSession owner, MNNNetInstance.Session session, Config config) {
            this.owner = owner;
            this.session = session;
            this.config = config;
        }

        public boolean isLoaded() {
            return session != null;
        }

        public MNNNetInstance.Session.Tensor getInput(String name) {
            return session == null ? null : session.getInput(name);
        }

        public MNNNetInstance.Session.Tensor getOutput(String name) {
            return session == null ? null : session.getOutput(name);
        }

        /** Resizes the session to its inputs, once they are set up. */
        public void prepare() {
            if (session != null) {
                session.reshape();
            }
        }

        public void run() {
            if (session != null) {
                session.run();
            }
        }

        /** Frees the session, then its net. */
        public void release() {
            if (session != null) {
                session.release();
                session = null;
            }
            owner.release();
        }
    }
}
