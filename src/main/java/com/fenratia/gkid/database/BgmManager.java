/*
 * Wraps the BgmEntity DAO, whose keys are String ids, by passing it to the BaseBeanManager
 * superclass.
 */
package com.fenratia.gkid.database;

import com.fenratia.gkid.database.bean.BgmEntity;

import org.greenrobot.greendao.AbstractDao;

public class BgmManager extends BaseBeanManager<BgmEntity, String> {

    public BgmManager(AbstractDao<BgmEntity, String> dao) {
        super(dao);
    }
}
