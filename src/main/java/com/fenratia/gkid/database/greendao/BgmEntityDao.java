/*
 * Maps BgmEntity objects to the BGM_ENTITY table for greenDAO: three columns ID, URL and TAG_IDS,
 * where the tag list is stored as JSON text through StringArrayConverter. Writes go through
 * bindValues, which fills statement parameters 1 to 3, and reads go through readEntity, which
 * reads cursor columns offset+0 to offset+2. Both follow the ordinal order in Properties, so a new
 * column must take the same slot in all of them. The key is the entity's own String id, not a row
 * id.
 */
package com.fenratia.gkid.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenratia.gkid.database.StringArrayConverter;
import com.fenratia.gkid.database.bean.BgmEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BGM_ENTITY".
 */
public class BgmEntityDao extends AbstractDao<BgmEntity, String> {

    public static final String TABLENAME = "BGM_ENTITY";

    /**
     * Properties of entity BgmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Typed String because the column holds the JSON text, not the List.
         */
        public final static Property TagIds = new Property(2, String.class, "tagIds", false, "TAG_IDS");
    }

    /**
     * One converter instance per DAO, reused for every bind and read.
     */
    private final StringArrayConverter tagIdsConverter = new StringArrayConverter();


    public BgmEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BgmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BGM_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TAG_IDS\" TEXT);"); // 2: tagIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BGM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BgmEntity entity) {
        // The statement is reused, and null fields are skipped rather than bound; clearing first
        // makes those slots NULL instead of keeping the previous entity's values. Example: id "a",
        // url null, tagIds ["x"] binds 1 to "a", 3 to ["x"] and leaves 2 NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        List<String> tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(3, tagIdsConverter.convertToDatabaseValue(tagIds));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BgmEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        List<String> tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(3, tagIdsConverter.convertToDatabaseValue(tagIds));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BgmEntity readEntity(Cursor cursor, int offset) {
        BgmEntity entity = new BgmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : tagIdsConverter.convertToEntityProperty(cursor.getString(offset + 2)) // tagIds
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BgmEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagIds(cursor.isNull(offset + 2) ? null : tagIdsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(BgmEntity entity, long rowId) {
        // rowId is ignored because the key is the id the caller already set, not the SQLite row
        // id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BgmEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BgmEntity entity) {
        // Returns false for a null id; unlike getKey, the entity itself must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
