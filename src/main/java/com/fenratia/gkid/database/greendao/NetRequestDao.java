package com.fenratia.gkid.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenratia.gkid.database.bean.NetRequest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NET_REQUEST".
 */
public class NetRequestDao extends AbstractDao<NetRequest, Long> {

    public static final String TABLENAME = "NET_REQUEST";

    /**
     * Properties of entity NetRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Udid = new Property(1, String.class, "udid", false, "UDID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Code = new Property(3, int.class, "code", false, "CODE");
        public final static Property Method = new Property(4, String.class, "method", false, "METHOD");
        public final static Property Parameters = new Property(5, String.class, "parameters", false, "PARAMETERS");
        public final static Property ResponseBody = new Property(6, String.class, "response_body", false, "RESPONSE_BODY");
        public final static Property StartTime = new Property(7, Long.class, "start_time", false, "START_TIME");
        public final static Property EndTime = new Property(8, Long.class, "end_time", false, "END_TIME");
        public final static Property NetworkType = new Property(9, String.class, "network_type", false, "NETWORK_TYPE");
        public final static Property ReqSuccess = new Property(10, boolean.class, "req_success", false, "REQ_SUCCESS");
        public final static Property IsNetworkFail = new Property(11, boolean.class, "is_network_fail", false, "IS_NETWORK_FAIL");
        public final static Property FailReason = new Property(12, String.class, "fail_reason", false, "FAIL_REASON");
        public final static Property RequestId = new Property(13, String.class, "request_id", false, "REQUEST_ID");
    }


    public NetRequestDao(DaoConfig config) {
        super(config);
    }
    
    public NetRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NET_REQUEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UDID\" TEXT," + // 1: udid
                "\"URL\" TEXT," + // 2: url
                "\"CODE\" INTEGER NOT NULL ," + // 3: code
                "\"METHOD\" TEXT," + // 4: method
                "\"PARAMETERS\" TEXT," + // 5: parameters
                "\"RESPONSE_BODY\" TEXT," + // 6: response_body
                "\"START_TIME\" INTEGER," + // 7: start_time
                "\"END_TIME\" INTEGER," + // 8: end_time
                "\"NETWORK_TYPE\" TEXT," + // 9: network_type
                "\"REQ_SUCCESS\" INTEGER NOT NULL ," + // 10: req_success
                "\"IS_NETWORK_FAIL\" INTEGER NOT NULL ," + // 11: is_network_fail
                "\"FAIL_REASON\" TEXT," + // 12: fail_reason
                "\"REQUEST_ID\" TEXT);"); // 13: request_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NetRequest entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String udid = entity.getUdid();
        if (udid != null) {
            stmt.bindString(2, udid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getCode());
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String parameters = entity.getParameters();
        if (parameters != null) {
            stmt.bindString(6, parameters);
        }
 
        String response_body = entity.getResponse_body();
        if (response_body != null) {
            stmt.bindString(7, response_body);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(8, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(9, end_time);
        }
 
        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(10, network_type);
        }
        stmt.bindLong(11, entity.getReq_success() ? 1L: 0L);
        stmt.bindLong(12, entity.getIs_network_fail() ? 1L: 0L);
 
        String fail_reason = entity.getFail_reason();
        if (fail_reason != null) {
            stmt.bindString(13, fail_reason);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NetRequest entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String udid = entity.getUdid();
        if (udid != null) {
            stmt.bindString(2, udid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getCode());
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String parameters = entity.getParameters();
        if (parameters != null) {
            stmt.bindString(6, parameters);
        }
 
        String response_body = entity.getResponse_body();
        if (response_body != null) {
            stmt.bindString(7, response_body);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(8, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(9, end_time);
        }
 
        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(10, network_type);
        }
        stmt.bindLong(11, entity.getReq_success() ? 1L: 0L);
        stmt.bindLong(12, entity.getIs_network_fail() ? 1L: 0L);
 
        String fail_reason = entity.getFail_reason();
        if (fail_reason != null) {
            stmt.bindString(13, fail_reason);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NetRequest readEntity(Cursor cursor, int offset) {
        NetRequest entity = new NetRequest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // udid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.getInt(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parameters
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // response_body
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // start_time
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // end_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // network_type
            cursor.getShort(offset + 10) != 0, // req_success
            cursor.getShort(offset + 11) != 0, // is_network_fail
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fail_reason
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // request_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NetRequest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUdid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.getInt(offset + 3));
        entity.setMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParameters(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResponse_body(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStart_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEnd_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setNetwork_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReq_success(cursor.getShort(offset + 10) != 0);
        entity.setIs_network_fail(cursor.getShort(offset + 11) != 0);
        entity.setFail_reason(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRequest_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    public final Long updateKeyAfterInsert(NetRequest entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NetRequest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NetRequest entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
