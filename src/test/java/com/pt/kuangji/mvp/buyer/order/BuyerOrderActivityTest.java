/*
 * Robolectric tests of the buyer order screen, run against the stub server through the AppTestCase
 * helpers. The first test reaches the screen from the offer list and checks the offer's price,
 * limits and hint. It then walks the validation toasts, places an order and finds it in the
 * server's list of type 1 orders. The second test opens the screen directly with a hand-built
 * offer to check how the amount field filters input and prices it.
 */
package com.pt.kuangji.mvp.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.entity.USDTOrderEntity;
import com.pt.kuangji.mvp.buyer.payment.BuyerPaymentActivity;
import com.pt.kuangji.mvp.buyer.purchaseusdt.PurchaseUSDTActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BuyerOrderActivityTest extends AppTestCase {

    @Test
    public void theAmountGivesThePriceAndConfirmCreatesTheOrder() throws Exception {
        String token = server.user(loggedInUser()).token;
        PurchaseUSDTActivity offers = start(PurchaseUSDTActivity.class);
        row(offers.findViewById(R.id.mRecyclerView), "币商A").findViewById(R.id.btn_buy).performClick();
        BuyerOrderActivity order = next(BuyerOrderActivity.class);
        assertEquals("7.00 CNY", text(order, R.id.tv_unit_price));
        assertEquals("限额 100 - 5000 CNY", text(order, R.id.tv_limit));
        assertEquals("最多可买700", ((EditText) order.findViewById(R.id.et_num)).getHint().toString());
        click(order, R.id.btn_sure);
        waitForToast("请输入购买数量");
        // One unit at 7.00 is 7 CNY, which is below the 100 CNY lower limit, so the order is
        // refused with the range toast.
        type(order, R.id.et_num, "1");
        click(order, R.id.btn_sure);
        waitForToast("单笔金额须在100到5000 CNY之间");

        // 20.5 × 7.00 = 143.500; the expected text keeps the three decimal places that the two
        // inputs have between them.
        type(order, R.id.et_num, "20.5");
        assertEquals("支付金额:  ￥143.500", text(order, R.id.tv_price_all));
        click(order, R.id.btn_sure);
        waitForToast("下单成功");
        assertTrue(order.isFinishing());
        BuyerPaymentActivity payment = next(BuyerPaymentActivity.class);
        String orders = call("api/mm/myOrders", token, "type", "1");
        // The payment screen gets the new order's id as an extra, and that same id must appear in
        // the server's type 1 list. The whole reply is the assertion message, so a failure shows
        // what the server returned.
        assertTrue(orders, orders.contains("\"order_id\":\"" + payment.getIntent().getStringExtra("order_id") + "\""));
        assertTrue(orders, orders.contains("\"goods_num\":\"20.5\""));
    }

    @Test
    public void theAmountKeepsTwoDecimalsAndNoLeadingZero() {
        // The offer has only an id and a price. Every other field keeps Gson's default, null or
        // zero, so the limits are not set.
        USDTOrderEntity.ListBean offer = new Gson().fromJson("{\"id\":1,\"goods_price\":\"7.00\"}", USDTOrderEntity.ListBean.class);
        BuyerOrderActivity order = start(BuyerOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyerOrderActivity.class).putExtra("bean", offer));
        // The strings pair up as typed then kept: "." becomes "0.", "05" becomes "0" and "1.239"
        // becomes "1.23", so at most two decimals and no leading zero.
        assertTypedAndKept(order, R.id.et_num, ".", "0.", "05", "0", "1.239", "1.23");
        // The kept 1.23 × 7.00 = 8.6100, shown with four decimal places.
        assertEquals("支付金额:  ￥8.6100", text(order, R.id.tv_price_all));
    }
}
