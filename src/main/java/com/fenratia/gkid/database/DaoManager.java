package com.fenratia.gkid.database;

import android.content.Context;

import com.fenratia.gkid.database.greendao.DaoMaster;
import com.fenratia.gkid.database.greendao.DaoSession;

/**
 * Process-wide owner of the database session. The session is opened on first use with the
 * application context.
 */
public class DaoManager {

    private static final String DB_NAME = "gkid.db";

    private static volatile DaoManager mInstance;

    private final Context context;
    private DaoSession daoSession;

    private DaoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DaoManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager(context);
                }
            }
        }
        return mInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context, DB_NAME);
        }
        return daoSession;
    }
}
