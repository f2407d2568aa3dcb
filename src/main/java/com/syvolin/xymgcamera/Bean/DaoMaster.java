/*
 * Defines the schema of the single app database and opens sessions over it. The constructor wraps
 * a raw SQLiteDatabase and registers the three DAO classes, whose configs each new DaoSession then
 * copies. DevOpenHelper builds all three tables on first open. When SCHEMA_VERSION rises above the
 * stored version, it drops and rebuilds them.
 */
package com.syvolin.xymgcamera.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The one app database: NOTE_BEAN, DRAW_BEAN and HISTORY_BEAN. Whichever util opens it first
 * creates every table.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper run onUpgrade, which wipes every table on existing
     * installs.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Passing ifNotExists as true lets this run against a file where some tables already exist
     * without failing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NoteBeanDao.createTable(db, ifNotExists);
        DrawBeanDao.createTable(db, ifNotExists);
        HistoryBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        NoteBeanDao.dropTable(db, ifExists);
        DrawBeanDao.dropTable(db, ifExists);
        HistoryBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(NoteBeanDao.class);
        registerDaoClass(DrawBeanDao.class);
        registerDaoClass(HistoryBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means a row loaded twice in the same session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 数据库版本升级时删除并重建所有表（旧数据不保留）。
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, true);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
