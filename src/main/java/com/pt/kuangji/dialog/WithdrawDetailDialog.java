/*
 * Detail dialog for one GraMarketBackResponse list entry, using the dialog_tibi_detail layout. It
 * fills the deducted amount, received amount, address, creation time and status from the bean. It
 * can be closed by an outside touch or back.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pt.kuangji.R;
import com.pt.kuangji.moudle.GraMarketBackResponse;

public abstract class WithdrawDetailDialog extends BaseCancelDialog{
    private TextView deductText, receiveText, addressText, reasonText, dateText, stateText, workerText;
    private LinearLayout reasonLayout;

    public WithdrawDetailDialog(Context context, GraMarketBackResponse.ListBean bean) {
        super(context);
        // These calls come before setContentView; since BaseCancelDialog's setContentView leaves
        // them alone, they stay in effect.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_tibi_detail);
        deductText = findViewById(R.id.tv_deduct);
        receiveText = findViewById(R.id.tv_get);
        addressText = findViewById(R.id.tv_address);
        reasonText = findViewById(R.id.tv_reason);
        dateText = findViewById(R.id.tv_content);
        stateText = findViewById(R.id.tv_state);
        workerText = findViewById(R.id.tv_kuanggong);
        reasonLayout = findViewById(R.id.ll_reason);

        deductText.setText(bean.getNum());
        receiveText.setText(bean.getGet_num());
        addressText.setText(bean.getAddr());
        dateText.setText(bean.getCreated_at());
        stateText.setText(bean.getStatus());

    }
}
