/*
 * Static helpers behind a bottom menu dialog: screen capture with or without text recognition,
 * sharing a capture, notes, dialing, brightness and volume sliders, and launching other apps
 * through intents. The static bottomDailog holds the one dialog in use; showMenu and addNote
 * dismiss and drop the previous one before building theirs, and click handlers dismiss it before
 * acting. Each capture path vibrates, collapses the status bar, then asks ShortCutSDK for an
 * image; the result either goes through OCRSDK into a stored history record and OCRResultActivity,
 * or goes to a share chooser. The sliders map 0-100 onto the system's own brightness and volume
 * ranges, and several launchers reuse the static intent field.
 */
package com.syvolin.xymgcamera.Util;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.syvolin.screenshortlibrary.ShortCutSDK;
import com.syvolin.xymgcamera.App.BaseApp;
import com.syvolin.xymgcamera.Bean.ChaneNoteBean;
import com.syvolin.xymgcamera.Bean.NoteBean;
import com.syvolin.xymgcamera.Bean.NoteBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.CameraTool.ToolCameraEnum;
import com.syvolin.xymgcamera.OCRText.OCRResultActivity;
import com.syvolin.xymgcamera.OCRText.OCRSDK;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OCRUtils {

    /**
     * The dialog currently owned by these helpers. Menu handlers, the note save button and
     * saveBrightness all call dismiss on it, so they rely on it having been set by showMenu or
     * addNote first.
     */
    private static Dialog bottomDailog;
    /**
     * Scratch field that each launcher overwrites before use; no shown code reads it back
     * afterwards.
     */
    private static Intent intent;

    /**
     * 区域截图并识别文字
     */
    public static void startCutAndOCR() {
        ClickUtils.onlyVibrate(BaseApp.getContext());
        // The notification shade is collapsed before the capture starts, after the click
        // vibration.
        closeNotification(BaseApp.getContext());
        // The image path arrives later in the listener; isSussess is not consulted, and the path
        // is used as given.
        ShortCutSDK.getInstance().cutByRect(BaseApp.getContext(), "FreeOCR", TimeUtils.createID(), new ShortCutSDK.OnCutRectListener() {
            @Override
            public void result(boolean isSussess, String path) {
                // The try covers the call to startOCR; any exception it catches is only logged.
                try {
                    final String imgPath = path;
                    // Copied into a final local so the nested listener can capture it.
                    OCRSDK.getInstance().startOCR(BaseApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                        @Override
                        public void result(String result) {
                            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功！");
                            // A history record pairs the image path with the recognized text;
                            // getHistoryID is read after add, so the activity receives whatever id
                            // the bean holds once stored.
                            HistoryBean bean = new HistoryBean(ToolCameraEnum.OCR, imgPath, null, result);
                            HistoryBeanSqlUtil.getInstance().add(bean);
                            LmiotDialog.hidden();
                            Intent intent = new Intent(BaseApp.getInstance(), OCRResultActivity.class);
                            intent.putExtra("historyID", bean.getHistoryID());
                            // NEW_TASK is required because the start comes from the application
                            // context, not an activity; CLEAR_TOP clears anything above an
                            // existing instance of the result screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            BaseApp.getContext().startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 全屏截图并识别文字
     */
    public static void startFullAndOCR() {
        ClickUtils.onlyVibrate(BaseApp.getContext());
        closeNotification(BaseApp.getContext());
        // Same flow as startCutAndOCR, except the whole screen is captured through cutFull instead
        // of a chosen rectangle.
        ShortCutSDK.getInstance().cutFull(BaseApp.getContext(), "FreeOCR", TimeUtils.createID(), new ShortCutSDK.OnCutFullListener() {
            @Override
            public void result(boolean isSussess, String path) {
                try {
                    final String imgPath = path;
                    OCRSDK.getInstance().startOCR(BaseApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                        @Override
                        public void result(String result) {
                            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功！");

                            HistoryBean bean = new HistoryBean(ToolCameraEnum.OCR, imgPath, null, result);
                            HistoryBeanSqlUtil.getInstance().add(bean);
                            LmiotDialog.hidden();
                            Intent intent = new Intent(BaseApp.getInstance(), OCRResultActivity.class);
                            intent.putExtra("historyID", bean.getHistoryID());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            BaseApp.getContext().startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 截图
     */
    public static void startCut() {
        ClickUtils.onlyVibrate(BaseApp.getContext());
        closeNotification(BaseApp.getContext());
        // A rectangle capture that skips recognition and goes straight to the share chooser.
        ShortCutSDK.getInstance().cutByRect(BaseApp.getContext(), "FreeOCR", TimeUtils.createID(), new ShortCutSDK.OnCutRectListener() {
            @Override
            public void result(boolean isSussess, String path) {
                shareImg(path);
            }
        });
    }

    /**
     * 全屏
     */
    public static void startFull() {
        ClickUtils.onlyVibrate(BaseApp.getContext());
        closeNotification(BaseApp.getContext());
        // Full-screen capture handed straight to the share chooser.
        ShortCutSDK.getInstance().cutFull(BaseApp.getContext(), "FreeOCR", TimeUtils.createID(), new ShortCutSDK.OnCutFullListener() {
            @Override
            public void result(boolean isSussess, String path) {
                shareImg(path);
            }
        });
    }

    /**
     * 分享图片
     *
     * @param imgPath
     */
    public static void shareImg(String imgPath) {
        // imgPath must be non-null, since new File(null) throws NullPointerException; the result
        // is a file URI for the image.
        Uri uri = Uri.fromFile(new File(imgPath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // The chooser is started from the application instance, so it also needs NEW_TASK.
        BaseApp.getInstance().startActivity(Intent.createChooser(shareIntent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // 关闭通知
    private static void closeNotification(Context context) {
        try {
            // The status bar service is looked up by name and its collapse method found through
            // reflection: "collapse" up to API 16, "collapsePanels" after. Any failure, such as a
            // null service, a missing method or a refused call, is caught and logged, so the
            // capture still goes ahead.
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = statusBarService.getClass();
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getMethod("collapse");
            } else {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检测悬浮窗权限
    public static boolean checkFloatPermission(Context context) {
        // From API 19 the op mode is read by calling AppOpsManager.checkOp(int, int, String)
        // through reflection; older versions always report permission granted.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            try {
                Class.forName(appOpsMgr.getClass().getName());
                // 24 为悬浮窗对应的操作码
                mode = (Integer) appOpsMgr.getClass()
                        .getDeclaredMethod("checkOp", int.class, int.class, String.class)
                        .invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                // If reflection fails for any reason, permission is reported as granted.
                return true;
            }
            // Only MODE_ALLOWED counts as granted; any other mode returns false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } else
            return true;
    }

    /**
     * 显示菜单
     */
    public static void showMenu() {
        // Dismiss and drop any earlier dialog so only one menu or note dialog is held at a time.
        if (bottomDailog != null) {
            if (bottomDailog.isShowing()) {
                bottomDailog.dismiss();
            }
            bottomDailog = null;
        }
        bottomDailog = LayoutDialogUtil.createBottomDailog(BaseApp.getContext(), R.layout.dialog_menu, true);
        ImageView img_menu_01 = (ImageView) bottomDailog.findViewById(R.id.menu_01);
        ImageView img_menu_02 = (ImageView) bottomDailog.findViewById(R.id.menu_02);
        ImageView img_menu_03 = (ImageView) bottomDailog.findViewById(R.id.menu_03);
        ImageView img_menu_04 = (ImageView) bottomDailog.findViewById(R.id.menu_04);
        ImageView img_menu_05 = (ImageView) bottomDailog.findViewById(R.id.menu_05);
        ImageView img_menu_06 = (ImageView) bottomDailog.findViewById(R.id.menu_06);
        ImageView img_menu_07 = (ImageView) bottomDailog.findViewById(R.id.menu_07);
        ImageView img_menu_08 = (ImageView) bottomDailog.findViewById(R.id.menu_08);
        ImageView img_menu_09 = (ImageView) bottomDailog.findViewById(R.id.menu_09);
        ImageView img_menu_10 = (ImageView) bottomDailog.findViewById(R.id.menu_10);

        //亮度
        SeekBar seek_light = (SeekBar) bottomDailog.findViewById(R.id.seekbar_light);
        TextView txt_light = (TextView) bottomDailog.findViewById(R.id.seekbar_light_num);

        //音量
        SeekBar seek_volume = (SeekBar) bottomDailog.findViewById(R.id.seekbar_volume);
        TextView txt_volume = (TextView) bottomDailog.findViewById(R.id.seekbar_volume_num);

        // Each icon gets a position code that setMenu's switch maps to its action.
        setMenu(img_menu_01, 1); // 区域识别
        setMenu(img_menu_02, 2); // ORC识别
        setMenu(img_menu_03, 3); // 截图
        setMenu(img_menu_04, 4); // 全屏
        setMenu(img_menu_05, 5); // 添加笔记
        setMenu(img_menu_06, 6); // 添加拨号
        setMenu(img_menu_07, 7); // 打开微信扫一扫
        setMenu(img_menu_08, 8); // 打开支付宝扫一扫
        setMenu(img_menu_09, 9); // 打开支付宝付款码
        setMenu(img_menu_10, 10); // 打开支付宝收款码

        //拨号修改事件
        img_menu_06.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press on the dial icon: close the menu, vibrate, then open the number
                // editor prefilled with the saved number; confirming stores the new number and
                // dials it at once.
                bottomDailog.dismiss();
                ClickUtils.onlyVibrate(BaseApp.getContext());
                EditDialogUtil.getInstance().edit(BaseApp.getContext(), InputType.TYPE_CLASS_PHONE, "添加号码", "长按拨号图标可以修改", "请输入电话号码", DataUtil.getCallNum(BaseApp.getContext()), new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        DataUtil.setCallNum(BaseApp.getContext(), text);
                        call(BaseApp.getContext(), text);
                    }
                }, true);
                // Returning true consumes the long press, so the click listener set by setMenu
                // does not also fire.
                return true;
            }
        });

        //亮度
        // The system value runs up to the framework's maximum; the bar shows it as 0-100, as saveBrightness reads it.
        Resources res = BaseApp.getContext().getResources();
        // Example: system brightness 128 with a framework maximum of 255 gives 128 * 100 / 255 =
        // 50 after integer division.
        seek_light.setProgress(getSystemBrightness(BaseApp.getContext()) * 100 / res.getInteger(res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")));
        // The listener is attached after setProgress, so setting the starting position does not
        // write brightness back; each later change, user or not, calls saveBrightness.
        seek_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                saveBrightness(BaseApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //音量
        seek_volume.setProgress(getCurrentVolume(BaseApp.getContext()) * 100 / getMaxVolume(BaseApp.getContext()));
        // Attached after the starting progress is set, for the same reason as the brightness bar.
        // Example for that start value: current volume 7 of a maximum 15 gives 7 * 100 / 15 = 46.
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                controlVolume(BaseApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置小菜单
     *
     * @param imgView
     */
    private static void setMenu(ImageView imgView, final int position) {
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before the chosen action runs, so it is gone before a capture or
                // another dialog starts.
                bottomDailog.dismiss();
                ClickUtils.onlyVibrate(BaseApp.getContext());
                switch (position) {
                    case 1: //区域识别
                        startCutAndOCR();
                        break;
                    case 2: //ORC识别
                        startFullAndOCR();
                        break;
                    case 3: //截图
                        startCut();
                        break;
                    case 4: //全屏
                        startFull();
                        break;
                    case 5: //添加笔记
                        addNote(BaseApp.getContext(), true, null);
                        break;
                    case 6: //添加拨号
                        // With no saved number (null or empty), the editor asks for one, stores it
                        // and dials; otherwise the saved number is dialed directly.
                        final String callNum = DataUtil.getCallNum(BaseApp.getContext());
                        if (TextUtils.isEmpty(callNum)) {
                            EditDialogUtil.getInstance().edit(BaseApp.getContext(), InputType.TYPE_CLASS_PHONE, "添加号码", "长按拨号图标可以修改", "请输入电话号码", "", new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String text) {
                                    DataUtil.setCallNum(BaseApp.getContext(), text);
                                    call(BaseApp.getContext(), text);
                                }
                            }, true);
                        } else {
                            call(BaseApp.getContext(), callNum);
                        }
                        break;
                    case 7: //微信扫一扫
                        toolWxZxing(BaseApp.getContext());
                        break;
                    case 8: //支付宝扫一扫
                        openZfbZxing(BaseApp.getContext());
                        break;
                    case 9: //支付宝付款码
                        toolZfbCode(BaseApp.getContext());
                        break;
                    case 10: //支付宝收款码
                        openZfbShou(BaseApp.getContext());
                        break;
                }
            }
        });
    }

    /**
     * 添加笔记
     *
     * @param isCanel
     * @param bean    为空则是添加，不为空是修改
     */
    public static void addNote(Context context, boolean isCanel, final NoteBean bean) {
        // Shares the bottomDailog slot with showMenu, so opening the note editor replaces any open
        // menu.
        if (bottomDailog != null) {
            if (bottomDailog.isShowing()) {
                bottomDailog.dismiss();
            }
            bottomDailog = null;
        }
        bottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_note, isCanel);
        final EditText editText = (EditText) bottomDailog.findViewById(R.id.id_edit);

        //弹出软键盘
        bottomDailog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) BaseApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // A non-null bean means editing: its text is loaded and the cursor placed at its end,
        // which requires getNoteText to be non-null.
        if (bean != null) {
            final String text = bean.getNoteText();
            editText.setText(text);
            editText.setSelection(text.length());
        }

        //保存
        TextView txt_save = (TextView) bottomDailog.findViewById(R.id.id_save);
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on every save tap, but empty text stores nothing and posts no
                // refresh event.
                bottomDailog.dismiss();
                String text = editText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (bean == null) {
                        // A new note gets a null first field, a fresh id from TimeUtils.createID,
                        // the text, the type "text", an empty field and the current day.
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), text, "text", "", TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                    } else {
                        bean.setNoteText(text);
                        // The edited bean goes back through the same add call used for new notes.
                        NoteBeanSqlUtil.getInstance().add(bean);
                        YYSDK.toast(YYSDK.YToastEnum.success, "修改成功！");
                    }
                    //刷新笔记本页面
                    EventBus.getDefault().post(new ChaneNoteBean(true));
                }
            }
        });
    }

    /**
     * 音量控制
     */
    public static void controlVolume(Context context, int addVolume) {
        // Clamp the slider value to 0-100 before scaling.
        if(addVolume<0){
            addVolume = 0;
        }
        if(addVolume >100){
            addVolume = 100;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //音量与系统对应
        addVolume = max * addVolume / 100;
        //实际新的音量
        int newVolume = addVolume;
        if (newVolume >= max) {
            newVolume = max;
        } else if (newVolume <= 0) {
            newVolume = 0;
        }
        // FLAG_SHOW_UI makes the system show its volume panel with the new level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 获取系统最大
     */
    public static int getMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取系统当前
     */
    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取屏幕的亮度
     */
    public static int getSystemBrightness(Context context) {
        // Returns 0 when the brightness setting cannot be found.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 保存亮度设置状态
     */
    public static void saveBrightness(Context context, int brightness) {
        // Write access is required. Example: input 50 with a framework maximum of 255 gives 255 *
        // 50 / 100 = 127. Auto brightness is switched to manual before the value is written, and
        // notifyChange tells observers of the brightness URI that it changed.
        if (checkSystemSetting(context)) {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            brightness = resources.getInteger(id) * brightness / 100;
            stopAutoBrightness(context);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            resolver.notifyChange(uri, null);
        } else {
            // Without write access, this closes the menu, warns, and opens the permission screen;
            // it relies on bottomDailog being set, as it is when the menu's slider calls this.
            bottomDailog.dismiss();
            YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开权限！");
            gotoSystemPermissionSetting(BaseApp.getContext());
        }
    }

    //获取系统设置权限
    public static void gotoSystemPermissionSetting(Context context) {
        try {
            // The package URI opens this app's own write-settings page; a failure to start it is
            // only logged.
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止自动亮度调节
     */
    public static void stopAutoBrightness(Context context) {
        // Switches brightness to manual mode.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 直接拨号
     */
    public static void call(final Context context, final String phoneNum) {
        // Requests CALL_PHONE through Acp. On grant, the flag is stored and ACTION_CALL dials
        // straight away; on denial, two warnings are shown and the app's details page in system
        // settings is opened.
        Acp.getInstance(BaseApp.getContext()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                DataUtil.setPermission(BaseApp.getContext(), true);
                try {
                    intent = new Intent(Intent.ACTION_CALL);
                    // The number is inserted as typed; an empty number yields "tel:".
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "缺少必要权限");
                Toast.makeText(BaseApp.getContext(), R.string.dfa, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + BaseApp.getContext().getPackageName());
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApp.getContext().startActivity(intent);
            }
        });

    }

    //打开微信扫一扫
    public static void toolWxZxing(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when that package is not installed; the
            // putExtra call then throws, and the empty catch turns that into doing nothing.
            intent = manager.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    //支付宝付款码
    public static void toolZfbCode(Context context) {
        try {
            // If no installed app handles this scheme, startActivity throws and the empty catch
            // ignores it, so the tap does nothing.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    //支付宝收钱码
    public static void openZfbShou(Context context) {
        try {
            // Same as toolZfbCode, with a different saId in the URI.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000123");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    //支付宝扫一扫
    public static void openZfbZxing(Context context) {
        try {
            // Same as toolZfbCode, with a different saId in the URI.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 检测系统权限 6.0以上，低版本默认返回true
     */
    public static boolean checkSystemSetting(Context context) {
        // From API 23, Settings.System.canWrite decides, checked against the application context
        // rather than the one passed in; older versions always return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上
            boolean canWrite = android.provider.Settings.System.canWrite(BaseApp.getContext()); //获取系统权限
            if (canWrite) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
