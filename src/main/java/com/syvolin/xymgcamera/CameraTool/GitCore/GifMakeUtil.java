/*
 * Builds an animated GIF in memory from a list of image files and saves it in the app's files
 * directory. createGif decodes every path, finds the largest width and height among the images,
 * pads each image onto a white canvas of that size with createNewBitmap, scales it with
 * resizeImage, and adds the frames to AnimatedGifEncoder in list order. The encoder writes into a
 * ByteArrayOutputStream, and the bytes are copied to the file only after finish, so the file is
 * written in one pass.
 */
package com.syvolin.xymgcamera.CameraTool.GitCore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syvolin.xymgcamera.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desciption： GIF 生成工具类
 */

public class GifMakeUtil {

    /**
     * 创建 GIF
     * @param gifName 保存到应用文件目录下的文件名
     * @param imgPathList 图片路径列表
     * @param delay 图片切换的时间间隔
     * @param length 每帧缩放后的宽度
     * @return 生成的 GIF 文件的绝对路径
     */
    public static String createGif(String gifName, List<String> imgPathList, int delay, int length) throws Exception {

        // The encoder must be started on the stream before repeat, delay or any frame is set, and
        // everything it writes stays in this buffer until it is copied to disk below.
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(byteOS);
        encoder.setRepeat(0);//设置重复次数，0为无限循环
        encoder.setDelay(delay);//设置图片切换的时间间隔

        // With an empty list no frame is added, but finish still runs and the file is still
        // written.
        if (imgPathList.size() > 0){

            //按照最大尺寸绘制
            List<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < imgPathList.size(); i++) {
                // decodeFile returns null for a file it cannot decode, and the size scan below
                // then throws a NullPointerException on that entry.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPathList.get(i));
                bitmaps.add(bitmap);
            }
            int maxWidth = findMaxWidth(bitmaps);
            int maxHeight = findMaxHeight(bitmaps);

            // All frames share one canvas size, so after scaling to the same width they also share
            // one height. For example, 800x600 and 600x800 images become two 800x800 frames.
            for (Bitmap bitmap : bitmaps) {
                Bitmap tempBitmap = createNewBitmap(bitmap, maxWidth, maxHeight);
                Bitmap resizeImage = resizeImage(tempBitmap, length);
                encoder.addFrame(resizeImage);
            }

        }

        encoder.finish();

        // gifName is resolved under getFilesDir(), and any subdirectories in it are created by the
        // mkdirs call.
        File file =  new File(MyApp.getContext().getFilesDir(), gifName);
        if (!file.exists()) {
            new File(file.getParent()).mkdirs();
            file.createNewFile();
        }

        // Opening the stream this way truncates an existing file, so an older GIF with the same
        // name is replaced.
        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
        try {
            byteOS.writeTo(fos);
            byteOS.flush();
            fos.flush();
            byteOS.close();
        } finally {
            // The file stream is closed in finally, so it is released even if the copy throws.
            fos.close();
        }

        return file.getAbsolutePath();
    }


    /**
     * Centres the bitmap on a white ARGB_8888 canvas of the given size. Example: a 200x300 image
     * on a 400x300 canvas gives left = 100 and top = 0. An odd difference is truncated, so 401 -
     * 200 gives a left offset of 100.
     */
    public static Bitmap createNewBitmap(Bitmap bitmap, int width, int height){
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        //创建一个空的的bitmap对象
        Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(newBitmap);
        //原图居中绘制
        int left = (width - bitmap.getWidth()) / 2;
        int top = (height - bitmap.getHeight()) / 2;

        Rect dst = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The white fill is drawn first so that the image painted next lies over it, and only the
        // padding stays white.
        canvas.drawRect(dst, paint);
        canvas.drawBitmap(bitmap, left, top, null);

        return newBitmap;
    }



    /**
     * Both scans start from 0, so an empty list gives a size of 0.
     */
    private static int findMaxWidth(List<Bitmap> bitmaps) {
        int maxWidth = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() > maxWidth) {
                maxWidth = bitmap.getWidth();
            }
        }
        return maxWidth;
    }

    private static int findMaxHeight(List<Bitmap> bitmaps) {
        int maxHeight = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getHeight() > maxHeight) {
                maxHeight = bitmap.getHeight();
            }
        }
        return maxHeight;
    }

    /**
     * 调整图片大小以适应 gif
     */
    public static Bitmap resizeImage(Bitmap bitmap, int length) {

        //获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // One factor is used for both axes, which keeps the aspect ratio. Example: an 800x600
        // frame with length 400 gives sw = 0.5 and an output of 400x300.
        float sw = ((float)length / w);

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(sw, sw);//长和宽放大缩小的比例
        // The true argument turns on filtering while the bitmap is scaled.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
