/*
 * Translates DrawBean objects to and from DRAW_BEAN rows for greenDAO. createTable and dropTable
 * manage the table. bindValues fills insert and update statements by column position, and
 * readEntity fills beans from cursor columns in the same order. After an insert without an id,
 * SQLite assigns one and updateKeyAfterInsert copies it onto the bean.
 */
package com.syvolin.xymgcamera.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of DrawBean onto the DRAW_BEAN table, keyed by a Long stored in _id.
 */
public class DrawBeanDao extends AbstractDao<DrawBean, Long> {

    public static final String TABLENAME = "DRAW_BEAN";

    /**
     * Ordinals are the column positions of createTable and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DrawID = new Property(1, String.class, "drawID", false, "DRAW_ID");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
    }

    public DrawBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DRAW_ID is UNIQUE, so an insertOrReplace with an existing path replaces that row rather
        // than adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAW_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAW_ID\" TEXT UNIQUE ," + // 1: drawID
                "\"IMG_PATH\" TEXT);"); // 2: imgPath
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAW_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrawBean entity) {
        // Clearing first matters because statements are reused. A field skipped for being null
        // then binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            // Bind indexes are one-based, so each is the column's ordinal plus one: _id 1, DRAW_ID
            // 2, IMG_PATH 3.
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getDrawID() != null) {
            stmt.bindString(2, entity.getDrawID());
        }
        if (entity.getImgPath() != null) {
            stmt.bindString(3, entity.getImgPath());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrawBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DrawBean readEntity(Cursor cursor, int offset) {
        DrawBean entity = new DrawBean(null, null, null);
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrawBean entity, int offset) {
        // offset is where this entity's columns start in the cursor, normally 0. greenDAO passes a
        // larger value when other columns come first in the row, so every read adds the ordinal to
        // it.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDrawID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DrawBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrawBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DrawBean entity) {
        // Tells greenDAO whether the bean is already bound to a row; a null id means it is not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
