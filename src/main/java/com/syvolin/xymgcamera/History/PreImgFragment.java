/*
 * Shows one drawing's image file as a single page of ImgPreActivity's pager. The file path is kept
 * in the arguments under "imgPath". onCreateView turns it into a Uri, a FileProvider content Uri
 * from API 24, and sets it on a PhotoView. Tapping the image asks the host activity to toggle its
 * toolbars.
 */
package com.syvolin.xymgcamera.History;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

/**
 * 拍摄相册
 */

@SuppressLint("ValidFragment")
public class PreImgFragment extends Fragment {
    private static final String TAG = "PreImgFragment";
    PhotoView mIdYyPhotoview;
    private Context mContext;
    private Activity mActivity;
    private Intent mIntent;

    /**
     * Leaves the arguments unset; onCreateView requires arguments holding an "imgPath" string.
     */
    public PreImgFragment() {
    }

    /**
     * Sets no arguments either, so the same requirement from onCreateView applies.
     */
    public PreImgFragment(Context context) {
        mContext = context;
    }

    /**
     * onCreateView reads the drawing's path, which only this constructor sets; it is kept in the
     * arguments, so a fragment the system recreates shows the same drawing.
     */
    public PreImgFragment(Context context, DrawBean drawBean) {
        mContext = context;
        Bundle args = new Bundle();
        args.putString("imgPath", drawBean.getImgPath());
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity so that getMyActivity can return it.
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the pager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_pre_img, null);
        mIdYyPhotoview = (PhotoView) view.findViewById(R.id.id_yy_photoview);
        String imgPath = getArguments().getString("imgPath");
        // Same Uri choice as in ImgPreActivity. On API 24 and later the path must fall under the
        // FileProvider whose authority is the package name plus ".fileprovider", or getUriForFile
        // throws.
        Uri uri = Uri.fromFile(new File(imgPath));
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));//通过FileProvider创建一个content类型的Uri

        }
        mIdYyPhotoview.setImageURI(uri);

        // The cast requires the host to be ImgPreActivity; any other host throws
        // ClassCastException on tap.
        mIdYyPhotoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImgPreActivity) getActivity()).showBottom();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
