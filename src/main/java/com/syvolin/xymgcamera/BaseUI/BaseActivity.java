package com.syvolin.xymgcamera.BaseUI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.xymgcamera.App.BaseApp;

/**
 * Every screen built on this registers itself with BaseApp when created.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp.getInstance().addActivity(this);
    }
}
