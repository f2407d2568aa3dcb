/*
 * Bitmap helpers built on Matrix transforms and Bitmap.compress. rotateBitMap and correctBitmap
 * return transformed copies made with Bitmap.createBitmap. Every save method ends in
 * saveBitmpToFile, which chooses PNG or quality-100 JPEG from the file extension;
 * saveBitmpToFileOfScean downscales first, and saveBitmapToAPP fixes the app files directory and a
 * .png name. Save methods return the absolute path, or null on any exception.
 */
package com.syvolin.xymgcamera.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.syvolin.xymgcamera.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片处理：旋转、保存、按拍摄方向解码
 */
public class ImgUtil {

    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths resampled pixels; for angles other than multiples of 90 the output
        // grows to the rotated bounding box.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存图片（.png 保存为 PNG，其它为 JPG），返回文件路径，失败返回 null
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Case-insensitive: photo.PNG saves as PNG, while photo.jpg, photo.webp or a name with
            // no extension all save as JPEG.
            boolean png = file.getName().toLowerCase().endsWith(".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless and ignores the quality value; JPEG uses its highest setting.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按比例缩小到最长边不超过 maxSize 后保存，返回文件路径
     */
    public static String saveBitmpToFileOfScean(Bitmap bitmap, File file, int maxSize) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > maxSize) {
            // Example: 4000x3000 with maxSize 1000 gives scale 0.25 and a 1000x750 bitmap; an
            // image already within maxSize is saved unchanged.
            float scale = (float) maxSize / max;
            // Math.max(1, ...) keeps a very thin image from rounding to a zero dimension, which
            // createScaledBitmap rejects.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return saveBitmpToFile(bitmap, file);
    }

    /**
     * 以 PNG 保存到 APP 的文件目录，返回文件路径
     */
    public static String saveBitmapToAPP(Bitmap bitmap, String name) {
        // The name always gets .png, so this path always saves PNG and replaces any file of the
        // same name.
        return saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".png"));
    }

    /**
     * 解码图片并按 EXIF 方向摆正
     */
    public static Bitmap correctBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // Null means the file could not be decoded; no EXIF read is attempted.
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            Matrix matrix = new Matrix();
            // getRotationDegrees yields 0, 90, 180 or 270 from the orientation tag.
            matrix.postRotate(exif.getRotationDegrees());
            if (exif.isFlipped()) {
                matrix.preScale(-1, 1); // the flip comes before the rotation
            }
            // Upright, unflipped images skip the copy and return the decoded bitmap itself.
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
