/*
 * Maps NoteBean objects to rows of the NOTE_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the table. bindValues writes an entity's six fields into an insert or update
 * statement, and readKey and both readEntity methods read them back from a cursor. Column order is
 * the shared contract: Properties ordinals, bind positions and cursor offsets all follow id,
 * noteID, noteText, type, imgPath, time. After an insert, updateKeyAfterInsert stores the row id
 * back on the entity.
 */
package com.syvolin.xymgcamera.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    public static final String TABLENAME = "NOTE_BEAN";

    /**
     * Properties of entity NoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by cursor reads, and true marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * NOTE_ID is declared UNIQUE in createTable, so inserting a second note with the same
         * noteID conflicts with the existing row.
         */
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property NoteText = new Property(2, String.class, "noteText", false, "NOTE_TEXT");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property ImgPath = new Property(4, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    }

    public NoteBeanDao(DaoConfig config) {
        super(config);
    }

    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "NOTE_BEAN", so an
        // existing table is left alone; with false, SQLite reports an error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT UNIQUE ," + // 1: noteID
                "\"NOTE_TEXT\" TEXT," + // 2: noteText
                "\"TYPE\" TEXT," + // 3: type
                "\"IMG_PATH\" TEXT," + // 4: imgPath
                "\"TIME\" TEXT);"); // 5: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, so it goes in as SQL NULL rather than a value left over from the previous entity.
        stmt.clearBindings();

        // A null id is left unbound, letting the AUTOINCREMENT primary key assign the next row id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteID = entity.getNoteID();
        if (noteID != null) {
            // Bind positions are 1-based, one above the Properties ordinal; for example, noteID is
            // ordinal 1 and bind index 2.
            stmt.bindString(2, noteID);
        }

        String noteText = entity.getNoteText();
        if (noteText != null) {
            stmt.bindString(3, noteText);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }

        String noteText = entity.getNoteText();
        if (noteText != null) {
            stmt.bindString(3, noteText);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor reads use 0-based positions counted from offset, so with offset 3 the id comes
        // from column 3 and time from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        NoteBean entity = new NoteBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteText
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgPath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // Fills an existing entity in place, setting every field including nulls, so no value from
        // a previous row remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Writes the new row id onto the entity so it has a key for later update or delete calls.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoteBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
