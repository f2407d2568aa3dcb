/*
 * Translates HistoryBean objects to and from HISTORY_BEAN rows for greenDAO. The Properties
 * ordinals, the createTable column order, the bind indexes and the cursor offsets all follow the
 * same seven-column order. The only conversion is imgList: bindValues turns it into JSON text with
 * mGson, and readEntity parses it back into a List<String>. The other fields pass straight through
 * as text or a Long.
 */
package com.syvolin.xymgcamera.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.xymgcamera.Bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * greenDAO mapping of HistoryBean onto the HISTORY_BEAN table, keyed by a Long stored in _id.
 * imgList is stored as a Gson JSON array in IMG_LIST.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Ordinals are the column positions of createTable and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HistoryID = new Property(1, String.class, "historyID", false, "HISTORY_ID");
        public final static Property CameraType = new Property(2, String.class, "cameraType", false, "CAMERA_TYPE");
        public final static Property ImgPath = new Property(3, String.class, "imgPath", false, "IMG_PATH");
        /**
         * Declared as String because the column holds the JSON text, not the list type the bean
         * uses.
         */
        public final static Property ImgList = new Property(4, String.class, "imgList", false, "IMG_LIST");
        public final static Property Result = new Property(5, String.class, "result", false, "RESULT");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    /**
     * One Gson per DAO, shared by writes and reads so both sides use the same conversion.
     */
    private final Gson mGson = new Gson();

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HISTORY_ID is UNIQUE, so under insertOrReplace a bean whose historyID already exists
        // replaces that row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HISTORY_ID\" TEXT UNIQUE ," + // 1: historyID
                "\"CAMERA_TYPE\" TEXT," + // 2: cameraType
                "\"IMG_PATH\" TEXT," + // 3: imgPath
                "\"IMG_LIST\" TEXT," + // 4: imgList
                "\"RESULT\" TEXT," + // 5: result
                "\"TIME\" TEXT);"); // 6: time
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Statements are reused, so bindings are cleared first; any value skipped below then stays
        // SQL NULL.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // The array follows column order from HISTORY_ID onward. A null imgList stays null instead
        // of becoming the JSON text null.
        String[] values = {entity.getHistoryID(), entity.getCameraType(), entity.getImgPath(),
                entity.getImgList() == null ? null : mGson.toJson(entity.getImgList()),
                entity.getResult(), entity.getTime()};
        // Index i binds to parameter i + 2 because parameter 1 is _id: historyID goes to 2, the
        // imgList JSON to 5 and time to 7.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        HistoryBean entity = new HistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setHistoryID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCameraType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The TypeToken keeps the element type, so ["a.png","b.png"] reads back as a List of two
        // strings. A NULL column leaves imgList null.
        entity.setImgList(cursor.isNull(offset + 4) ? null : mGson.<List<String>>fromJson(cursor.getString(offset + 4), new TypeToken<List<String>>() {
        }.getType()));
        entity.setResult(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Copies SQLite's generated row id onto the bean so that later updates and deletes find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
