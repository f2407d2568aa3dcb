/*
 * Defines the fixed set of image tools, each carrying a display title, a one-line description, a
 * tip, a VIP flag and a drawable resource id for its button.
 */
package com.syvolin.xymgcamera.Tool;

import com.syvolin.xymgcamera.R;

public enum ToolEnum {
    /**
     * All four constants start with an empty tip and isVIP set to false.
     */
    RemoveBg("移除背景","AI智能识别人物，一键移除背景","",false,R.drawable.bt_remove),
    BlurBg("背景模糊","保持人物清晰，背景虚化效果","",false,R.drawable.bt_bg),
    MagicRemove("物品擦除","可擦除不需要的物品，水印","",false,R.drawable.bt_maigc),
    ExtractText("提取文字","快速识别图片中的文字内容","",false,R.drawable.bt_text);

    /**
     * These fields are not final and have setters, so a change made at runtime is seen by every
     * user of that constant for the life of the process.
     */
    private String name,detail,tip;
    private boolean isVIP;
    private int img;

    ToolEnum(String name, String detail, String tip, boolean isVIP, int img) {
        this.name = name;
        this.detail = detail;
        this.tip = tip;
        this.isVIP = isVIP;
        this.img = img;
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

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
