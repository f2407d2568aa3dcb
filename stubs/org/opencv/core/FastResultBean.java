// Stand-in for the OpenCV wrapper module's match result: one found copy's box in source-image pixels.
package org.opencv.core;

public class FastResultBean {
    private final int x, y, width, height;

    public FastResultBean(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
