/*
 * Two-button dialog with a title and message. OK calls the subclass's onConfirm, and Cancel
 * dismisses. Because BaseDialog makes it non-cancelable, those buttons are the only way out.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pt.kuangji.R;

public abstract class ConfirmCancelDialog extends BaseDialog implements View.OnClickListener{
    private TextView okButton, cancelButton, titleText, contentText;
    public ConfirmCancelDialog(Context context, String title, String content) {
        super(context);

        setContentView(R.layout.dialog_normal_ok);
        okButton = findViewById(R.id.tv_exit_ok);
        cancelButton = findViewById(R.id.tv_exit_no);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);

        titleText.setText(title);
        contentText.setText(content);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Called on OK without dismissing the dialog first, so the implementation must call dismiss()
     * itself if the dialog should close.
     */
    public abstract void onConfirm();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_ok:
                onConfirm();
                break;
            case R.id.tv_exit_no:
                dismiss();
                break;
        }
    }
}
