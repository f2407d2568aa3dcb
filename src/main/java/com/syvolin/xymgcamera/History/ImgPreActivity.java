/*
 * Pages through the stored drawings full screen, starting at the index passed as "position", and
 * acts on the current image: delete, edit through YYMarkViewSDK, rotate by 90 degrees, share, or
 * save to the system gallery. showViewPager reloads the list from searchAllRangeDes and builds one
 * PreImgFragment per drawing. It runs again after each delete, edit and rotate, so the pages
 * reflect the updated database and files. mPosition, mDrawBean and mPreImgFragment describe the
 * current page; onPageSelected keeps them in step, and the click handlers read them. A tap on an
 * image calls showBottom, which hides or shows both toolbars.
 */
package com.syvolin.xymgcamera.History;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.StateBarUtil;
import com.brabevel.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgPreActivity extends BaseActivity implements View.OnClickListener {

    private PreImgFragment mPreImgFragment;
    LinearLayout mIdTopLayout;
    ImageView mIdBack;
    TextView mIdPositonNow;
    TextView mIdPath;
    ViewPagerFixed mIdViewPager;
    ImageView mIdEdit;
    ImageView mIdRotate;
    ImageView mIdDel;
    ImageView mIdShare;
    LinearLayout mIdBottomLayout;
    private ArrayList<Fragment> mFragmentArrayList;
    private List<DrawBean> mDrawBeanList;
    /**
     * Zero-based index of the shown page in mDrawBeanList; the counter text adds one.
     */
    private int mPosition;
    private ImageView mIdSave;
    LinearLayout mIdRemain;
    /**
     * Drawing on the current page; edit, rotate and share act on its file.
     */
    private DrawBean mDrawBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_pre);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        // Defaults to 0 when the extra is absent. The caller must pass an index below the number
        // of stored drawings, since showViewPager reads the list at this index without a bounds
        // check.
        mPosition = getIntent().getIntExtra("position", 0);
        showViewPager();

    }


    private void showViewPager() {
        mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRangeDes();
        // Checked before any list access so that an empty history closes the screen instead of
        // throwing on get.
        if (mDrawBeanList.size() == 0) {
            finish();
            return;
        }
        mFragmentArrayList = new ArrayList<Fragment>();
        mIdPath.setText(mDrawBeanList.get(mPosition).getImgPath());
        // For example, mPosition 2 with five drawings shows "(3/5)".
        mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
        mDrawBean = mDrawBeanList.get(mPosition);
        // Fresh fragments are built on each call. Because the adapter reports every page as gone,
        // the pager drops the old ones and loads files that were edited or rotated.
        for (DrawBean drawBean : mDrawBeanList) {
            mFragmentArrayList.add(new PreImgFragment(ImgPreActivity.this, drawBean));
        }
        MyPagerAdpater adpater = new MyPagerAdpater(getSupportFragmentManager(), mFragmentArrayList);
        mIdViewPager.setAdapter(adpater);
        // showViewPager runs many times, so removing earlier listeners keeps a single listener
        // updating the current-page fields.
        mIdViewPager.clearOnPageChangeListeners();
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mPreImgFragment = (PreImgFragment) mFragmentArrayList.get(position);
                mDrawBean = mDrawBeanList.get(position);
                mIdPath.setText(mDrawBean.getImgPath());
                mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps straight to the page without a scroll animation. The current-page fields are also
        // set here and above, so they hold the right drawing before the user swipes.
        mIdViewPager.setCurrentItem(mPosition, false);
        mPreImgFragment = (PreImgFragment) mFragmentArrayList.get(mPosition);
    }

    /**
     * Toggles the top and bottom bars together, keyed on the top bar's current visibility;
     * PreImgFragment calls it on each image tap.
     */
    public void showBottom() {
        if (mIdTopLayout.getVisibility() == View.VISIBLE) {
            mIdTopLayout.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
        } else {
            mIdTopLayout.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdPath = (TextView) findViewById(R.id.id_path);
        mIdPositonNow = (TextView) findViewById(R.id.id_positon_now);
        mIdTopLayout = (LinearLayout) findViewById(R.id.id_top_layout);
        mIdViewPager = (ViewPagerFixed) findViewById(R.id.id_view_pager);
        mIdShare = (ImageView) findViewById(R.id.id_share);
        mIdEdit = (ImageView) findViewById(R.id.id_edit);
        mIdRotate = (ImageView) findViewById(R.id.id_rotate);
        mIdDel = (ImageView) findViewById(R.id.id_del);
        mIdBottomLayout = (LinearLayout) findViewById(R.id.id_bottom_layout);
        mIdSave = (ImageView) findViewById(R.id.id_save);

        mIdBack.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdEdit.setOnClickListener(this);
        mIdRotate.setOnClickListener(this);
        mIdDel.setOnClickListener(this);
        mIdSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_del:
                try {
                    DrawBean drawBean = mDrawBeanList.get(mPosition);
                    DrawBeanSqlUtil.getInstance().delByID(drawBean.getDrawID());
                    // Moves back one page, clamped at 0. Deleting index 3 of 5 lands on index 2,
                    // while deleting index 0 stays at 0, which then shows the drawing that
                    // followed.
                    mPosition--;
                    if (mPosition <= 0) {
                        mPosition = 0;
                    }
                    mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRangeDes();
                    // Closes when the last drawing is gone, because showViewPager would otherwise
                    // index an empty list.
                    if (mDrawBeanList.size() == 0) {
                        finish();
                        return;
                    }
                    showViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }

                break;
            case R.id.id_edit:
                // The decoded bitmap goes to the markup editor. Only a successful result
                // overwrites the file at the same path, and the pager is then rebuilt so the page
                // reloads it.
                Bitmap bitmap = BitmapFactory.decodeFile(mDrawBean.getImgPath());
                YYMarkViewSDK.getInstance().startMarkByBitmap(this, bitmap, new YYMarkViewSDK.OnMarkListener() {
                    @Override
                    public void result(boolean result, Bitmap bitmap) {
                        if (result) {
                            ImgUtil.saveBitmpToFile(bitmap, new File(mDrawBean.getImgPath()));
                            showViewPager();
                        }
                    }
                });

                break;
            case R.id.id_rotate:
                // The rotated bitmap replaces the file at the same path, and the rebuild reloads
                // it; each press rotates a further 90 degrees.
                Bitmap original = BitmapFactory.decodeFile(mDrawBean.getImgPath());
                Bitmap rotated = ImgUtil.rotateBitMap(original, 90);
                ImgUtil.saveBitmpToFile(rotated, new File(mDrawBean.getImgPath()));
                showViewPager();
                break;
            case R.id.id_share:
                share(mDrawBean.getImgPath());
                break;
            case R.id.id_save:
                DrawBean drawBean = mDrawBeanList.get(mPosition);
                // The toast reports the boolean result of noticSystem for the drawing on the
                // current page.
                if (noticSystem(drawBean.getImgPath())) {
                    ToastUtil.success("已保存到系统相册");
                } else {
                    ToastUtil.err("保存失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inserts a copy into MediaStore, then broadcasts a scan of the file, and tells whether both
     * went through; an insert failure is logged and sends no scan. It uses the application
     * context, so it needs no activity.
     */
    public static boolean noticSystem(String imgPath) {
        try {
            File file = new File(imgPath);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            Uri uri = Uri.fromFile(new File(imgPath));
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));//通过FileProvider创建一个content类型的Uri

            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            MyApp.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void share(String imgPath) {
        // A null or empty path reports a failed share and sends nothing.
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        Uri uri = Uri.fromFile(new File(imgPath));
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));//通过FileProvider创建一个content类型的Uri

        }
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
        share_intent.setType("image/*");//设置分享内容的类型
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        // createChooser returns a new intent, so the flag is added again to it below.
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent = Intent.createChooser(share_intent, "分享到");
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(share_intent);
    }


    /**
     * Serves the prebuilt fragment list by index, so page order matches mDrawBeanList.
     */
    class MyPagerAdpater extends FragmentStatePagerAdapter {
        ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();

        public MyPagerAdpater(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);

            mFragmentList = fragmentList;

        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone lets the pager discard its fragments whenever the data
            // changes instead of keeping pages showing stale images.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
