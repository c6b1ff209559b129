/*
 * Wraps the UploadInfo DAO, with Long keys, by passing it to the BaseBeanManager superclass.
 */
package com.fenratia.gkid.database;

import com.fenratia.gkid.database.bean.UploadInfo;

import org.greenrobot.greendao.AbstractDao;

public class UploadInfoManager extends BaseBeanManager<UploadInfo, Long> {

	public UploadInfoManager(AbstractDao dao) {
		super(dao);
	}

}
