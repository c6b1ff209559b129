package com.fenratia.gkid.database;

import com.fenratia.gkid.database.bean.NetRequest;

import org.greenrobot.greendao.AbstractDao;

/**
 * Manager for NET_REQUEST rows, whose primary key is a Long.
 */
public class NetRequestManager extends BaseBeanManager<NetRequest, Long> {

    public NetRequestManager(AbstractDao<NetRequest, Long> dao) {
        super(dao);
    }
}
