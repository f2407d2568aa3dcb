// Stand-in for the brabevel album picker's photo entity: the picked image's file path.
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
