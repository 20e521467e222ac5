/*
 * Message dialog that closes by itself after about two seconds or earlier when its card is tapped.
 * BaseDialog makes it non-cancelable, so these are the only two ways it closes.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.pt.kuangji.R;

public abstract class AutoDismissDialog extends BaseDialog {
    private CardView rootView;
    private TextView contentText;
    public AutoDismissDialog(@NonNull Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_orange);
        rootView = findViewById(R.id.cv_root);
        contentText = findViewById(R.id.tv_content);
        contentText.setText(content);

        rootView.setOnClickListener((View v) -> {
            dismiss();
        });

        // The two-second timer starts in the constructor, not in show(), so time spent before
        // show() is called shortens how long the dialog stays visible.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        }).start();
    }
}
