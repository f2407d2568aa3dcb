// Stand-in for the yyphotoview YYPhotoView: a plain ImageView showing the result bitmap.
package com.brabevel.yyphotoviewlibrary.SDK;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YYPhotoView extends ImageView {

    public YYPhotoView(Context context) {
        super(context);
    }

    public YYPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
