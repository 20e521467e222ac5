/*
 * Detail dialog for one entry of a GraMarketBackResponse list, using the dialog_huachu_detail
 * layout. It fills the deducted amount, received amount, address, creation time and status from
 * the bean. No cancel settings are changed, so the Dialog defaults apply.
 */
package com.pt.kuangji.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pt.kuangji.R;
import com.pt.kuangji.moudle.GraMarketBackResponse;

public abstract class OutDetailDialog extends BaseCancelDialog{
    private TextView deductText, receiveText, addressText, reasonText, dateText, stateText, workerText;
    private LinearLayout reasonLayout;
    public OutDetailDialog(@NonNull Context context, GraMarketBackResponse.ListBean bean) {
        super(context);

        // Every lookup below depends on the layout set here.
        setContentView(R.layout.dialog_huachu_detail);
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
        // The creation time goes into the view with id tv_content.
        dateText.setText(bean.getCreated_at());
        stateText.setText(bean.getStatus());
    }
}
