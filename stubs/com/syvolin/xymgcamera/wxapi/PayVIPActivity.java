// Stand-in for the account SDK's VIP purchase screen: the service is not available here, so it says so and closes.
package com.syvolin.xymgcamera.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "会员服务在此不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
