/*
 * Dialog base class with the BaseDialog style. It turns off back-press and outside-touch cancel
 * whenever a content view is set.
 */
package com.pt.kuangji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pt.kuangji.R;

/**
 *    desc   : 对话框基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs on every setContentView, so a setCancelable(true) made before it is overridden, and
        // one made after it still takes effect.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
