/*
 * Builds one DAO per entity for a single session and registers each under its entity class, so the
 * base session can route entity-level calls to the right DAO. Each config is cloned from the
 * master's map before its identity scope is set up, giving this session its own entity cache
 * instead of one shared with other sessions.
 */
package com.fenratia.gkid.database.greendao;

import com.fenratia.gkid.database.bean.BgmEntity;
import com.fenratia.gkid.database.bean.EventTrack;
import com.fenratia.gkid.database.bean.NetRequest;
import com.fenratia.gkid.database.bean.UploadInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bgmEntityDaoConfig;
    private final DaoConfig eventTrackDaoConfig;
    private final DaoConfig netRequestDaoConfig;
    private final DaoConfig uploadInfoDaoConfig;

    private final BgmEntityDao bgmEntityDao;
    private final EventTrackDao eventTrackDao;
    private final NetRequestDao netRequestDao;
    private final UploadInfoDao uploadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster did not register, and clone then throws
        // NullPointerException.
        bgmEntityDaoConfig = daoConfigMap.get(BgmEntityDao.class).clone();
        bgmEntityDaoConfig.initIdentityScope(type);

        eventTrackDaoConfig = daoConfigMap.get(EventTrackDao.class).clone();
        eventTrackDaoConfig.initIdentityScope(type);

        netRequestDaoConfig = daoConfigMap.get(NetRequestDao.class).clone();
        netRequestDaoConfig.initIdentityScope(type);

        uploadInfoDaoConfig = daoConfigMap.get(UploadInfoDao.class).clone();
        uploadInfoDaoConfig.initIdentityScope(type);

        bgmEntityDao = new BgmEntityDao(bgmEntityDaoConfig, this);
        eventTrackDao = new EventTrackDao(eventTrackDaoConfig, this);
        netRequestDao = new NetRequestDao(netRequestDaoConfig, this);
        uploadInfoDao = new UploadInfoDao(uploadInfoDaoConfig, this);

        // Keyed by entity class so the base session's generic calls, such as inserting a
        // BgmEntity, find bgmEntityDao.
        registerDao(BgmEntity.class, bgmEntityDao);
        registerDao(EventTrack.class, eventTrackDao);
        registerDao(NetRequest.class, netRequestDao);
        registerDao(UploadInfo.class, uploadInfoDao);
    }
    
    /**
     * Empties only the identity-scope caches, so later loads read fresh from the database; no rows
     * are deleted.
     */
    public void clear() {
        bgmEntityDaoConfig.clearIdentityScope();
        eventTrackDaoConfig.clearIdentityScope();
        netRequestDaoConfig.clearIdentityScope();
        uploadInfoDaoConfig.clearIdentityScope();
    }

    public BgmEntityDao getBgmEntityDao() {
        return bgmEntityDao;
    }

    public EventTrackDao getEventTrackDao() {
        return eventTrackDao;
    }

    public NetRequestDao getNetRequestDao() {
        return netRequestDao;
    }

    public UploadInfoDao getUploadInfoDao() {
        return uploadInfoDao;
    }

}
