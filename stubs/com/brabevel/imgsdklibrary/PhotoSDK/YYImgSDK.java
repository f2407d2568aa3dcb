// Stand-in for the brabevel image picker/camera SDK: chosePic answers the images of `stubs.gallery`,
// camera takes one shot from `stubs.camera` (see StubDevice); result(false, msg, null) when there is none.
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.app.Activity;

import com.brabevel.imgsdklibrary.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private static final YYImgSDK sInstance = new YYImgSDK();
    private Activity mActivity;

    public static YYImgSDK getInstance(Activity activity) {
        sInstance.mActivity = activity;
        return sInstance;
    }

    public void camera(String title, OnPicListener listener) {
        String path = StubDevice.shot(mActivity);
        if (path == null) {
            listener.result(false, "没有可用的相机", null);
            return;
        }
        List<ImageBean> list = new ArrayList<>();
        list.add(new ImageBean(path));
        listener.result(true, "", list);
    }

    public void chosePic(String title, boolean showCamera, int maxCount, OnPicListener listener) {
        List<ImageBean> list = new ArrayList<>();
        for (String path : StubDevice.gallery(maxCount)) {
            list.add(new ImageBean(path));
        }
        if (list.isEmpty()) {
            listener.result(false, "没有可选择的图片", null);
        } else {
            listener.result(true, "", list);
        }
    }

    public interface OnPicListener {
        void result(boolean ok, String msg, List<ImageBean> list);
    }
}
