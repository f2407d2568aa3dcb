// Stand-in for the yyphotoview YYMarkPhotoView: an ImageView that draws a dot for each mark (positions
// are fractions of the image). While enabled, a tap near a mark removes it, a tap elsewhere on the
// image adds one there; then the listener gets the whole list.
package com.brabevel.yyphotoviewlibrary.SDK;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brabevel.yyphotoviewlibrary.Core.MarkPointBean;
import com.brabevel.yyphotoviewlibrary.Core.OnMarkPointListener;

import java.util.ArrayList;
import java.util.List;

public class YYMarkPhotoView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = 10 * getResources().getDisplayMetrics().density;
    private List<MarkPointBean> mMarkList = new ArrayList<>();
    private OnMarkPointListener mListener;

    public YYMarkPhotoView(Context context) {
        super(context);
        mPaint.setColor(Color.RED);
    }

    public YYMarkPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
    }

    public void setMarkColor(String color) {
        mPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setMarkList(List<MarkPointBean> list) {
        mMarkList = new ArrayList<>(list);
        invalidate();
    }

    public void setOnMarkPointListener(OnMarkPointListener listener) {
        mListener = listener;
    }

    /** Maps image fractions to view coordinates (toView true) or back; null without an image. */
    private float[] map(float x, float y, boolean toView) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        float[] p;
        if (toView) {
            p = new float[]{x * d.getIntrinsicWidth(), y * d.getIntrinsicHeight()};
            m.mapPoints(p);
        } else {
            Matrix inverse = new Matrix();
            m.invert(inverse);
            p = new float[]{x, y};
            inverse.mapPoints(p);
            p[0] /= d.getIntrinsicWidth();
            p[1] /= d.getIntrinsicHeight();
        }
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkPointBean bean : mMarkList) {
            float[] p = map(bean.getXFraction(), bean.getYFraction(), true);
            if (p != null) canvas.drawCircle(p[0], p[1], mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            float[] f = map(event.getX(), event.getY(), false);
            if (f == null || f[0] < 0 || f[0] > 1 || f[1] < 0 || f[1] > 1) return true;
            for (MarkPointBean bean : mMarkList) {
                float[] p = map(bean.getXFraction(), bean.getYFraction(), true);
                if (Math.hypot(p[0] - event.getX(), p[1] - event.getY()) <= mRadius * 2) {
                    mMarkList.remove(bean);
                    report();
                    return true;
                }
            }
            mMarkList.add(new MarkPointBean(f[0], f[1]));
            report();
        }
        return true;
    }

    private void report() {
        invalidate();
        if (mListener != null) mListener.onResult(new ArrayList<>(mMarkList));
    }
}
