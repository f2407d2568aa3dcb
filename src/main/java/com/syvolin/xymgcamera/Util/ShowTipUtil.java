/*
 * Shows a one-button notice dialog built from the dialog_sure_tip layout through one shared
 * instance, which keeps the current tip in mDailog so that each new call replaces the previous
 * one.
 */
package com.syvolin.xymgcamera.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xymgcamera.R;

/**
 * 1、showSureTip --> 只有确定按钮的提示弹窗
 *
 */
public class ShowTipUtil {

    /**
     * Created eagerly when the class loads; every caller shares it, and so shares mDailog.
     */
    private static final ShowTipUtil ourInstance = new ShowTipUtil();
    private Dialog mDailog;

    public static ShowTipUtil getInstance() {
        return ourInstance;
    }

    private ShowTipUtil() {
    }

    public interface  onSureClickListener{
        void sure();
    }




    /**
     * 仅用于提示信息，并只有一个确定按钮：
     * title :标题
     * content:内容
     * img：图片，-1 表示不显示
     */

    public void showSureTip(final Context context, String title, String content, int img, final onSureClickListener  sureClickListener){
        // Only a tip still on screen is dismissed; an older hidden one is just dropped when
        // mDailog is reassigned.
        if(mDailog!=null && mDailog.isShowing()){
            mDailog.dismiss();
        }
        mDailog = LayoutDialogUtil.createSysDailog(context,R.layout.dialog_sure_tip);
        // Not cancelable, so back or an outside touch won't close it; the button is the only way
        // out this method sets up.
        mDailog.setCancelable(false);
        TextView tvTltle = (TextView) mDailog.findViewById(R.id.tv_title);
        ImageView id_img = (ImageView) mDailog.findViewById(R.id.id_img);
        TextView  tvContent =    (TextView) mDailog.findViewById(R.id.tv_content);
        TextView tvSure =(TextView) mDailog.findViewById(R.id.tv_sure);
        tvTltle.setText(title);
        tvContent.setText(content);
        // img is a drawable resource id that Glide loads; -1 hides the image view instead.
        if(img == -1){
            id_img.setVisibility(View.GONE);
        }else{
            id_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(img).into(id_img);
        }
        // The click handler keeps this local copy, so it closes its own dialog even after a later
        // call has put a new one in mDailog.
        final Dialog dialog = mDailog;
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sureClickListener must be non-null. It runs before this dialog is dismissed, and
                // a tip it shows stays; a dismissed tip is not kept.
                sureClickListener.sure();
                dialog.dismiss();
                if (mDailog == dialog) mDailog = null;
            }
        });
    }








}
