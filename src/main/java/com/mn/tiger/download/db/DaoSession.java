/*
 * Sets up the greenDAO session for downloads: the constructor clones the DownloaderDao config,
 * gives the copy an identity scope of the requested type, builds the DAO and registers it for
 * Downloader entities.
 */
package com.mn.tiger.download.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 *
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloaderDaoConfig;

    private final DownloaderDao downloaderDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must contain a DownloaderDao entry, or this throws NullPointerException.
        downloaderDaoConfig = daoConfigMap.get(DownloaderDao.class)
                .clone();
        downloaderDaoConfig.initIdentityScope(type);

        downloaderDao = new DownloaderDao(downloaderDaoConfig, this);

        registerDao(Downloader.class, downloaderDao);
    }

    public DownloaderDao getDownloaderDao() {
        return downloaderDao;
    }

    /**
     * Empties only the entities cached in the identity scope.
     */
    public void clear() {
        downloaderDaoConfig.getIdentityScope()
                .clear();
    }

}
