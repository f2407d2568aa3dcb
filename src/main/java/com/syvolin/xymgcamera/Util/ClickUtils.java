/*
 * Gives click feedback by vibrating, playing a short sound, or both. Each method keeps its
 * Vibrator or MediaPlayer in a static field, created on first use from whatever context is passed
 * and then reused, so these objects last as long as the process. showVoice and onlyVice share one
 * player, while showClick owns another that loads the same clip. Any exception, such as a missing
 * service, is printed and swallowed, so the feedback is simply skipped.
 */
package com.syvolin.xymgcamera.Util;

import android.app.Service;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.syvolin.xymgcamera.R;

public class ClickUtils {

    /**
     * Used by every vibrating method except the timed onlyVibrate, which keeps its own
     * vibratorLong.
     */
    private static Vibrator vibrator;
    private static Vibrator vibratorLong;

    /**
     * mediaPlayer serves showClick, mediaPlayerVoice serves showVoice and onlyVice, and
     * mediaPlayerShake serves shakeVoice. The first two load pointsound.
     */
    private static   MediaPlayer mediaPlayer;
    private static   MediaPlayer mediaPlayerVoice;
    private static   MediaPlayer mediaPlayerShake;


    /**
     * 点击的时候 提示音和震动
     * @param activity
     */
    public static  void  showClick(Context activity){

        // An 80 ms vibration followed by the pointsound clip.
        try{
            if(vibrator==null){
                //震动
                vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if(mediaPlayer ==null){
                mediaPlayer =MediaPlayer.create(activity,R.raw.pointsound);
            }
            mediaPlayer.start();


        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 点击的时候 提示音和震动
     * @param activity
     */
    public static  void  showVoice(Context activity){

        try{
            if(vibrator==null){
                //震动
                vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if(mediaPlayerVoice ==null){
                mediaPlayerVoice =MediaPlayer.create(activity,R.raw.pointsound);
            }
            mediaPlayerVoice.start();


        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /***
     * 点击的时候 只是震动
     * @param activity
     */
    public static  void  Click(Context activity){

        // A 50 ms vibration with no sound.
        try{
            if(vibrator==null){
                //震动
                vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public static  void  onlyVice(Context activity){

        try{

            if(mediaPlayerVoice ==null){
                mediaPlayerVoice =MediaPlayer.create(activity,R.raw.pointsound);
            }
            mediaPlayerVoice.start();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 只进行震动
     * @param activity
     */
    public static  void  onlyVibrate(Context activity)
    {
        // A 20 ms pulse, the shortest in this class; the result screen gives it on every button
        // tap.
        try{
            if(vibrator==null){
                //震动
                vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(20);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The caller sets the length in milliseconds; this method has its own Vibrator field.
     */
    public static  void  onlyVibrate(Context activity,int milliseconds)
    {
        try{
            if(vibratorLong==null){
                //震动
                vibratorLong = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(milliseconds);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static  void  longVibrate(Context activity){
        try{
            if(vibrator==null){
                //震动
                vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            long [] pattern = {500,300,500,300};   // 停止 开启 停止 开启
            // The pattern starts with a wait: 500 ms off, 300 on, 500 off, 300 on, about 1.6 s in
            // all. A repeat index of -1 plays it once.
            vibrator.vibrate(pattern, -1);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static  void  shakeVoice(Context activity){

        try{

            // Plays the yao clip with no vibration.
            if(mediaPlayerShake ==null){
                mediaPlayerShake =MediaPlayer.create(activity,R.raw.yao);
            }
            mediaPlayerShake.start();


        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
