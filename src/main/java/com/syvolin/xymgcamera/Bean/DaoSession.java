/*
 * Bundles one DAO per table over a shared database. Each DAO gets its own copy of the master's
 * config, with a fresh identity scope of the chosen type. Each is registered under its entity
 * class so that generic session calls find it.
 */
package com.syvolin.xymgcamera.Bean;

import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the app database with a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final NoteBeanDao noteBeanDao;
    private final DrawBeanDao drawBeanDao;
    private final HistoryBeanDao historyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        noteBeanDao = new NoteBeanDao(config(daoConfigMap, NoteBeanDao.class, type), this);
        drawBeanDao = new DrawBeanDao(config(daoConfigMap, DrawBeanDao.class, type), this);
        historyBeanDao = new HistoryBeanDao(config(daoConfigMap, HistoryBeanDao.class, type), this);
        // registerDao maps each entity class to its DAO, which AbstractDaoSession uses for insert,
        // load and delete by entity.
        registerDao(NoteBean.class, noteBeanDao);
        registerDao(DrawBean.class, drawBeanDao);
        registerDao(HistoryBean.class, historyBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> cls, IdentityScopeType type) {
        // Cloning keeps the identity cache per session. If DaoMaster never registered the class,
        // map.get returns null and this line throws.
        DaoConfig config = map.get(cls).clone();
        config.initIdentityScope(type);
        return config;
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

    public DrawBeanDao getDrawBeanDao() {
        return drawBeanDao;
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
