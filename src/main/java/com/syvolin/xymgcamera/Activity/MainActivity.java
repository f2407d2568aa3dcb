/*
 * Runs the app's home screen, where a list of image tools opens a pick-or-shoot flow, and a side
 * drawer shows the account and links to settings, legal pages and feedback. A tool row goes
 * through network and VIP checks, then doEnum asks for a gallery pick or a camera shot. resolveImg
 * sends the chosen path to one of the processing methods. Those methods do the heavy work on
 * BackgroundExecutor, post results back with runOnUiThread, and end in a result screen via
 * saveBitmapHistory or OCRResultActivity. The drawer's account area is redrawn by freshView on
 * each resume, from the session, login type and VIP state that YYPaySDK reports.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.example.yyimgclearnerlibrary.YYImgClearnerSDK;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.AD.OnBasicListener;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.History.HistoryListActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Tool.OCR.OCRResultActivity;
import com.syvolin.xymgcamera.Tool.ToolEnum;
import com.syvolin.xymgcamera.Util.ActivityUtil;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.DebugUtli;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;
import com.syvolin.xymgcamera.wxapi.AboutUsActivity;
import com.syvolin.xymgcamera.wxapi.DelUserActivity;
import com.syvolin.xymgcamera.wxapi.HttpUtilXYPro;
import com.syvolin.xymgcamera.wxapi.LoginActivity;
import com.syvolin.xymgcamera.wxapi.PayVIPActivity;
import com.syvolin.xymgcamera.Util.PhoneUtil;
import com.syvolin.xymgcamera.wxapi.YYPaySDK;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yymlocrlibrary.SDK.OCRSDK;
import com.brabevel.yymlocrlibrary.SDK.OnOcrListener;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is also the click listener for views wired through setOnClickListener(this); in
 * initView those are only the two share buttons, which the onClick switch handles.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    private ListView mIdListview;
    /**
     * Snapshot of every ToolEnum constant, in declaration order; showGridView fills it and
     * MyAdapter reads it, so row positions map directly to enum ordinal positions.
     */
    private ToolEnum[] mToolEnums;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    /**
     * One Intent slot reused by several navigation handlers (service page, privacy page, result
     * screen); each handler builds a fresh Intent before starting it, so nothing carries over
     * between uses.
     */
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_main_new);
        // initView must run before initSetting and the listener setup below, because those
        // dereference the view fields it assigns; swapping the order would throw
        // NullPointerException on the first setOnClickListener.
        initView();
        initSetting();


        // Title bar actions: the menu icon opens the history list and the back icon opens the side
        // drawer from the start edge, so the left icon acts as a drawer toggle rather than
        // navigation back.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, HistoryListActivity.class);
            }

            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }
        });
        // In a non-debug build, a failed signature check against SignEnum.alijia2021 makes the
        // whole app exit through MyApp.exit(); debug builds skip the check entirely because of the
        // short-circuit on the first condition.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
            MyApp.getInstance().exit();
        }

        // Installs the tool list adapter; it must come after initView has set mIdListview.
        showGridView();

        // The long-press shortcut to the magic camera tool home is registered only in debug builds.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Fully qualified because this package's own class is also called
                    // MainActivity; the simple name here would resolve to this activity and reopen
                    // it instead.
                    ActivityUtil.skipActivity(MainActivity.this, com.syvolin.xymgcamera.BaseUI.MainActivity.class);
                    return true;
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // ADSDK.mIsGDT switches the drawer between two layouts: when set, the mIdGdtLayout block
        // is shown and every login-related control is hidden, so no user data is fetched;
        // otherwise the login controls appear and getUserData refreshes them. Running this in
        // onResume means the drawer reflects changes made on login or payment screens once the
        // user returns.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a mail composer prefilled with device brand, model, Android version and the PhoneUtil
     * IMEI value, with the app version appended to the subject, so feedback arrives with enough
     * context to reproduce issues.
     */
    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String body = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】" + ": Android" +
                    PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" +
                    getString(R.string.qsn);
            // ACTION_SENDTO with a mailto: URI narrows the chooser to apps that handle email,
            // unlike ACTION_SEND which would also offer messaging apps.
            data.setData(Uri.parse("mailto:" + "feedback@support.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            data.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(data);
        } catch (Exception e) {
            // Reached when startActivity fails, for example when no installed app handles mailto;
            // the user gets a warning toast instead of a crash.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


    /**
     * The adapter reads mToolEnums lazily, so the array must be assigned before setAdapter
     * triggers the first getCount call.
     */
    private void showGridView() {
        mToolEnums = ToolEnum.values();
        mIdListview.setAdapter(new MyAdapter());
    }

    /**
     * List adapter for the tool rows: count comes from mToolEnums, and each row shows the enum's
     * image, name and detail. Clicks are handled per row rather than through an item-click
     * listener on the ListView.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mToolEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so each returned row carries its own click
            // listener bound to the ToolEnum captured for that position.
            View view = View.inflate(MainActivity.this, R.layout.item_home, null);
            // 数据适配
            RoundedImageView icon = (RoundedImageView) view.findViewById(R.id.icon);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView detail = (TextView) view.findViewById(R.id.description);
            ToolEnum toolEnum = mToolEnums[position];
            icon.setImageResource(toolEnum.getImg());
            title.setText(toolEnum.getName());
            detail.setText(toolEnum.getDetail());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tool cannot start without a connection; the check uses ADSDK's helper
                    // rather than this activity's isNetworkConnected.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    // Gating for non-VIP users outside mIsGDT mode: they may use tools freely
                    // until ADSDK's getInstallMin value exceeds 60, after which they get the VIP
                    // prompt. VIP users and mIsGDT mode skip the check entirely.
                    if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                        // Example: a getInstallMin value of 45 falls to the else branch and runs
                        // doEnum; a value of 61 shows the VIP prompt and returns. The repeated
                        // getVip check is always true here, because the outer condition already
                        // required the user not to be VIP.
                        if (ADSDK.getInstance().getInstallMin(MyApp.getContext()) > 60 && !YYPaySDK.getVip(MyApp.getContext())) {
                            YYPaySDK.checkVIP(MainActivity.this, "您好，请开通会员后再继续使用哦！");
                            return;
                        } else {
                            doEnum(toolEnum);
                        }
                    } else {
                        doEnum(toolEnum);
                    }
                }
            });
            return view;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mIdListview = findViewById(R.id.id_listview);

    }

    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
        }
    }

    /**
     * Converts the package's firstInstallTime to whole minutes elapsed, using integer division so
     * partial minutes are dropped. Example: installed 7,260,000 ms ago gives 7,260,000 / 60 / 1000
     * = 121. Returns 0 if the package info lookup throws NameNotFoundException.
     */
    public int getInstallMin(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            long ss = packageInfo.firstInstallTime;
            Date dateStr = new Date(ss);
            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault());
            String res = sdf.format(dateStr);
            long current = System.currentTimeMillis();
            long min = (current - ss) / 60 / 1000;
            return (int) min;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows a two-entry bottom menu. Position 0 goes through the storage permission and the
     * gallery picker; position 1 goes through the camera permission and the camera. Either way,
     * the first returned photo's path is passed to resolveImg along with the ToolEnum the row
     * captured.
     */
    private void doEnum(ToolEnum toolEnum) {
        String[] names = new String[]{"选择图片", "拍摄一张"};
        YYSDK.getInstance().showBottomListMenu(MainActivity.this, null, names, new OnSelectListener() {
            @Override
            public void onSelect(int positon, String text) {
                switch (positon) {
                    case 0:
                        // If storage permission is denied, nothing further happens and no message
                        // is shown; a cancelled pick is likewise silent.
                        YYPerUtils.sdMIThree(MainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                            @Override
                            public void result(boolean success, String reason) {
                                if (success) {
                                    // Only list.get(0) is read from the picker result, so each
                                    // flow processes exactly one image regardless of how many
                                    // entries are returned.
                                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> list, boolean selectedOriginal) {
                                            resolveImg(toolEnum, list.get(0).path);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        //拍摄一张
                        YYPerUtils.cameraThree(MainActivity.this,
                                "相机权限申请目的：\n用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean success, String reason) {
                                        if (success) {

                                            YYChoseSDK.getInstance(MainActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> list, boolean selectedOriginal) {
                                                    resolveImg(toolEnum, list.get(0).path);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Dispatches the selected image path to the processing method for the tool; ToolEnum constants
     * not listed in the switch fall through and do nothing.
     */
    private void resolveImg(ToolEnum toolEnum, String path) {
        switch (toolEnum) {
            case MagicRemove:
                // MagicRemove demands VIP regardless of mIsGDT or install age, so it stays locked
                // even for users who pass the list-level gate.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(MainActivity.this, "此功能需要会员才可以支持哦！");
                    return;
                }
                magicRemove(path);

                break;
            case BlurBg:
                blurBgMethod(path);
                break;
            case RemoveBg:
                removeBgMethod(path);
                break;
            case ExtractText:
                extractTextMethod(path);
                break;
        }

    }

    /**
     * Hands the path to YYImgClearnerSDK. Success and error callbacks both hop onto the UI thread
     * before touching dialogs or starting activities, because the SDK may call back off the main
     * thread. A null bitmap on success simply ends with the dialog hidden.
     */
    private void magicRemove(String imgPath) {
        YYImgClearnerSDK.getInstance().startClearByImgPath(this, imgPath, new YYImgClearnerSDK.OnClearListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.hidden();
                        if (bitmap != null) {
                            saveBitmapHistory(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.hidden();
                        ToastUtil.err("处理失败：" + msg);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String result) {

            }
        });
    }

    /**
     * Camera-only text recognition. It asks for camera permission, shoots one photo and runs OCR
     * on a background thread. On a non-empty result it opens OCRResultActivity with showJiao set
     * to true; extractTextMethod, by contrast, works on an already chosen path and passes false.
     */
    private void OCRMethod() {
        YYPerUtils.cameraThree(this,
                "相机权限申请目的：\n拍照图片、裁剪图片、识别图片文字信息等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String reason) {
                        if (success) {
                            YYChoseSDK.getInstance(MainActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean selectedOriginal) {
                                    String imgPath = list.get(0).path;
                                    // The loading dialog is shown on the UI thread before the
                                    // background work starts; every outcome path below calls
                                    // LoadingDialog.hidden() so it never stays on screen.
                                    LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "正在识别，请稍候...");

                                    BackgroundExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Decoding happens off the UI thread because large
                                                // photos can take long to decode; any exception
                                                // raised here or in ocrByText's setup goes to the
                                                // catch below.
                                                final Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                                                OCRSDK.getInstance().ocrByText(bitmap, new OnOcrListener() {
                                                    @Override
                                                    public void result(boolean isOk, String resultStr) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                LoadingDialog.hidden();
                                                                // Success needs both isOk and non-empty text; an OCR
                                                                // that reports success but returns an empty string
                                                                // is treated as a failure.
                                                                if (isOk && !TextUtils.isEmpty(resultStr)) {
                                                                    // The recognised text travels through the static
                                                                    // DataUtil.ocrResult rather than as an Intent extra,
                                                                    // so it must be assigned before startActivity for
                                                                    // OCRResultActivity to find it.
                                                                    DataUtil.ocrResult = resultStr;
                                                                    Intent intent = new Intent(MainActivity.this, OCRResultActivity.class);
                                                                    intent.putExtra("imgPath", imgPath);
                                                                    intent.putExtra("showJiao", true);
                                                                    startActivity(intent);
                                                                } else {
                                                                    ToastUtil.err("文字识别失败！");
                                                                }
                                                            }
                                                        });
                                                    }
                                                });

                                            } catch (Exception e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoadingDialog.hidden();
                                                        ToastUtil.err("识别失败：" + e.getMessage());
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            ToastUtil.warning("缺少相机权限！");
                        }
                    }
                });

    }

    /**
     * Copies text to the system clipboard under the label "Label"; failures are only printed, so
     * callers cannot tell whether the copy happened.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the drawer's account, version, exit, legal, feedback and share controls. Each item's
     * listener uses only onItemClick; onChecked is left empty because these items are not used as
     * toggles.
     */
    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin returning true ends the click here; only when it returns false does
                // the payment screen open.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);

            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login area just calls checkLogin and ignores its result.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });


        // The update row's detail text shows the current version from PhoneUtil, set once at
        // creation.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());

        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });

        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied ID is the PhoneUtil IMEI value, which freshView also displays as the
                // user ID, so what is copied matches what is shown.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Logout asks for confirmation; only the confirm button (isOK true) logs out,
                // after which freshView redraws the drawer in its logged-out state at once,
                // without waiting for onResume.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？",
                        true, true, "取消",
                        "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOK) {
                                if (isOK) {
                                    YYPaySDK.getInstance().loginOut();
                                    freshView();
                                }
                            }
                        });
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Both legal pages open in ByWebViewActivity, which receives a title and a URL
                // built from ADSDK.HOST plus a fixed page path.
                mIntent = new Intent(MainActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                openByMarket(MainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

    }


    /**
     * A server refresh happens only with a connection and a non-empty session ID; otherwise the
     * drawer is drawn from locally stored state alone.
     */
    private void getUserData() {
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * NetworkInfo.isAvailable() for the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * freshView runs first to show cached data immediately, then again when the server call
     * finishes, so the drawer updates twice on a successful fetch.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // An offline result (isOffLine true) means the session is no longer accepted. The
                // drawer is redrawn and a dialog offers re-login (isOK true) or quitting the app
                // (isOK false).
                if (isOffLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！",
                            true, true, "退出系统", "重新登录",
                            new YYPaySDK.OnResultClickListener() {
                                @Override
                                public void result(boolean isOK) {
                                    if (isOK) {
                                        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                        // Starting an activity from the application context rather
                                        // than an Activity requires FLAG_ACTIVITY_NEW_TASK;
                                        // without it Android throws an exception.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } else {
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });

                }
            }
        });
    }

    /**
     * Redraws the drawer in one of three states: logged in through WeChat (nickname and avatar),
     * logged in otherwise (device brand and model with the app icon), or logged out (login
     * prompt). VIP status then decides the expiry text and badge. Exceptions are caught and
     * printed, so a failed image load or view lookup leaves the drawer partly updated rather than
     * crashing.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // Both login types show the logout and delete-account rows; they differ only in
                // the name and avatar shown.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }

                // The expiry label is made visible and then immediately reset from mIsGDT, so in
                // that mode VIP users see no expiry time.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String timetime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An off-time string that starts with "21" is shown as the permanent-member
                    // label instead of the raw date; any other value is shown as the expiry date.
                    if (timetime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + timetime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged-out state: the user ID row, VIP badge, purchase entry, logout and
                // delete-account rows are all hidden, leaving only the login prompt.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares plain text through the system chooser; the text is an app-store page link built from
     * this app's package name.
     */
    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }


    private void saveBitmapHistory(Bitmap bitmap) {
        // addBitmap stores the bitmap and returns an ID, which is what BigImgActivity receives
        // under the "path" extra; the viewer looks the image up by that ID rather than by a file
        // path.
        String id = DrawBeanSqlUtil.getInstance().addBitmap(bitmap);
        mIntent = new Intent(MainActivity.this, BigImgActivity.class);
        mIntent.putExtra("path", id);
        startActivity(mIntent);
    }

    /**
     * 处理单张图片的背景移除
     *
     * @param imagePath 图片路径
     */
    private void removeBgMethod(String imagePath) {
        // Background removal: the loading dialog is shown on the UI thread, then loading,
        // processing and the SDK readiness check all run on BackgroundExecutor.
        LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "正在处理，请稍候...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // When MyApp.mRemoveBgSDK is null or mIsSDKLoaded is false, the user is asked
                    // to retry later and the image is never read; this avoids calling into a model
                    // that has not finished loading.
                    if (MyApp.mRemoveBgSDK == null || !MyApp.mIsSDKLoaded) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.hidden();
                                ToastUtil.err("还在初始化，请稍后再试！");
                            }
                        });
                        return;
                    }
                    // correctBitmap is used instead of a plain decode, so the image passes through
                    // ImgUtil before segmentation.
                    Bitmap inputBitmap = ImgUtil.correctBitmap(imagePath);

                    // 调用移除背景方法
                    Bitmap outputBitmap = MyApp.mRemoveBgSDK.removeBackground(inputBitmap);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            // A null output counts as failure. Only a non-null bitmap is stored
                            // and opened in the viewer, with the success toast shown after the
                            // navigation has started.
                            if (outputBitmap != null) {
                                saveBitmapHistory(outputBitmap);
                                ToastUtil.success("背景移除成功！");
                            } else {
                                ToastUtil.err("背景移除失败！");
                            }
                        }
                    });

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.err("处理失败：" + e.getMessage());
                        }
                    });
                }
            }

        });

    }

    /**
     * 处理单张图片的背景模糊
     *
     * @param imagePath 图片路径
     */
    private void blurBgMethod(String imagePath) {
        // Same structure as removeBgMethod, using blurBackground; the readiness check, null-output
        // handling and exception path all behave the same way.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "正在处理，请稍候...");

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MyApp.mRemoveBgSDK == null || !MyApp.mIsSDKLoaded) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.hidden();
                                ToastUtil.err("初始化中，请稍后再试！");
                            }
                        });
                        return;
                    }
                    Bitmap inputBitmap = ImgUtil.correctBitmap(imagePath);

                    // 调用模糊背景方法，模糊强度设置为85
                    Bitmap outputBitmap = MyApp.mRemoveBgSDK.blurBackground(inputBitmap, 85f);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            if (outputBitmap != null) {
                                saveBitmapHistory(outputBitmap);
                                ToastUtil.success("背景模糊成功！");
                            } else {
                                ToastUtil.err("背景模糊失败！");
                            }
                        }
                    });

                } catch (Exception e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.err("处理失败：" + e.getMessage());
                        }
                    });

                }
            }
        });
    }

    /**
     * 处理单张图片的背景更换
     */
    private void changeBgMethod() {
        // Camera-only background replacement. It asks for permission, shoots one photo and, on a
        // background thread, checks SDK readiness. It then replaces the background with a fixed
        // colour and stores the result for viewing. A denied permission shows a warning toast; a
        // cancelled shot does nothing.
        YYPerUtils.cameraThree(this,
                "相机权限申请目的：\n拍照图片、更换背景、保存图片信息等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String reason) {
                        if (success) {
                            YYChoseSDK.getInstance(MainActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean selectedOriginal) {
                                    String imgPath = list.get(0).path;

                                    LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "正在处理，请稍候...");
                                    BackgroundExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (MyApp.mRemoveBgSDK == null || !MyApp.mIsSDKLoaded) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            LoadingDialog.hidden();
                                                            ToastUtil.err("初始化中，请稍后再试！");
                                                        }
                                                    });
                                                    return;
                                                }

                                                // 处理图片 - 需要在后台线程中执行
                                                Bitmap inputBitmap = ImgUtil.correctBitmap(imgPath);
                                                // 将十六进制颜色值转换为int
                                                int backgroundColor = Color.parseColor("#2196F3");
                                                // The colour is parsed inside the try block, so an
                                                // invalid colour string would reach the generic
                                                // failure toast rather than crash the worker thread.
                                                Bitmap outputBitmap = MyApp.mRemoveBgSDK.changeBackground(inputBitmap, backgroundColor);


                                                // 在UI线程更新UI
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoadingDialog.hidden();
                                                        if (outputBitmap != null) {
                                                            saveBitmapHistory(outputBitmap);
                                                            ToastUtil.success("背景更换成功！");
                                                        } else {
                                                            ToastUtil.err("背景更换失败！");
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoadingDialog.hidden();
                                                        ToastUtil.err("处理失败：" + e.getMessage());
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            ToastUtil.warning("缺少相机权限！");
                        }
                    }
                });
    }

    /**
     * 处理单张图片的文字提取
     */
    private void extractTextMethod(String imagePath) {
        // Text extraction on an already chosen image: decode and OCR run in the background, and
        // the outcome is handled like OCRMethod's except that showJiao is false.
        LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "正在识别，请稍候...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    OCRSDK.getInstance().ocrByText(bitmap, new OnOcrListener() {
                        @Override
                        public void result(boolean isOk, String resultStr) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.hidden();
                                    if (isOk && !TextUtils.isEmpty(resultStr)) {
                                        DataUtil.ocrResult = resultStr;
                                        Intent intent = new Intent(MainActivity.this, OCRResultActivity.class);
                                        intent.putExtra("imgPath", imagePath);
                                        // showJiao distinguishes this entry point from OCRMethod,
                                        // which passes true; OCRResultActivity receives the image
                                        // path and this flag, while the text itself comes from
                                        // DataUtil.ocrResult.
                                        intent.putExtra("showJiao", false);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.err("文字识别失败！");
                                    }
                                }
                            });
                        }
                    });

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.err("识别失败："+e.getMessage());
                        }
                    });
                }
            }
        });

    }


    /**
     * 批量处理背景移除
     */
    private void batchRemoveBgMethod() {
        // Each batch method only shows an info toast asking the user to use single-image
        // processing; no images are processed.
        ToastUtil.info("批量功能开发中，请先使用单张处理功能！");
    }

    /**
     * 批量处理背景模糊
     */
    private void batchBlurBgMethod() {
        ToastUtil.info("批量功能开发中，请先使用单张处理功能！");
    }

    /**
     * 批量处理文字提取
     */
    private void batchExtractTextMethod() {
        ToastUtil.info("批量功能开发中，请先使用单张处理功能！");
    }

}
