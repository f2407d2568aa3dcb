/*
 * Full-screen viewer for a single image file whose path arrives in the "path" extra, with back,
 * share and delete buttons. The path is kept in mImgPath and reused by two actions. Share wraps it
 * in a Uri for the system chooser. Delete passes it to DrawBeanSqlUtil.delByID and then closes the
 * screen.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class BigImgActivity extends BaseActivity implements View.OnClickListener {
    private PhotoView mPhotoView;
    private ImageView mIdBack, mBtShare, mBtDel;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        initView();
        mImgPath = getIntent().getStringExtra("path");
        // decodeFile returns null when the path is missing or not a decodable image, which leaves
        // the view empty.
        mPhotoView.setImageBitmap(BitmapFactory.decodeFile(mImgPath));
        // A scale below 1 shows the image slightly smaller than its fitted size.
        mPhotoView.setScale(0.9f);
    }

    private void initView() {
        mPhotoView = (PhotoView) findViewById(R.id.photo_view);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mBtShare = (ImageView) findViewById(R.id.bt_share);
        mIdBack.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mBtDel = (ImageView) findViewById(R.id.bt_del);
        mBtDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.bt_share://分享
                share(mImgPath);
                break;
            case R.id.bt_del://删除
                // The file path doubles as the record key for the deletion.
                DrawBeanSqlUtil.getInstance().delByID(mImgPath);
                finish();
                break;
        }
    }

    /**
     * 分享一张图片
     *
     * @param imgPath
     */
    public void share(String imgPath) {
        // A null or empty path reports failure instead of building a Uri from it.
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        //由文件得到uri
        File file = new File(imgPath);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent mIntent = Intent.createChooser(shareIntent, "分享到");
        // The chooser is started from the application context rather than this activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(mIntent);
    }
}
