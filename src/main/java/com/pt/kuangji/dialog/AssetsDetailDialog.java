/*
 * Detail dialog that shows four caller-supplied strings: title, type, description and content. It
 * can be closed by touching outside or by pressing back.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.widget.TextView;

import com.pt.kuangji.R;

public abstract class AssetsDetailDialog extends BaseCancelDialog{

    private TextView titleText, typeText, descText, contentText;
    public AssetsDetailDialog(Context context, String title, String type, String desc,  String content) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The content view must be set before the findViewById calls below; otherwise they would
        // find nothing.
        setContentView(R.layout.dialog_assets_detail);
        titleText = findViewById(R.id.tv_title);
        typeText = findViewById(R.id.tv_type);
        descText = findViewById(R.id.tv_desc);
        contentText = findViewById(R.id.tv_content);

        titleText.setText(title);
        typeText.setText(type);
        descText.setText(desc);
        contentText.setText(content);
    }
}
