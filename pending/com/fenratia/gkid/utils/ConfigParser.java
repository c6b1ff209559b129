package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.user.Config;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Mode 0 logs the Config and passes it through unchanged. Mode 1 reads the body as bytes. Any
 * other mode falls back to the default config stream.
 */
public final class ConfigParser implements qg.o_2, f2.m_2.a_2 {
    public final int mode;

	@Override
	public void invoke(Object p1) {
        k2.b_2 listener = (k2.b_2) p1;
        listener.onPositionDiscontinuity();
        listener.onPositionDiscontinuity(mode);
	}

    /**
     * Only mode is kept. The positions and the event time are ignored.
     */
    public ConfigParser(int mode, androidx.media3.common.o_2.d_2 oldPosition, androidx.media3.common.o_2.d_2 newPosition, k2.b_2.a_2 eventTime) {
        this.mode = mode;
    }

    public ConfigParser(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object o) throws IOException {
        switch (mode) {
            case 0: {
                Config config = (Config) o;

                LogUtils.debug("ConfigManager", "server config:" + new Gson().toJson(config));
                return config;
            }
            case 1:
                return ((al.g0_2) o).bytes();
            default: {
                return DefaultConfigHolder.configObservable.observeOn(ng.a_2.a());
            }
        }
    }
}
