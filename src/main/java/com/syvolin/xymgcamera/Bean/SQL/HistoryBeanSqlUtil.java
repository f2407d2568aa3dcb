/*
 * Wraps HistoryBeanDao with lookups by historyID and by camera type. Every method goes through
 * mHistoryBeanDao, which initDbHelp sets from a fresh session on the shared database file.
 */
package com.syvolin.xymgcamera.Bean.SQL;

import android.content.Context;

import com.syvolin.xymgcamera.Bean.DaoMaster;
import com.syvolin.xymgcamera.Enum.CameraEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录表（与笔记、图片同一个数据库）。initDbHelp 须先调用。
 */
public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanDao mHistoryBeanDao;

    private HistoryBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        mHistoryBeanDao = new DaoMaster(helper.getWritableDatabase()).newSession().getHistoryBeanDao();
    }

    /**
     * 新增；同一条记录（同 _id 或同 historyID）再次 add 则覆盖。
     */
    public void add(HistoryBean historyBean) {
        mHistoryBeanDao.insertOrReplace(historyBean);
    }

    public void delByID(String historyID) {
        // historyID is concatenated into a string, so null becomes the text null and matches only
        // a row holding that text.
        mHistoryBeanDao.deleteInTx(mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.HistoryID.eq("" + historyID)).list());
    }

    public HistoryBean searchByID(String historyID) {
        List<HistoryBean> list = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.HistoryID.eq("" + historyID)).list();
        // HISTORY_ID is UNIQUE, so the list holds at most one bean; an empty result gives null.
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 某一类的全部记录，最新的在前；返回可修改的列表，不会为 null。
     */
    public List<HistoryBean> searchByType(CameraEnum type) {
        // Matches on the constant's name, as stored by the HistoryBean constructor. Ordering by
        // _id works because AUTOINCREMENT only hands out increasing ids.
        return new ArrayList<>(mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.CameraType.eq(type.name()))
                .orderDesc(HistoryBeanDao.Properties.Id).list());
    }
}
