/*
 * Like ConfigFetchOperator, one class serves two roles chosen by constructor. The one-argument
 * form is an RxJava Function whose mode picks a step of the config pipeline. The four-argument
 * form is a ListenerSet event that forwards a position discontinuity to an AnalyticsListener.
 */
package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.user.Config;
import com.google.gson.Gson;

import java.io.IOException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public final class ConfigParser implements Function, androidx.media3.common.util.ListenerSet.Event {
    public final int mode;

	@Override
	public void invoke(Object p1) {
        // On an instance from the one-argument constructor, eventTime and both positions are null
        // and are passed on as null.
        androidx.media3.exoplayer.analytics.AnalyticsListener listener = (androidx.media3.exoplayer.analytics.AnalyticsListener) p1;
        listener.onPositionDiscontinuity(eventTime, mode);
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, mode);
	}

    /** Set only by the position-discontinuity constructor; mode is then the discontinuity reason. */
    public final androidx.media3.common.Player.PositionInfo oldPosition;
    public final androidx.media3.common.Player.PositionInfo newPosition;
    public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime;

    /**
     * For the position-discontinuity event: mode is the reason, and invoke passes the positions
     * and the event time on to both AnalyticsListener callbacks.
     */
    public ConfigParser(int mode, androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime) {
        this.mode = mode;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
        this.eventTime = eventTime;
    }

    public ConfigParser(int mode) {
        this.mode = mode;
        this.oldPosition = null;
        this.newPosition = null;
        this.eventTime = null;
    }

    @Override
    public Object apply(Object o) throws IOException {
        switch (mode) {
            case 0: {
                Config config = (Config) o;

                // Mode 0 only logs the server config as JSON and passes the same object on
                // unchanged.
                LogUtils.debug("ConfigManager", "server config:" + new Gson().toJson(config));
                return config;
            }
            case 1:
                // Mode 1 reads the whole response body into a byte array; a read failure surfaces
                // as IOException from apply.
                return ((okhttp3.ResponseBody) o).bytes();
            default: {
                // Other modes ignore the input and return the shared config stream, observed on
                // the main thread.
                return DefaultConfigHolder.configObservable.observeOn(AndroidSchedulers.mainThread());
            }
        }
    }
}
