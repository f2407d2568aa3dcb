/*
 * Shows one saved recognition record: its text goes into an editable field and its source image
 * into a zoomable view, and a row of buttons acts on the text. onCreate reads the record id from
 * the launching intent, loads the record from the history store and keeps its image path. onResume
 * then reloads that image every time the screen comes back to the front. The buttons copy, save to
 * a named file, share or add the text as a note, or show and hide the image. Each action reads the
 * current trimmed contents of the field, so the user's edits are what gets used.
 */
package com.syvolin.xymgcamera.OCRText;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.BaseUI.BaseActivity;
import com.syvolin.xymgcamera.Bean.NoteBean;
import com.syvolin.xymgcamera.Bean.NoteBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ClickUtils;
import com.syvolin.xymgcamera.Util.EditDialogUtil;
import com.syvolin.xymgcamera.Util.FileUtils;
import com.syvolin.xymgcamera.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.UUID;

public class OCRResultActivity extends BaseActivity {
    private static final String TAG = "ImgActivity";
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Bind(R.id.id_line)
    View mIdLine;
    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_save)
    TextView mIdSave;
    @Bind(R.id.id_check)
    TextView mIdCheck;
    @Bind(R.id.id_share)
    TextView mIdShare;
    @Bind(R.id.id_layout02)
    LinearLayout mIdLayout02;
    @Bind(R.id.id_note)
    TextView mIdNote;
    /**
     * Loaded once in onCreate; its image path and result text seed the screen.
     */
    private HistoryBean mHistoryBean;
    private String mHistoryID;
    //图片路径
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTitle();
        // Turns on PhotoView's pinch and zoom handling; without it the image cannot be zoomed.
        mIdImg.enable();

        // The caller must pass a "historyID" extra that matches a stored record, because
        // getImgPath is called directly on the search result.
        mHistoryID = getIntent().getStringExtra("historyID");
        mHistoryBean = HistoryBeanSqlUtil.getInstance().searchByID(mHistoryID);
        // Kept in a field because onResume reloads the image from it and the note action stores
        // it.
        mImgPath = mHistoryBean.getImgPath();
        mIdResult.setText(mHistoryBean.getResult());


    }

    private void setTitle() {
        // Back closes the screen, the menu item copies the trimmed text, and a tap on the title
        // does nothing.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                OCRResultActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {
                /**
                 * 一键复制
                 */

                String copyStr = mIdResult.getText().toString().trim();
                setCopyText(OCRResultActivity.this, copyStr);
                ToastUtil.success("复制成功！");
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    /**
     * Wraps str in a plain-text ClipData labelled "Label" and makes it the primary clip. Any
     * exception is printed and not rethrown, so callers cannot tell whether the copy worked.
     */
    public void setCopyText(Context context, String str) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  //下面这个创建一个 普通文本的ClipData
            ClipData mClipData = ClipData.newPlainText("Label", str); //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.id_copy, R.id.id_save, R.id.id_check, R.id.id_share, R.id.id_note})
    public void onViewClicked(View view) {
        // Every one of the five buttons first gives the short 20 ms vibration.
        ClickUtils.onlyVibrate(this);

        switch (view.getId()) {
            case R.id.id_copy:
                // Copies through ClipboardManager.setText rather than the ClipData path that
                // setCopyText uses.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mIdResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");

                break;
            case R.id.id_save:
                {

                    //保存到txt
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
                    // Creates the appFlag folder first, because mkdir makes only the last level of
                    // a path; the save folder inside it is made next.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    file = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag + "/save");
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    // basePath, made of a location label and the folder path, goes to the dialog.
                    // The callback passes only the entered name and the trimmed text to
                    // FileUtils.saveFile.
                    String basePath = "保存位置:" + file.getAbsolutePath();
                    EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "保存到文件名称", basePath, "请输入要保存的名称", "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String value) {
                            // A null return from saveFile counts as failure and shows an error
                            // toast; any other return counts as saved.
                            if (FileUtils.saveFile(value, mIdResult.getText().toString().trim()) == null) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "保存失败！");
                                return;
                            }

                            YYSDK.toast(YYSDK.YToastEnum.success, "保存成功！");
                        }
                    }, false);

                }
                break;
            case R.id.id_check:
                // The image and its divider are hidden or shown together, so the two always match.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                shareText(mIdResult.getText().toString().trim());
                break;
            case R.id.id_note:
                // The note gets a new id from TimeUtils.createID, the trimmed text, the kind
                // "img", this record's image path and the current day. The screen then closes.
                NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), mIdResult.getText().toString().trim(), "img", mImgPath, TimeUtils.getDay()));
                YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                finish();
                break;
        }
    }


    /**
     * 分享文本
     */
    private void shareText(String text) {
        // Sends the text as a plain-text ACTION_SEND wrapped in a chooser, so the user picks the
        // target app each time; the chooser title comes from share_to.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A random UUID signature gives each load a new Glide cache key. The image is therefore
        // read from mImgPath again on every resume instead of coming from the cache, so changes to
        // the file show up.
        Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
    }
}
