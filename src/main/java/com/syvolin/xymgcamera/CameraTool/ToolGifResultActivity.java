/*
 * Shows a finished GIF: its path as text and a preview loaded from the file. The path comes in
 * through a static field that `jump` sets before the activity starts, and `onCreate` closes the
 * screen if that field is empty. The title bar menu offers two actions. Sharing hands the file to
 * other apps through a send chooser. Deleting asks for confirmation, removes the file and closes
 * the screen.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.BaseUI.BaseActivity;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;

public class ToolGifResultActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_img)
    ImageView mIdImg;
    @Bind(R.id.id_result)
    TextView mIdResult;
    /**
     * Static so that `jump` can pass the path without Intent extras. It is read by `onCreate`,
     * sharing and deleting.
     */
    private static String mImgPath;

    /**
     * Must be called before starting the activity, since `onCreate` reads only the static path.
     */
    public static void jump(Context context, String path) {
        mImgPath = path;
        context.startActivity(new Intent(context, ToolGifResultActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was killed in the background the static path is gone: nothing to show.
        if (mImgPath == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_tool_git_result);
        ButterKnife.bind(this);
        initView();
        //结果
        mIdResult.setText("路径：\n"+mImgPath);

        // Skipping the memory and disk caches makes the preview load from the file every time. A
        // GIF written again to the same path therefore shows its new content.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();
        Glide.with(this).load(mImgPath)
                .apply(options)
                .into(mIdImg);
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // view:: 需要绑定PoPWindow的View ,分享文件   删除文件
                String[] array = new String[]{"分享文件","删除文件"};
                // The popup index matches the array: 0 shares the file, and 1 asks before deleting
                // it.
                YYSDK.getInstance().showPopup(ToolGifResultActivity.this, array, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position){
                            case 0:
                                share(mImgPath);
                                break;
                            case 1:
                                YYSDK.getInstance().showSure(ToolGifResultActivity.this, "温馨提示", "删除后，将无法恢复，您确定要删除吗？", "取消", "确定", true, true, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                try {
                                                    // The screen closes after confirmation even if the
                                                    // file was missing or the delete failed.
                                                    File file=new File(mImgPath);
                                                    if (file.exists()){
                                                        file.delete();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ToolGifResultActivity.this.finish();
                                            }
                                        },
                                        new OnCancelListener(){
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                        }

                    }
                });
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    /**
     * 选择图片为参数，使用第三方应用分享
     */
    private void share(String imagePath) {
        // A null or empty path only shows an error toast, and nothing is started.
        if (TextUtils.isEmpty(imagePath)){
            ToastUtil.err("分享失败！");
        }else{
            Uri imageUri = Uri.fromFile(new File(imagePath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName()+".fileprovider", new File(imagePath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("*/*");
            // Both intents are started from the application context rather than an activity, which
            // needs `FLAG_ACTIVITY_NEW_TASK`.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent share = Intent.createChooser(shareIntent, "分享到");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(share);
        }
    }
}
