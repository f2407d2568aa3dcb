// Stand-in for the yyphotoview mark point: a mark's position as fractions (0..1) of the image size.
package com.brabevel.yyphotoviewlibrary.Core;

public class MarkPointBean {
    private final float xFraction;
    private final float yFraction;

    public MarkPointBean(float xFraction, float yFraction) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    public float getXFraction() {
        return xFraction;
    }

    public float getYFraction() {
        return yFraction;
    }
}
