/*
 * Shows a full-screen splash ad from the Bytedance open-ad SDK and leaves through goToMainActivity
 * once the ad errors, times out, is skipped or finishes its countdown. onCreate sets up the window
 * and container, gets a TTAdNative from TTAdManagerHolder, then calls loadSplashAd, whose callback
 * places the ad's view into mSplashContainer and attaches interaction and download listeners.
 * mForceGoMain is shared between the lifecycle methods: once the activity has been stopped, the
 * next onResume exits at once instead of showing the splash again.
 */
package com.syvolin.xymgcamera.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.MainThread;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.LogUtil;

/**
 * 开屏广告activity
 *
 */
public class TouTiaoSplashActivity extends Activity {
    /**
     * Log tag, used by getSpashID.
     */
    private static final String TAG = "TouTiaoSplashActivity";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 5000;

    /**
     * False until the first onStop, so the first onResume after onCreate does not exit.
     */
    private boolean mForceGoMain;

    private FrameLayout mSplashContainer;

    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_toutiao);
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);
        // The ad loader is created with this activity, so it must exist before loadSplashAd runs
        // below.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // 加载开屏广告
        loadSplashAd();
    }


    @Override
    protected void onResume() {
        // Checked before super.onResume so that coming back after a stop (for example after an ad
        // click opened another screen) finishes immediately.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, whether from an ad click, the home key or a dialog, marks the splash as done
        // for the next resume.
        mForceGoMain = true;
    }


    /**
     * Builds the request from getSpashID's code id at a 1080x1920 image size with deep links
     * allowed, and passes AD_TIME_OUT (5000 ms) as the load timeout, after which onTimeout is
     * called.
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSpashID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // The SDK's error text only goes to showToast; the activity then exits as usual.
                showToast(message);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without exiting, so the activity then waits for a stop/resume
                // or another callback.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is not finishing; otherwise the
                // code exits at once, but the listeners below are still set on the ad.
                if (view != null && mSplashContainer != null && !TouTiaoSplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：widthdp>=320dp,heightdp>=480dp
                    mSplashContainer.addView(view);
                } else {
                    // Falls back to the normal exit when there is no view to show.
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        showToast("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        showToast("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if(ad.getInteractionType() == 4){
                    // Per-listener state: hasShow lets the "downloading" toast fire on the first
                    // progress callback only, while pause, failure, finish and install toast on
                    // every call.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                showToast("下载中...");
                                hasShow = true;
                            }

                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }
                        @Override
                        public void onIdle() {
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * The single exit path: it reports true with an empty message to ADSDK.mOnADResultListener
     * whichever callback caused it, then clears the container and finishes.
     */
    private void goToMainActivity() {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        // Detaches the splash view before finish; mSplashContainer is set in onCreate before any
        // ad callback can arrive.
        mSplashContainer.removeAllViews();
        finish();
    }

    private void showToast(String msg) {
    }

    /**
     * Static, so it can be called without an instance; it logs on each call and reads the id from
     * ADSDK using the application context.
     */
    public static String getSpashID() {
        LogUtil.d(TAG,"AD类型———————————TT开屏");
        //广告ID
        return ADSDK.getT_SPLASH_ID(MyApp.getContext());
    }
}
