/*
 * Ties image files to DRAW_BEAN rows. addBitmap writes the file first and records it only if
 * saving worked. The delete methods clear both the rows and the files they name. Every method
 * works through mDrawBeanDao, which initDbHelp sets.
 */
package com.syvolin.xymgcamera.Bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存的图片：PNG 文件放在应用 files 目录，记录的 drawID 就是文件路径。initDbHelp 须先调用。
 */
public class DrawBeanSqlUtil {
    private static final DrawBeanSqlUtil ourInstance = new DrawBeanSqlUtil();

    public static DrawBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DrawBeanDao mDrawBeanDao;

    private DrawBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // The file name matches the one HistoryBeanSqlUtil uses, so both utils work on one
        // database.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        mDrawBeanDao = new DaoMaster(helper.getWritableDatabase()).newSession().getDrawBeanDao();
    }

    /**
     * 保存图片并记录，返回图片路径（也是记录的 ID）；保存失败返回 null。
     */
    public String addBitmap(Bitmap bitmap) {
        String path = ImgUtil.saveBitmapToAPP(bitmap, TimeUtils.createID());
        if (path == null) {
            return null;
        }
        // A new row has a null id, so uniqueness rests on DRAW_ID; saving the same path twice
        // replaces the first row.
        mDrawBeanDao.insertOrReplace(new DrawBean(null, path, path));
        return path;
    }

    /**
     * 删除记录和它的图片文件。
     */
    public void delByID(String drawID) {
        if (drawID == null) {
            return;
        }
        mDrawBeanDao.deleteInTx(mDrawBeanDao.queryBuilder().where(DrawBeanDao.Properties.DrawID.eq(drawID)).list());
        new File(drawID).delete();
    }

    public void delAll() {
        // Files are removed while the rows still list them; deleting the rows first would lose the
        // paths.
        for (DrawBean drawBean : searchAllRange()) {
            new File(drawBean.getDrawID()).delete();
        }
        mDrawBeanDao.deleteAll();
    }

    /**
     * 全部记录，最早的在前；返回可修改的列表。
     */
    public List<DrawBean> searchAllRange() {
        return new ArrayList<>(mDrawBeanDao.queryBuilder().orderAsc(DrawBeanDao.Properties.Id).list());
    }

    /**
     * 全部记录，最新的在前。
     */
    public List<DrawBean> searchAllRangeDes() {
        return new ArrayList<>(mDrawBeanDao.queryBuilder().orderDesc(DrawBeanDao.Properties.Id).list());
    }
}
