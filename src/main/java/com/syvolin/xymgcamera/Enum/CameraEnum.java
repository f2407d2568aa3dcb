/*
 * Lists the camera tools. Each constant carries a display name, a description, a usage tip, a VIP
 * flag, a drawable resource and the activity class tied to that tool. getCameEnum turns a stored
 * constant name back into a tool and falls back to Count when the name matches no constant. The
 * fields are not final and have setters, so a change made through a setter alters the one shared
 * instance of that constant for every reader in the process.
 */
package com.syvolin.xymgcamera.Enum;

import com.syvolin.xymgcamera.Camera.CameraBigActivity;
import com.syvolin.xymgcamera.Camera.CameraCountActivity;
import com.syvolin.xymgcamera.Camera.CameraMirrorActivity;
import com.syvolin.xymgcamera.Carton.CameraCartonActivity;
import com.syvolin.xymgcamera.Gif.CameraGitActivity;
import com.syvolin.xymgcamera.Activity.CameraOneActivity;
import com.syvolin.xymgcamera.R;

public enum CameraEnum {

    /**
     * 数数
     */
    Count("拍照数数", "直接拍照即可统计物品数量", "拍摄一张图片，然后勾选要统计目标物品，程序回自动统计数量", false, R.drawable.count_bg, CameraCountActivity.class),
    /**
     * 镜子
     */
    Mirror("镜子拍照", "模拟在镜子背景下进行拍照", "", false, R.drawable.mirror_bg, CameraMirrorActivity.class),
    /**
     * 放大镜
     */
    Big("放大镜", "直接拍照，模拟放大镜效果", "", false, R.drawable.big_bg, CameraBigActivity.class),
    /**
     * 头像卡通
     */
    KaTon("头像卡通", "", "", false, R.drawable.carton_bg, CameraCartonActivity.class),
    /**
     * 合成Gif
     */
    Gif("合成Gif", "快速将几张图片合成Gif", "请点击拍照按钮，连续拍照，点击完成后，程序会自动合成Gif", false, R.drawable.gif_bg, CameraGitActivity.class),
    /**
     * 图片提文字
     */
    OCR("文字提取", "可自动识别并提取图片文字", "请对准文档，然后点击拍照按钮，程序会自动提取文字信息", false, R.drawable.ocr_bg, CameraOneActivity.class);


    /**
     * Per-tool values set by the constructor; the setters below can replace them at run time.
     */
    private String name;
    private String detail;
    private String tip;
    private boolean isVIP;
    private int img;
    /**
     * Activity class tied to this tool; Gif and OCR use classes from other packages.
     */
    private Class<?> cls;

    CameraEnum(String name, String detail, String tip, boolean isVIP, int img, Class<?> cls) {
        this.name = name;
        this.detail = detail;
        this.tip = tip;
        this.isVIP = isVIP;
        this.img = img;
        this.cls = cls;
    }

    /**
     * 根据 String 获取 枚举对象
     *
     * @param key String
     * @return Enum
     */
    public static CameraEnum getCameEnum(String key) {
        // valueOf matches the exact constant name, case included. For example, "Gif" gives Gif,
        // while "gif" throws IllegalArgumentException, and the catch below then returns Count.
        try {
            CameraEnum cameraEnum = CameraEnum.valueOf(key);
            if (cameraEnum == null) {
                return Count;
            } else {
                return cameraEnum;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return Count;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isVIP() {
        return isVIP;
    }

    /**
     * Sets the flag on the single shared constant, so every later isVIP call anywhere sees the new
     * value.
     */
    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
