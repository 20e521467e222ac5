package com.pt.kuangji.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pt.kuangji.R;

public abstract class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleText;
    private Button confirmButton;
    /**
     * Single-button dialog with a title. The button text is supplied by the caller. The dialog is
     * non-cancelable, so only the subclass's onConfirm decides when it closes.
     */
    public ConfirmDialog(@NonNull Context context, String title, String confirmTxt) {
        super(context);
        setContentView(R.layout.dialog_noraml);
        titleText = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.btn_confirm);

        titleText.setText(title);
        confirmButton.setText(confirmTxt);
        confirmButton.setOnClickListener(this);
    }

    public abstract void onConfirm();

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:{
                // The dialog is not dismissed here, so it stays open unless onConfirm dismisses
                // it.
                onConfirm();
            }break;
        }
    }
}
