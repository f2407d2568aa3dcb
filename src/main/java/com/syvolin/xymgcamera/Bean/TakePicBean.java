/*
 * Carries one flag, starPic, set at construction and changeable later through its setter.
 */
package com.syvolin.xymgcamera.Bean;

public class TakePicBean {
    public TakePicBean(boolean starPic) {
        this.starPic = starPic;
    }

    private boolean starPic;
    public boolean isStarPic() {
        return starPic;
    }

    public void setStarPic(boolean starPic) {
        this.starPic = starPic;
    }
}
