/*
 * Holds one shared NoteBeanDao behind an eagerly created singleton and wraps the note queries the
 * app uses. initDbHelp opens the writable database and creates the DAO. It must run before add,
 * update, the delete methods or searchAll, which use the DAO without checking it; searchByID
 * returns null until it has run.
 */
package com.syvolin.xymgcamera.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanDao mNoteBeanDao;

    private NoteBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        /**
         * 通过DaoMaster对象新建Session会话对象，获得NoteBeanDao
         */
        SQLiteDatabase db = helper.getWritableDatabase();
        mNoteBeanDao = new DaoMaster(db).newSession().getNoteBeanDao();
    }

    public void add(NoteBean NoteBean) {
        // insertOrReplace replaces an existing row on a key or UNIQUE NOTE_ID conflict instead of
        // failing.
        mNoteBeanDao.insertOrReplace(NoteBean);
    }

    public void addList(List<NoteBean> NoteBeanList) {
        mNoteBeanDao.insertOrReplaceInTx(NoteBeanList);
    }

    public void update(NoteBean NoteBean) {
        mNoteBeanDao.update(NoteBean);
    }

    public void updateAll(List<NoteBean> NoteBeanList) {
        try {
            // Any failure is printed and swallowed, so callers get no signal that the batch was
            // not written.
            mNoteBeanDao.insertOrReplaceInTx(NoteBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delByID(String id) {
        if (id == null) {
            // A null id is swapped for an empty string so the eq condition always has a value.
            id = "";
        }
        ArrayList<NoteBean> NoteBeans = (ArrayList<NoteBean>) mNoteBeanDao.queryBuilder().
                where(NoteBeanDao.Properties.NoteID.eq(id)).list();

        if (NoteBeans.size() > 0) {
            // Only the first match is deleted; because NOTE_ID is UNIQUE, there is at most one.
            mNoteBeanDao.delete(NoteBeans.get(0));
        }
    }

    public void delAll() {
        try {
            List<NoteBean> NoteBeanList = mNoteBeanDao.queryBuilder().build().list();
            mNoteBeanDao.deleteInTx(NoteBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NoteBean searchByID(String id) {
        if (id == null) {
            return null;
        }
        if (mNoteBeanDao == null) {
            return null;
        }
        ArrayList<NoteBean> list = (ArrayList<NoteBean>) mNoteBeanDao.queryBuilder().
                where(NoteBeanDao.Properties.NoteID.eq(id)).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public List<NoteBean> searchAll() {

        List<NoteBean> list = mNoteBeanDao.queryBuilder()
                .orderAsc(NoteBeanDao.Properties.Id).build().list();
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

}
