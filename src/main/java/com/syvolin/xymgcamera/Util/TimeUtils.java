/*
 * Makes timestamp strings: an ID unique within the process at millisecond resolution, and today's
 * date.
 */
package com.syvolin.xymgcamera.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long sLastTime;

    /**
     * 唯一ID（毫秒时间，同一毫秒内顺延），可用作文件名
     */
    public static synchronized String createID() {
        long now = System.currentTimeMillis();
        // Two calls in the same millisecond, or a clock that went back, take the last time plus
        // one, so 1000 then 1000 gives 1000 then 1001.
        sLastTime = now > sLastTime ? now : sLastTime + 1;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date(sLastTime));
    }

    /**
     * 当天日期
     */
    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
