// Stand-in for the yyviewsdk (XPopup-style) PhotoView: an ImageView whose setScale zooms the shown
// image about the view's centre, any scale > 0 (so 0.9f shows it slightly smaller).
package com.brabevel.yyviewsdklibrary.Dialog.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
