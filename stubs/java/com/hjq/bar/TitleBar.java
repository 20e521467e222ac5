/*
 * Replacement for com.hjq.bar.TitleBar (a title-bar library no package registry serves).
 * Written from its callers in this project: a bar with a left, a title and a right part, which
 * reads app:leftTitle, app:title and app:rightTitle (stubs/res/values/attrs.xml) and reports clicks
 * on the parts to an OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        setMinimumHeight(dp(48));

        mLeftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL, 15, padding);
        mTitleView = addPart(Gravity.CENTER, 17, padding);
        mRightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL, 15, padding);

        CharSequence left = readText(context, attrs, "leftTitle");
        // A layout that gives no app:leftTitle gets "返回"; one that gives an empty one shows none.
        mLeftView.setText(left == null ? "返回" : left);
        mTitleView.setText(readText(context, attrs, "title"));
        setRightTitle(readText(context, attrs, "rightTitle"));
    }

    private TextView addPart(int gravity, int textSizeSp, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * Reads one attribute of the TitleBar styleable; the attribute id is looked up by name in the
     * app's resources.
     */
    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void setRightTitle(CharSequence text) {
        mRightView.setText(text);
        mRightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
