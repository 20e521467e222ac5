/*
 * Two-button dialog with a message and an optional account input row. The subclass decides whether
 * the row is shown and what OK does, and it can read accountEdit in onConfirm. Cancel dismisses
 * the dialog, and BaseDialog makes it non-cancelable otherwise.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pt.kuangji.R;

public abstract class PaymentDialog extends BaseDialog implements View.OnClickListener{

    private TextView okButton, cancelButton, contentText;
    public LinearLayout editLayout;
    public EditText accountEdit;
    public PaymentDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_payment);
        okButton = findViewById(R.id.tv_exit_ok);
        cancelButton = findViewById(R.id.tv_exit_no);
        contentText = findViewById(R.id.tv_content);
        accountEdit = findViewById(R.id.et_account);
        editLayout = findViewById(R.id.edit_layout);

        contentText.setText(content);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // getEditLayoutVisibility is called from this constructor, before any field of the
        // subclass is assigned, so it should return a constant such as View.VISIBLE or View.GONE.
        editLayout.setVisibility(getEditLayoutVisibility());
    }

    /**
     * Called on OK while the dialog stays open; the implementation dismisses it if needed.
     */
    public abstract void onConfirm();
    public abstract int getEditLayoutVisibility();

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
