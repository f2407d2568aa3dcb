// Stand-in for the account SDK's delete-account screen: the service is not available here, so it says so and closes.
package com.syvolin.xymgcamera.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class DelUserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "注销账号服务在此不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
