/*
 * Ties the four DAO classes into one schema at version 10. The constructor registers each DAO
 * class so its config lands in daoConfigMap, which every new DaoSession copies, while
 * createAllTables and dropAllTables run each DAO's static table statements. OpenHelper builds all
 * tables on first open, and DevOpenHelper answers a version change by dropping every table and
 * recreating it empty, so stored rows are lost. newDevSession chains these: open a writable
 * database, wrap it, start a session.
 */
package com.fenratia.gkid.database.greendao;

import app.platform.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes an existing database go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BgmEntityDao.createTable(db, ifNotExists);
        EventTrackDao.createTable(db, ifNotExists);
        NetRequestDao.createTable(db, ifNotExists);
        UploadInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BgmEntityDao.dropTable(db, ifExists);
        EventTrackDao.dropTable(db, ifExists);
        NetRequestDao.dropTable(db, ifExists);
        UploadInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because onCreate runs only when the database is first created, so IF NOT
            // EXISTS is not needed.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", DebugLog.d("Upgrading schema from version ", oldVersion , " to ", newVersion, " by dropping all tables"));
            // IF EXISTS keeps the drop from failing when a table was never created; onCreate then
            // rebuilds all four.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * A DAO class left out here has no config in daoConfigMap, so DaoSession cannot build it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BgmEntityDao.class);
        registerDaoClass(EventTrackDao.class);
        registerDaoClass(NetRequestDao.class);
        registerDaoClass(UploadInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key within this one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through {@link DevOpenHelper} and starts a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
