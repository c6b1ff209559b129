package com.fenratia.gkid.database;

import com.fenratia.gkid.database.bean.EventTrack;

import org.greenrobot.greendao.AbstractDao;

/**
 * Manager for EVENT_TRACK rows, whose primary key is a Long.
 */
public class EventTrackManager extends BaseBeanManager<EventTrack, Long> {

    public EventTrackManager(AbstractDao<EventTrack, Long> dao) {
        super(dao);
    }
}
