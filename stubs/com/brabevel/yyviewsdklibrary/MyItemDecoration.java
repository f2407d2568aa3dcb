// Stand-in for the yyviewsdk grid spacing: the same gap, in px, on all four sides of every item.
package com.brabevel.yyviewsdklibrary;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public MyItemDecoration(int px) {
        mSpace = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
