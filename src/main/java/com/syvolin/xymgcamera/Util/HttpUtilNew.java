/*
 * Builds a device registration request and sends it to the server as JSON, through one eagerly
 * created instance that getInstance returns. regist fills a head, a body result and a body data
 * block from device details, serializes the whole bean with Gson and posts it asynchronously
 * through OkHttpUtils. A delivered response sets the registered flag through DataUtil, and a
 * failure only prints its stack trace.
 */
package com.syvolin.xymgcamera.Util;

import com.google.gson.Gson;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.RegistBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpUtilNew {

    private static final String TAG = "HttpUtilNew";

    //单例
    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    /**
     * Being private, the constructor leaves ourInstance as the only instance.
     */
    private HttpUtilNew() {
    }

    /**
     * 注册
     */
    public void regist() {
        RegistBean bean = new RegistBean();
        RegistBean.HeadBean head = new RegistBean.HeadBean();
        head.setCmd("1001");
        head.setSession_id("000000000");
        // The concatenation turns the millisecond count into its decimal text.
        head.setTime_stamp(System.currentTimeMillis() + "");

        RegistBean.BodyBean.ResultBean result = new RegistBean.BodyBean.ResultBean();
        result.setErrcode("-1");
        result.setErrmsg("");

        RegistBean.BodyBean.DataBean data = new RegistBean.BodyBean.DataBean();
        data.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext())); //账号
        // The + "" turns a null brand into the text "null" rather than passing null on.
        data.setAccount_name(PhoneUtil.getBrand() + ""); //账号昵称（厂商名称）
        data.setAccount_passwd("YOUR_ACCOUNT_PASSWORD"); //注册密码
        data.setDev_factory(PhoneUtil.getBrand() + ""); //生产厂商
        data.setDev_type(PhoneUtil.getModel() + ""); //设备型号
        data.setOs_version(PhoneUtil.getSystemVersion() + ""); //操作系统版本
        data.setSoft_code("XY001"); //产品代码
        data.setSoft_version(PhoneUtil.getAPPVersion()); //软件版本
        data.setGroup_id("reguser001"); //注册群组ID
        data.setAcc_point(1000); //账号积分
        data.setRemark(""); //备注

        RegistBean.BodyBean body = new RegistBean.BodyBean();
        body.setData(data);
        body.setResult(result);

        bean.setHead(head);
        bean.setBody(body);

        //开始注册
        OkHttpUtils.postString().url("https://api.service.example/user/reguser").content(new Gson().toJson(bean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // The response body is not read: any delivered response marks the user registered.
                DataUtil.setUserRetist(MyApp.getContext(), true);
            }
        });
    }

    public interface OnUserBeanListener {
        void result(boolean isSussess);
    }
}
