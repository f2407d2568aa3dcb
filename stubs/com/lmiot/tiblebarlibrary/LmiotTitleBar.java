// Stand-in for the lmiot title bar library: the same bar as the yy TitleBarView (back, title from
// android:text, menu from android:hint; same listener shape), plus showBack.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {

    public LmiotTitleBar(Context context) {
        super(context);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBack(boolean show) {
        findViewById(android.R.id.home).setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
