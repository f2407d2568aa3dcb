/*
 * Plain holder for one DRAW_BEAN row, read and written by DrawBeanDao through its constructor,
 * getters and setters.
 */
package com.syvolin.xymgcamera.Bean;

/**
 * 保存的图片：drawID 就是图片文件的路径。
 */
public class DrawBean {
    /**
     * Null until inserted; DrawBeanDao then writes the generated row id back here.
     */
    private Long id;
    private String drawID;
    private String imgPath;

    public DrawBean(Long id, String drawID, String imgPath) {
        this.id = id;
        this.drawID = drawID;
        this.imgPath = imgPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDrawID() {
        return drawID;
    }

    public void setDrawID(String drawID) {
        this.drawID = drawID;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
