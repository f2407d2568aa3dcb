// Stand-in for the yyviewsdk RoundedImageView: the makeramen RoundedImageView (served library) under
// the yy name, so the layout's app:riv_* attributes work on it too.
package com.brabevel.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
