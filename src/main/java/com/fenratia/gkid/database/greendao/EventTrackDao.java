package com.fenratia.gkid.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenratia.gkid.database.bean.EventTrack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EVENT_TRACK".
 */
public class EventTrackDao extends AbstractDao<EventTrack, Long> {

    public static final String TABLENAME = "EVENT_TRACK";

    /**
     * Properties of entity EventTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gkidno = new Property(1, String.class, "gkidno", false, "GKIDNO");
        public final static Property AppVersion = new Property(2, String.class, "app_version", false, "APP_VERSION");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public final static Property EventType = new Property(4, String.class, "event_type", false, "EVENT_TYPE");
        public final static Property Platform = new Property(5, String.class, "platform", false, "PLATFORM");
        public final static Property EventId = new Property(6, String.class, "event_id", false, "EVENT_ID");
        public final static Property EventValue = new Property(7, String.class, "event_value", false, "EVENT_VALUE");
        public final static Property NetworkType = new Property(8, String.class, "network_type", false, "NETWORK_TYPE");
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
    }


    public EventTrackDao(DaoConfig config) {
        super(config);
    }
    
    public EventTrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TRACK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GKIDNO\" TEXT," + // 1: gkidno
                "\"APP_VERSION\" TEXT," + // 2: app_version
                "\"SOURCE\" TEXT," + // 3: source
                "\"EVENT_TYPE\" TEXT," + // 4: event_type
                "\"PLATFORM\" TEXT," + // 5: platform
                "\"EVENT_ID\" TEXT," + // 6: event_id
                "\"EVENT_VALUE\" TEXT," + // 7: event_value
                "\"NETWORK_TYPE\" TEXT," + // 8: network_type
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 9: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TRACK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EventTrack entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gkidno = entity.getGkidno();
        if (gkidno != null) {
            stmt.bindString(2, gkidno);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(3, app_version);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
 
        String event_type = entity.getEvent_type();
        if (event_type != null) {
            stmt.bindString(5, event_type);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(6, platform);
        }
 
        String event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindString(7, event_id);
        }
 
        String event_value = entity.getEvent_value();
        if (event_value != null) {
            stmt.bindString(8, event_value);
        }
 
        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(9, network_type);
        }
        stmt.bindLong(10, entity.getTimestamp());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EventTrack entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gkidno = entity.getGkidno();
        if (gkidno != null) {
            stmt.bindString(2, gkidno);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(3, app_version);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
 
        String event_type = entity.getEvent_type();
        if (event_type != null) {
            stmt.bindString(5, event_type);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(6, platform);
        }
 
        String event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindString(7, event_id);
        }
 
        String event_value = entity.getEvent_value();
        if (event_value != null) {
            stmt.bindString(8, event_value);
        }
 
        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(9, network_type);
        }
        stmt.bindLong(10, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventTrack readEntity(Cursor cursor, int offset) {
        EventTrack entity = new EventTrack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gkidno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // event_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // platform
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // event_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // event_value
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // network_type
            cursor.getLong(offset + 9) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventTrack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGkidno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEvent_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlatform(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEvent_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEvent_value(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNetwork_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
     }
    
    @Override
    public final Long updateKeyAfterInsert(EventTrack entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventTrack entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventTrack entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
