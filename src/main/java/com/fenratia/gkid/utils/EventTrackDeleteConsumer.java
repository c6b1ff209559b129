/*
 * Deletes a given batch of stored event tracks once a response arrives. The response itself is not
 * inspected. A failed delete is logged and not rethrown, so the stream sees no error.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.ManagerFactory;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class EventTrackDeleteConsumer implements Consumer {

    public final Context context;
    public final List eventTracks;

    public EventTrackDeleteConsumer(Context context, List eventTracks) {
        this.context = context;
        this.eventTracks = eventTracks;
    }

    @Override
    public final void accept(final Object eventTrackRsp) throws Exception {
        try {
            ManagerFactory.getInstance().getEventTrackManager(this.context)
                    .delete(this.eventTracks);
        } catch (Exception e) {
            // record the error
            LogUtils.exception("EventTrackHelper", e);
        }
    }

}
