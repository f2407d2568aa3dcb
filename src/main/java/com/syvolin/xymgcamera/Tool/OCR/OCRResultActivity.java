/*
 * Result screen for text recognition. The text is read from the static DataUtil.ocrResult, so the
 * caller must set that field before starting this activity. The photo path comes from the imgPath
 * extra and is loaded into the image view by Glide. The text sits in an editable field, and copy
 * and share both read its current trimmed contents, so any corrections the user makes are what
 * gets copied or shared. The check button appears only when the showJiao extra is true and only
 * toggles the photo's visibility.
 */
package com.syvolin.xymgcamera.Tool.OCR;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.DataUtil;

/**
 * 文字识别结果：文字来自 DataUtil.ocrResult，图片来自 extra "imgPath"；
 * "showJiao" 为 true 时显示"校对"按钮（显示/隐藏原图）。
 */
public class OCRResultActivity extends BaseActivity implements View.OnClickListener {
    private EditText mIdResult;
    private ImageView mIdImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_ocr_result);
        mIdResult = findViewById(R.id.id_result);
        mIdImg = findViewById(R.id.id_img);
        View check = findViewById(R.id.id_check);
        // A missing extra defaults to false, hiding the check button.
        check.setVisibility(getIntent().getBooleanExtra("showJiao", false) ? View.VISIBLE : View.GONE);
        check.setOnClickListener(this);
        findViewById(R.id.id_copy).setOnClickListener(this);
        findViewById(R.id.id_share).setOnClickListener(this);

        // A null ocrResult shows an empty field.
        mIdResult.setText(DataUtil.ocrResult);
        Glide.with(this).load(getIntent().getStringExtra("imgPath")).into(mIdImg);
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so edits made after the screen opened are included.
        String text = mIdResult.getText().toString().trim();
        switch (v.getId()) {
            case R.id.id_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "ocr" is only the clip's label; the clip content is the trimmed text.
                cm.setPrimaryClip(ClipData.newPlainText("ocr", text));
                Toast.makeText(this, "已复制到剪切板！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.id_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                // The chooser always asks which app to use, titled 分享到, instead of using a default
                // app.
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case R.id.id_check:
                // 校对：显示或隐藏原图
                mIdImg.setVisibility(mIdImg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
