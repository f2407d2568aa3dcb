/*
 * Binds each stored history record to a list row, showing its image, its camera type's name and
 * its time. Glide loads the image straight from the file path with no caching. A tap opens the OCR
 * result screen for OCR records and a full-size preview for all others. A long press opens a
 * three-item bottom menu: crop the image in place, share it, or delete the record after a
 * confirmation dialog. Deleting removes the record from the database and from the adapter's list,
 * then tells the optional listener whether any rows remain.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.OCRText.OCRResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class ToolHisAdapter extends CommonAdapter<HistoryBean> {

    /**
     * Optional callback, which may stay null; only the confirmed delete calls it, after the row
     * has already left the list.
     */
    private OnDataChangeListener mOnDataChangeListener;

    public ToolHisAdapter(Context context, int layoutId, List<HistoryBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    /**
     * isNull is true when the delete just made has left no records in the list.
     */
    public interface OnDataChangeListener {
        void result(boolean isNull);
    }


    @Override
    protected void convert(ViewHolder holder, final HistoryBean historyBean, final int position) {

        final ImageView img = holder.getView(R.id.id_img);
        TextView tv_name = holder.getView(R.id.id_name);
        TextView tv_detail = holder.getView(R.id.id_detail);

        // Both caches are skipped because cropping overwrites the file at the same path; Glide
        // keys its caches on that path, so a cached entry would keep showing the old picture after
        // notifyDataSetChanged.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(historyBean.getImgPath())
                .apply(options)
                .into(img);

        // The stored type becomes an enum whose name is the row title and which decides, in the
        // click listener below, whether a tap opens OCR results or a preview.
        final CameraEnum cameEnum = CameraEnum.getCameEnum(historyBean.getCameraType());
        tv_name.setText(cameEnum.getName());
        tv_detail.setText(historyBean.getTime());

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Array order is the action order: onSelect's position 0, 1 and 2 map to the cases
                // below, so reordering these strings changes what each item does. That position
                // parameter hides the row's position.
                String[] strings = new String[]{"裁剪图片", "分享图片", "删除记录"};
                YYSDK.getInstance().showBottomListMenu(mContext, null, strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String txt) {

                        switch (position) {
                            case 0:
                                // Rectangular crop; on success the cropped bitmap overwrites the
                                // original file instead of creating a new record, and the whole
                                // list redraws so the row reloads from that path.
                                YYCutSDK.getInstance(mContext).cut(historyBean.getImgPath(), true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                    @Override
                                    public void result(boolean isSuccess, String path, Bitmap bitmap) {
                                        if (isSuccess) {
                                            ImgUtil.saveBitmpToFile(bitmap, new File(historyBean.getImgPath()));
                                            notifyDataSetChanged();
                                        }
                                    }
                                });

                                break;
                            case 1:
                                share(historyBean.getImgPath());
                                break;
                            case 2:
                                YYSDK.getInstance().showSure(mContext, "温馨提示", "删除后将无法恢复，您确定要删除吗？", "取消", "确定删除", true, true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The database row goes first, then the same object is
                                        // removed from mDatas by equality rather than by index, so
                                        // a stale row position cannot remove the wrong entry.
                                        HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());

                                        mDatas.remove(historyBean);
                                        notifyDataSetChanged();
                                        if (mOnDataChangeListener != null) {
                                            mOnDataChangeListener.result(mDatas.isEmpty());
                                        }
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OCR records hand only the history ID to the result screen. The start goes
                // through MyApp's context instead of mContext; NEW_TASK lets it start from a
                // non-Activity context, and CLEAR_TOP reuses an existing result screen by
                // finishing the activities above it.
                if (cameEnum.equals(CameraEnum.OCR)) {
                    Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                    intent.putExtra("historyID", historyBean.getHistoryID());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                } else {
                    // The preview is given the row's thumbnail view as well as the file path.
                    YYSDK.getInstance().showBigImg(mContext, img, historyBean.getImgPath(), false);
                }
            }
        });
    }

    /**
     * A null or empty path shows an error toast and starts nothing.
     */
    private void share(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri uri = Uri.fromFile(new File(imgPath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "分享到");   // 弹窗名称
            // The chooser is started from MyApp's context, not an Activity, so it needs NEW_TASK
            // as well.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooser);
        }
    }
}
