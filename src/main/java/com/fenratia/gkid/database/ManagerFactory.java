/*
 * Keeps one process-wide factory that builds each table manager lazily, wrapping the matching DAO
 * from the DaoSession that DaoManager supplies for the given Context. Each getter is synchronized
 * on the factory, so concurrent first calls build a manager only once. Later calls return the
 * cached manager and ignore the Context passed.
 */
package com.fenratia.gkid.database;

import android.content.Context;

public class ManagerFactory {

	private static ManagerFactory mInstance;

	public static ManagerFactory getInstance() {
		// The outer check skips locking once the factory exists; the inner check, under the class
		// lock, stops a thread that waited on the lock from building a second one.
		if (mInstance == null) {
			synchronized (ManagerFactory.class) {
				if (mInstance == null) {
					mInstance = new ManagerFactory();
				}
			}
		}
		return mInstance;
	}

	BgmManager bgmManager;

	public synchronized BgmManager getBgmManager(Context context) {
		if (bgmManager == null) {
			bgmManager = new BgmManager(DaoManager.getInstance(context)
					.getDaoSession().getBgmEntityDao());
		}
		return bgmManager;
	}

	EventTrackManager eventTrackManager;

	public synchronized EventTrackManager getEventTrackManager(Context context) {
		if (eventTrackManager == null) {
			eventTrackManager = new EventTrackManager(DaoManager
					.getInstance(context).getDaoSession().getEventTrackDao());
		}
		return eventTrackManager;
	}

	NetRequestManager netRequestManager;

	public synchronized NetRequestManager getNetRequestManager(Context context) {
		if (netRequestManager == null) {
			netRequestManager = new NetRequestManager(DaoManager
					.getInstance(context).getDaoSession().getNetRequestDao());
		}
		return netRequestManager;
	}

	UploadInfoManager uploadInfoManager;

	public synchronized UploadInfoManager getUploadInfoManager(Context context) {
		if (uploadInfoManager == null) {
			uploadInfoManager = new UploadInfoManager(DaoManager
					.getInstance(context).getDaoSession().getUploadInfoDao());
		}
		return uploadInfoManager;
	}

}
