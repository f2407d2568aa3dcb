/*
 * Holds one history entry. The public constructor builds a fresh one for a finished camera task.
 * The package-private constructor builds an empty one, which HistoryBeanDao uses before filling
 * each field from a row. The fresh form has no id until it is inserted.
 */
package com.syvolin.xymgcamera.Bean.SQL;

import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 一条历史记录。cameraType 存 CameraEnum 常量名（如 "OCR"、"Gif"），imgList 在表里存为 Gson JSON。
 */
public class HistoryBean {
    private Long id;
    private String historyID;
    private String cameraType;
    private String imgPath;
    private List<String> imgList;
    private String result;
    private String time;

    /**
     * Package-private, so only code in this package, such as HistoryBeanDao.readEntity, can make a
     * blank bean.
     */
    HistoryBean() {
    }

    /**
     * 新记录：生成新的 historyID，时间取当前时间。
     */
    public HistoryBean(CameraEnum type, String imgPath, List<String> imgList, String result) {
        this.historyID = TimeUtils.createID();
        // name() stores the constant's declared name, so renaming a CameraEnum constant stops
        // searchByType from finding older rows.
        this.cameraType = type.name();
        this.imgPath = imgPath;
        this.imgList = imgList;
        this.result = result;
        // A fixed locale keeps the numeric form the same whatever the device language.
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryID() {
        return historyID;
    }

    public void setHistoryID(String historyID) {
        this.historyID = historyID;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
