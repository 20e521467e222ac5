/*
 * Checks the buyer's order list: orders placed straight on the server in different states are
 * filtered by the status tabs and open the screen their state calls for, and a failed page load
 * can be retried by pulling up again.
 */
package com.pt.kuangji.mvp.buyer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.buyer.collection.BuyerCollectionActivity;
import com.pt.kuangji.mvp.buyer.payment.BuyerPaymentActivity;
import com.pt.kuangji.mvp.buyer.purchaseusdt.PurchaseUSDTActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BuyerMineOrdersActivityTest extends AppTestCase {

    @Test
    public void statusTabsListTheOrdersAndOpenTheirScreens() throws Exception {
        String token = server.user(loggedInUser()).token;
        // Three orders of 20 units each; the calls below leave one unpaid, one paid, and one paid
        // and released.
        String unpaid = placeOrder(token), paid = placeOrder(token), released = placeOrder(token);
        call("api/mm/payConfirm", token, "order_id", paid, "memo", "buyer@example.com");
        call("api/mm/payConfirm", token, "order_id", released, "memo", "buyer@example.com");
        server.releaseUsdtOrder(released);

        PurchaseUSDTActivity offers = start(PurchaseUSDTActivity.class);
        ((ViewGroup) offers.findViewById(R.id.tb_purchase_usdt_title)).getChildAt(2).performClick();
        BuyerMineOrdersActivity mine = next(BuyerMineOrdersActivity.class);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        waitUntil("all orders", () -> list.getAdapter().getItemCount() == 3);
        row(list, "已放币完成状态");

        // Tab 0 lists all states; tab 3 keeps only the released order, tabs 1 and 2 the unpaid and
        // paid ones.
        tab(mine, 3);
        waitUntil("released orders", () -> list.getAdapter().getItemCount() == 1);
        row(list, "已放币完成状态");
        tab(mine, 1);
        row(list, "待付款").performClick();
        assertEquals(unpaid, next(BuyerPaymentActivity.class).getIntent().getStringExtra("order_id"));
        tab(mine, 2);
        row(list, "已付款待放币").performClick();
        assertEquals(paid, next(BuyerCollectionActivity.class).getIntent().getStringExtra("order_id"));
        assertEquals("20", ((TextView) row(list, "已付款待放币").findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void pullingUpLoadsTheNextPageAgainAfterAFailedTry() throws Exception {
        String token = server.user(loggedInUser()).token;
        // Eleven orders make a full first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) placeOrder(token);
        BuyerMineOrdersActivity mine = start(BuyerMineOrdersActivity.class);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idle();
        View refresh = mine.findViewById(R.id.mRefreshLayout);
        // Only the next myOrders reply fails, with code 0 and this message, so the first pull-up
        // gets an error toast.
        server.answerNext("api/mm/myOrders", 0, "服务器繁忙");
        drag(refresh, -400);
        waitForToast("服务器繁忙");
        // Passes only if the failed page is asked for again; had the page counter moved on, the
        // next pull would ask for page 3 and the count would stay at 10.
        drag(refresh, -400);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11);
    }

    private static void tab(BuyerMineOrdersActivity mine, int position) {
        ((ViewGroup) mine.findViewById(R.id.mTabLayout)).getChildAt(position).performClick();
        idle();
    }

    private static String placeOrder(String token) throws Exception {
        Matcher order = Pattern.compile("\"order_id\":\"([^\"]*)\"")
                .matcher(call("api/mm/orderConfirm", token, "goods_id", "1", "goods_num", "20"));
        order.find();
        return order.group(1);
    }
}
