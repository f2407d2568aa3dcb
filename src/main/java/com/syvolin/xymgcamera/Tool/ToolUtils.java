/*
 * Launches other installed apps from this one: it opens scanners or URL schemes through view
 * intents, and sends an image file to one fixed activity of a given package through a share
 * chooser. A singleton holds the helpers, and each launching call overwrites the static mIntent.
 * Install checks run before sharing. Failures are shown as toasts and are not thrown.
 */
package com.syvolin.xymgcamera.Tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;

public class ToolUtils {

    private static final ToolUtils ourInstance = new ToolUtils();
    /**
     * Shared by all calls, and each launcher replaces it before starting, so it only holds the
     * last launch.
     */
    private static Intent mIntent;
    public static ToolUtils getInstance() {
        return ourInstance;
    }

    private ToolUtils() {

    }
    public void wxZxing(Context context){
        try{
            // getLaunchIntentForPackage returns null when the package has no launcher entry, so
            // the next line throws and the catch shows the install prompt.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.err,"请先安装微信！");
        }
    }

    public void zfbZxing(Context context){
        try{
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.err,"请先安装支付宝！");
        }
    }

    public void taobBuy(String path){
        // checkPackName returns true when the package is missing, so true means stop here.
        if (checkPackName("com.taobao.taobao","请先安装淘宝APP！")){
            return;
        }
        shareByApp(path,"com.taobao.taobao","com.etao.feimagesearch.IrpActivity");
    }

    public void jindonBuy(String path){
        if (checkPackName("com.jingdong.app.mall","请先安装京东APP！")){
            return;
        }
        shareByApp(path,"com.jingdong.app.mall","com.jingdong.app.mall.open.PhotoBuyActivity");
    }

    // Returns true (after showing the tip) when the package is NOT installed
    public static boolean checkPackName(String packName, String tip) {
        if (!checkPackName(MyApp.getContext(), packName)) {
            YYSDK.toast(YYSDK.YToastEnum.err, tip);
            return true;
        }
        return false;
    }

    /**
     * Any error other than NameNotFoundException is logged and counted as installed, so the caller
     * goes on to the share attempt.
     */
    public static boolean checkPackName(Context context, String packName) {
        try {
            context.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns false when parsing or starting fails, for example when no app handles the URL, and
     * true otherwise.
     */
    public boolean openUrlScheme(Context context, String url){
        try{
            Uri uri = Uri.parse(url);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    private void shareByApp(String imgPath,String packName,String className){
        try {
            // An empty or null path only shows a toast, and nothing is launched.
            if (TextUtils.isEmpty(imgPath)){
                ToastUtil.err("分享失败！");
            }else {
                Uri uri = Uri.fromFile(new File(imgPath));
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName()+".fileprovider",new File(imgPath));
                }
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_STREAM,uri);
                intent.setType("image/*");
                // The explicit component pins the share to one activity of the package.
                ComponentName comp = new ComponentName(packName, className);
                intent.setComponent(comp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, "分享到");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }

    public void wxSend(String imgPath){
        // Installation is checked through the SDK api object rather than checkPackName, and a
        // warning toast is shown instead of an error toast.
        if (!YYPaySDK.getInstance().getApi().isWXAppInstalled()){
            ToastUtil.warning("请先下载安装微信！");
            return;
        }
        shareByApp(imgPath,"com.tencent.mm","com.tencent.mm.ui.tools.AddFavoriteUI");
    }


}
