// Stand-in for SpringIndicator (its served build is support-library based): one dot per page of the
// androidx ViewPager, the current page's dot drawn larger and darker.
package github.chenupt.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SpringIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDot = 6 * getResources().getDisplayMetrics().density;
    private ViewPager mViewPager;

    public SpringIndicator(Context context) {
        super(context);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mDot * 4 * Math.max(count(), 1)), widthMeasureSpec),
                resolveSize((int) (mDot * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float start = (getWidth() - mDot * 4 * count) / 2 + mDot * 2;
        for (int i = 0; i < count; i++) {
            boolean current = i == mViewPager.getCurrentItem();
            mPaint.setColor(current ? Color.DKGRAY : Color.LTGRAY);
            // The library's indicator shows the adapter's page titles as tabs with a stretching
            // mark that follows scrolling; this stub draws only dots and redraws only when a page
            // is selected.
            canvas.drawCircle(start + i * mDot * 4, getHeight() / 2f, current ? mDot * 1.3f : mDot, mPaint);
        }
    }
}
