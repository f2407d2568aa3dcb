/*
 * Writes text as UTF-8 into a .txt file in a save folder under the shared external storage root,
 * named by ADSDK.appFlag. An existing file with that name is overwritten. Any exception, such as
 * missing storage access, returns null.
 */
package com.syvolin.xymgcamera.Util;

import android.os.Environment;

import com.syvolin.xymgcamera.AD.ADSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * 把文字保存到 外部存储/appFlag/save/文件名（没有 .txt 时补上），返回文件路径，失败返回 null
     */
    public static String saveFile(String fileName, String content) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), ADSDK.appFlag + "/save");
            if (!dir.exists()) {
                // The mkdirs result is ignored; if the folder still is not there, the stream
                // constructor throws and the method returns null.
                dir.mkdirs();
            }
            // Example: "notes" becomes notes.txt and "notes.txt" stays; the check is
            // case-sensitive, so "a.TXT" becomes a.TXT.txt.
            File file = new File(dir, fileName.endsWith(".txt") ? fileName : fileName + ".txt");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
