/*
 * Base activity that registers every subclass instance with MyApp when it is created, so
 * MyApp.exit can later finish it.
 */
package com.syvolin.xymgcamera.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.xymgcamera.AD.MyApp;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        MyApp.getInstance().addActivity(this);
    }

}
