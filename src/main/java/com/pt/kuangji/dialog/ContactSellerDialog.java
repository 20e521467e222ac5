package com.pt.kuangji.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.pt.kuangji.R;

/**
 * Dialog that shows a contact's avatar and contact text. Tapping the copy row places the contact
 * text on the clipboard, and the dialog can be dismissed by an outside touch or back.
 */
public class ContactSellerDialog extends BaseCancelDialog {
    private ImageView avatarView;
    private TextView contactText;
    private LinearLayout copyLayout;
    public ContactSellerDialog(@NonNull Context context, String avatar, String contact) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_contact_seller);
        avatarView = findViewById(R.id.iv_avatar);
        copyLayout = findViewById(R.id.ll_copy);
        contactText = findViewById(R.id.tv_contact);

        // Glide loads the avatar string asynchronously and tags the request to the given context's
        // lifecycle.
        Glide.with(context)
                .load(avatar)
                .into(avatarView);
        contactText.setText(contact);

        // The clipboard service is looked up once here and captured by the click listener below.
        final ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        copyLayout.setOnClickListener((View v) -> {
            // The text is stored as plain text with the label "text", and a success toast follows
            // each tap.
            ClipData clipData = ClipData.newPlainText("text", contact);
            cmb.setPrimaryClip(clipData);
            ToastUtils.show("复制成功");
        });
    }
}
