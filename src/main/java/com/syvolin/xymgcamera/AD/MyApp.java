/*
 * Application subclass that holds process-wide state: the singleton instance, the application
 * context, the screen size, a list of activities and a readiness flag for the image models.
 * onCreate sets the instance and context first, because the helpers it calls next read them. It
 * then measures the screen and starts the cropper and image-clearer models. init, called by the
 * launch screen after the agreement step, brings up the remaining SDKs and databases. exit
 * finishes every registered activity and ends the process.
 */
package com.syvolin.xymgcamera.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.example.yyimgclearnerlibrary.YYImgClearnerSDK;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.NoteBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Util.PhoneUtil;
import com.syvolin.xymgcamera.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.yy.removebg.YYRemoveBgSDK;

import java.util.LinkedList;
import java.util.List;

import me.pqpo.smartcropperlib.SmartCropper;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    private static MyApp instance;
    /**
     * Filled by BaseActivity.onCreate through addActivity; the class only adds to it, so finished
     * activities stay listed until exit.
     */
    private List<Activity> activityList;
    private static Context mContext;
    public static int mHeight;
    public static int mWidth;
    /**
     * Guards the two SDK setups that must run once, since init can be called on every launch.
     */
    private boolean mHasSet;
    public static YYRemoveBgSDK mRemoveBgSDK;
    /**
     * Written by both the image-clearer callback and the remove-bg loader, so it holds whichever
     * result was reported last; onError sets it back to false.
     */
    public static boolean mIsSDKLoaded;

    public MyApp() {
        activityList = new LinkedList<Activity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        setWidthAndHeight();
        SmartCropper.buildImageDetector(this);
        initImgClearSDK();
    }

    private void initImgClearSDK() {
        YYImgClearnerSDK.getInstance().initModel(getContext(), new YYImgClearnerSDK.OnModelInitListener() {
            @Override
            public void onSuccess() {
                mIsSDKLoaded = true;
            }

            @Override
            public void onProgress(int progress, String msg) {
            }

            @Override
            public void onError(String error) {
                mIsSDKLoaded = false;
            }
        });
    }


    public void initAD() {
    }

    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
        }
        try {
            // Kept in its own try block so that an ADSDK failure does not stop the block below.
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run in order and share one try block: an exception in any of them skips
        // every step after it, including the database and pay setups.
        try {
            reslovePorvideFile();
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
            DrawBeanSqlUtil.getInstance().initDbHelp(getContext());
            NoteBeanSqlUtil.getInstance().initDbHelp(getContext());
            HistoryBeanSqlUtil.getInstance().initDbHelp(getContext());
            YYPaySDK.getInstance().init(getContext());
            initRemoveBgSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRemoveBgSDK() {
        // The field is assigned at once but is only usable after initialize succeeds on the
        // background thread, which is signalled through mIsSDKLoaded and a toast.
        mRemoveBgSDK = new YYRemoveBgSDK();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mRemoveBgSDK.initialize(getApplicationContext());
                    mIsSDKLoaded = true;
                    ToastUtil.success("背景处理模型加载成功");
                } catch (Exception e) {
                    ToastUtil.err("背景处理模型加载失败");
                    e.printStackTrace();
                }
            }
        });
    }

    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built and installed before detectFileUriExposure is added to the builder,
        // so the installed VmPolicy carries no detections and replaces the default one.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return mContext;
    }

    @SuppressWarnings("deprecation")
    private void setWidthAndHeight() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Raw display size in pixels, read only once from onCreate, so it is not refreshed later.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    // 单例模式中获取唯一的MyApp实例
    public static MyApp getInstance() {
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    // 遍历所有Activity并finish
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            // Ends the process right after each finish is requested; an exception while finishing
            // skips the exit.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
