// Stand-in for the yyviewsdk MyNameDetailView: a settings row with a label (android:text), a detail
// text and a switch that shows when the layout sets android:checked or a caller calls setChecked.
// A tap on the row calls onItemClick; a tap on the switch calls onChecked with its new state.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setId(android.R.id.text1);
        name.setText(TitleBarView.attr(context, attrs, android.R.attr.text));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setId(android.R.id.text2);
        addView(mDetail);
        mSwitch = new Switch(context);
        mSwitch.setId(android.R.id.toggle);
        String checked = TitleBarView.attr(context, attrs, android.R.attr.checked);
        mSwitch.setVisibility(checked == null ? GONE : VISIBLE);
        mSwitch.setChecked("true".equals(checked));
        addView(mSwitch);
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v);
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    /** Sets the switch without calling onChecked (only a user tap reports). */
    public void setChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }
}
