/*
 * Dialog base class that applies the BaseCancelDialog style. Unlike BaseDialog, it leaves cancel
 * behaviour unchanged, so each subclass chooses it.
 */
package com.pt.kuangji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pt.kuangji.R;

public class BaseCancelDialog extends Dialog {
    public BaseCancelDialog(@NonNull Context context) {
        super(context, R.style.BaseCancelDialog);
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
}
