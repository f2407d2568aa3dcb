/*
 * Settings screen that shows the device brand, the IMEI and the app version, and turns taps on its
 * rows into actions. The rows send a feedback email, share a store link, run an upgrade check,
 * open the service or privacy page in H5ByWebViewActivity, or ask before exiting the app. The view
 * fields are filled by the ButterKnife binder in onCreateView and cleared in onDestroyView.
 * onViewClicked is the one handler wired to all six clickable ids. mContext is set only by the
 * one-argument constructor, and it is used for intents, the exit dialog and the package lookup.
 */
package com.syvolin.xymgcamera.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.BaseUI.H5ByWebViewActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;
import com.syvolin.xymgcamera.Util.PhoneUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.FileInputStream;

@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    private static final String TAG = "SettingFragment";
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_userid)
    TextView mIdUserid;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_bt_quetion)
    MyNameDetailView mIdBtQuetion;
    @Bind(R.id.id_bt_share)
    MyNameDetailView mIdBtShare;
    @Bind(R.id.id_bt_update)
    MyNameDetailView mIdBtUpdate;
    @Bind(R.id.id_server)
    MyNameDetailView mIdServer;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_private)
    MyNameDetailView mIdPrivate;
    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null, and the
     * web-page intents, the exit dialog, sharing and getVersion all read it.
     */
    private Context mContext;

    private String mFilePath;
    private FileInputStream mInputStream;
    /**
     * Shared by the two web-page cases; each tap builds a new Intent and overwrites it.
     */
    private Intent mIntent;

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        mContext = context;
    }

    public SettingFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Binding has to come before the setText calls below, because the view fields stay null
        // until the binder fills them.
        ButterKnife.bind(this, view);
        mIdBtUpdate.setDetail("当前版本：" + PhoneUtil.getAPPVersion());
        // Appending an empty string turns a null brand into the text "null" instead of passing
        // null to setText.
        mIdNickname.setText(PhoneUtil.getBrand() + "");
        /**
         * 获取手机的IMEI
         */
        mIdUserid.setText(PhoneUtil.getIMEI(MyApp.getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null again, so nothing may use them until the next
        // onCreateView binds them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.id_bt_quetion, R.id.id_bt_share, R.id.id_bt_update, R.id.id_bt_exit, R.id.id_server, R.id.id_private})
    public void onViewClicked(View view) {
        // Ids outside the six cases fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_share:
                shareapk();
                break;
            case R.id.id_bt_update:
                // Hands the upgrade check to Bugly's Beta module; this fragment neither waits for
                // nor receives its result.
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                // The page to show is sent under the extras "title" and "url"; the url is
                // ADSDK.HOST followed by the page path.
                mIntent = new Intent(mContext, H5ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, H5ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/privatev.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // The listener exits only when result reports success; any other outcome just
                // closes the dialog.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean success) {
                        if (success) {
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;
        }
    }

    /**
     * ACTION_SENDTO with a mailto Uri lets only mail apps handle the intent. If none is installed,
     * startActivity throws, and the catch shows a warning toast instead of crashing.
     */
    private void sendMail() {
        try {
            //调用系统邮件系统
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
            // Builds three lines: resource pbb plus the brand, resource pdn plus the model, then
            // resource qsn alone, since the trailing empty string adds nothing.
            String phoneInfo = getString(R.string.pbb)+ PhoneUtil.getBrand() +"\n"
                    +getString(R.string.pdn)+ PhoneUtil.getModel()+"\n"
                    +getString(R.string.qsn)+"";
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is resource bmd followed by getVersion(), which becomes just the
            // resource text when the version lookup fails.
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd)+getVersion());
            intent.putExtra(android.content.Intent.EXTRA_TEXT, phoneInfo);
            startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn,getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 分享apk
     */
    private void shareapk() {
        // Shares a plain-text link that ends in this app's package name; createChooser makes the
        // system ask for a target app every time.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName="+ mContext.getPackageName());
        intent.setType("text/plain");
        //创建分享的Dialog
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName from the PackageManager for this app's own package. Any exception is
     * printed and turned into an empty string, so callers always get a String.
     */
    private String getVersion() {
        try {
            String pkName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
