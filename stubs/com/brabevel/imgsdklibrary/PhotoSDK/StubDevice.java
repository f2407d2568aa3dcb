// Stand-in device for the picker/camera SDK stand-ins: the gallery is the folder in system property
// `stubs.gallery` (images in name order); each camera shot copies the next image of `stubs.camera`
// (name order, cycling; a new folder starts at its first image) into the app's cache dir as a new file.
// It also reads the rectangle settings of the crop, eraser and mark stand-ins.
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StubDevice {
    private static int sShot;
    private static String sFolder;

    /** 相册：`stubs.gallery` 中的图片（按名称排序），最多 max 张 */
    public static List<String> gallery(int max) {
        List<String> list = new ArrayList<>();
        for (File f : images("stubs.gallery")) {
            if (list.size() >= max) break;
            list.add(f.getAbsolutePath());
        }
        return list;
    }

    /** 拍照：复制 `stubs.camera` 的下一张图片到缓存目录，没有图片时返回 null */
    public static synchronized String shot(Context context) {
        List<File> files = images("stubs.camera");
        if (files.isEmpty()) return null;
        // 换了文件夹就从第一张开始
        String folder = System.getProperty("stubs.camera");
        if (!folder.equals(sFolder)) {
            sFolder = folder;
            sShot = 0;
        }
        File src = files.get(sShot++ % files.size());
        String name = src.getName();
        try {
            File out = File.createTempFile("shot_", name.substring(name.lastIndexOf('.')), context.getCacheDir());
            Files.copy(src.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 矩形设置（"l,t,r,b" 比例，默认中间一半）换算成 w x h 图片上的左、上、右、下边（像素，不超出图片） */
    public static float[] rect(String property, int w, int h) {
        String[] f = System.getProperty(property, "0.25,0.25,0.75,0.75").split(",");
        float[] edges = new float[4];
        for (int i = 0; i < 4; i++) {
            int size = i % 2 == 0 ? w : h;
            edges[i] = Math.max(0, Math.min(size, Float.parseFloat(f[i].trim()) * size));
        }
        return edges;
    }

    private static List<File> images(String property) {
        String dir = System.getProperty(property);
        File[] files = dir == null ? null : new File(dir).listFiles((d, n) -> n.toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp|gif)"));
        if (files == null) return new ArrayList<>();
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}
