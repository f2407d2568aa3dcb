/*
 * Full-screen screen that shows one image file and lets the user close it, share it, or add it to
 * the system gallery. jump stores the path in a static field and starts the activity. onCreate
 * then decodes that file into the zoomable photo view and moves the top bar down below the status
 * bar. Because the path is passed through static state and not the intent, jump must run before
 * the activity is created. A later jump also changes the path that share and save use in an
 * instance that is already open.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.BaseUI.BaseActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.StateBarUtil;
import com.brabevel.yyphotoviewlibrary.SDK.YYPhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class ToolMirrorResultActivity extends BaseActivity {

    /**
     * One value shared by every instance; only jump writes it, and onCreate and the click handler
     * read it.
     */
    private static String mImgPath;
    @Bind(R.id.id_close)
    ImageView mIdClose;
    @Bind(R.id.id_share)
    ImageView mIdShare;
    @Bind(R.id.id_save)
    ImageView mIdSave;
    @Bind(R.id.id_layout01)
    LinearLayout mIdLayout01;
    @Bind(R.id.id_photoview)
    YYPhotoView mIdPhotoview;

    public static void jump(Context context, String imgPath) {
        mImgPath = imgPath;
        Intent intent = new Intent(context, ToolMirrorResultActivity.class);
        // Starting an activity from a non-Activity context needs NEW_TASK; only a MyApp context
        // gets it, and any other context starts the screen in the caller's task.
        if (context instanceof MyApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tool_mirror_result);
        ButterKnife.bind(this);


        mIdPhotoview.setEnabled(true);
        // decodeFile returns null for a missing or unreadable file, which leaves the photo view
        // empty.
        mIdPhotoview.setImageBitmap(BitmapFactory.decodeFile(mImgPath));

        //顶部留出状态栏高度
        setTopMargin(mIdLayout01, StateBarUtil.getStatusBarHeight(this));
    }

    /**
     * Replaces only the top margin and keeps the other three. The view's layout params must be
     * MarginLayoutParams or the cast throws. For example, a 72 px status bar gives a 72 px top
     * margin.
     */
    public void setTopMargin(View v, int top) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins(lp.leftMargin, top, lp.rightMargin, lp.bottomMargin);
        v.setLayoutParams(lp);
    }

    @OnClick({R.id.id_close, R.id.id_share, R.id.id_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_close:
                finish();
                break;
            case R.id.id_share:
                share(mImgPath);
                break;
            case R.id.id_save:
                noticSystem(mImgPath);
                ToastUtil.success("已保存到相册！");
                break;
        }
    }

    /**
     * 通知系统图库，自动扫描一张图片
     *
     * @param filePath path to a picture file
     */
    public static void noticSystem(String filePath) {
        // Two steps. insertImage copies the file into the MediaStore images collection as a new
        // gallery entry, then the broadcast asks the media scanner to index the file at its own
        // path. The inner catch lets the broadcast still be sent when the insert fails, and the
        // outer catch swallows any other error, so callers never see an exception.
        try {
            File file = new File(filePath);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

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
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "分享到");   // 弹窗名称
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooser);
        }
    }
}
