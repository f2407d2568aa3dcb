/*
 * Immutable event payload: one flag fixed at construction and read through isShow.
 */
package com.syvolin.xymgcamera.Bean;

/**
 * EventBus 事件：显示或隐藏悬浮菜单。
 */
public class ShowFloatMenuBean {
    private boolean show;

    public ShowFloatMenuBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
