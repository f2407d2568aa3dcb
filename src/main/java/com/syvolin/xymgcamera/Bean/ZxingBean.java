/*
 * Plain holder for six strings: type, userID, userModel, userBrand, autoName and autoID. Each is
 * exposed through a getter and setter that do no checking, so a field stays null until it is set.
 */
package com.syvolin.xymgcamera.Bean;

public class ZxingBean {

    private String type;
    private String userID;
    private String userModel;
    private String userBrand;
    private String autoName;
    private String autoID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
