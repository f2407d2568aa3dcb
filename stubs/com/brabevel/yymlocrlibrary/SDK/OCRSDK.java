// Stand-in for the brabevel on-device OCR library: writes the bitmap as a PNG to a temp file and runs
// Debian's tesseract on it (`tesseract <png> stdout -l eng+chi_sim`), answering the trimmed text on the
// calling thread (callers call it on a worker thread); false with a message when tesseract fails.
package com.brabevel.yymlocrlibrary.SDK;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class OCRSDK {
    private static final OCRSDK sInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return sInstance;
    }

    public void ocrByText(Bitmap bitmap, OnOcrListener listener) {
        if (bitmap == null) {
            listener.result(false, "图片为空");
            return;
        }
        boolean ok = false;
        String text;
        File png = null;
        try {
            png = File.createTempFile("ocr_", ".png");
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            Process process = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout", "-l", "eng+chi_sim").start();
            text = read(process.getInputStream());
            if (process.waitFor() == 0) {
                ok = true;
                text = text.trim();
            } else {
                text = "文字识别失败：" + read(process.getErrorStream()).trim();
            }
        } catch (Exception e) {
            text = "文字识别失败：" + e.getMessage();
        } finally {
            if (png != null) png.delete();
        }
        listener.result(ok, text);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
