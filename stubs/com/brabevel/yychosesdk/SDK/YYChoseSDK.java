// Stand-in for the brabevel album picker SDK: chosePic answers the images of `stubs.gallery` in name
// order, camera takes one shot from `stubs.camera` (see StubDevice); onCancel when there is nothing.
package com.brabevel.yychosesdk.SDK;

import android.app.Activity;

import com.brabevel.imgsdklibrary.PhotoSDK.StubDevice;
import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class YYChoseSDK {
    private static final YYChoseSDK sInstance = new YYChoseSDK();
    private Activity mActivity;

    public static YYChoseSDK getInstance(Activity activity) {
        sInstance.mActivity = activity;
        return sInstance;
    }

    public void chosePic(boolean showCamera, int maxCount, OnSelectListener listener) {
        answer(StubDevice.gallery(maxCount), listener);
    }

    public void camera(OnSelectListener listener) {
        List<String> paths = new ArrayList<>();
        String path = StubDevice.shot(mActivity);
        if (path != null) paths.add(path);
        answer(paths, listener);
    }

    private void answer(List<String> paths, OnSelectListener listener) {
        if (paths.isEmpty()) {
            listener.onCancel();
            return;
        }
        ArrayList<Photo> list = new ArrayList<>();
        for (String path : paths) {
            list.add(new Photo(path));
        }
        listener.onResult(list, false);
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> list, boolean selectedOriginal);

        void onCancel();
    }
}
