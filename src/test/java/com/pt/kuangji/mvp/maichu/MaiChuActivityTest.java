/*
 * Tests selling GRA into another user's buy request from the trading centre's first tab. The sell
 * screen shows the request's price and the seller's balance, and prices the typed quantity.
 * Confirming moves GRA to the buyer and USDT to the seller, and the request's remaining quantity
 * drops. Quantities that are not whole or exceed the request are refused.
 */
package com.pt.kuangji.mvp.maichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.tradingcenter.MarketTestCase;

import java.math.BigDecimal;

import org.junit.Test;

public class MaiChuActivityTest extends MarketTestCase {

    @Test
    public void sellingIntoAnotherUsersRequestMovesGraAndUsdtAndItsRemainderDrops() throws Exception {
        // The seller has 10 GRA and the buyer 20 USDT for a 10-unit request. The expected cost of
        // 4 units is p × 4; at p = 2.00, cost = 8.00.
        String me = withBalance(loggedInUser(), "10", "0");
        String buyer = otherUser("0", "20");
        String p = price(me);
        BigDecimal cost = new BigDecimal(p).multiply(new BigDecimal(4));
        post(buyer, false, p, 10);
        openTradingCentre();
        MaiChuActivity sell = openFromRow(masked(buyer) + " 10 10 " + p + " 出售", MaiChuActivity.class);
        // The unit price is shown as a float string, so p = "2.00" is expected as "2.0".
        assertEquals(String.valueOf(Float.parseFloat(p)), text(sell, R.id.tv_unit_price));
        waitUntil("balances", () -> text(sell, R.id.tv_gra).equals("数量：10个"));
        type(sell, R.id.et_num, "4");
        assertEquals(cost.toString(), text(sell, R.id.tv_price_all));
        click(sell, R.id.btn_sale_commit);
        confirm();
        waitForToast("出售成功");
        assertTrue(sell.isFinishing());
        // After selling 4, the seller has 6 GRA and the cost in USDT. The buyer has 4 GRA and p ×
        // 6 USDT still frozen for the 6 units left.
        assertEquals(0, server.user(me).gra.compareTo(new BigDecimal(6)));
        assertEquals(0, server.user(me).usdt.compareTo(cost));
        assertEquals(0, server.user(buyer).gra.compareTo(new BigDecimal(4)));
        assertEquals(0, server.user(buyer).usdtFrozen.compareTo(new BigDecimal(p).multiply(new BigDecimal(6))));
        ((TwinklingRefreshLayout) centre.findViewById(R.id.mRefreshLayout)).startRefresh();
        waitForRow(false, masked(buyer) + " 10 6 " + p + " 出售");
    }

    @Test
    public void refusesNoWholeQuantityAndMoreThanTheRequestWants() throws Exception {
        withBalance(loggedInUser(), "10", "0");
        String buyer = otherUser("0", "20");
        String p = price(buyer);
        post(buyer, false, p, 2);
        openTradingCentre();
        MaiChuActivity sell = openFromRow(masked(buyer) + " 2 2 " + p + " 出售", MaiChuActivity.class);
        click(sell, R.id.btn_sale_commit);
        waitForToast("请输入出售数量");
        // A fractional quantity is refused as it is typed, and the field is cleared. A quantity of
        // 3 passes locally but is refused after confirming because it exceeds the request's 2.
        type(sell, R.id.et_num, "1.5");
        waitForToast("请输入整数");
        assertEquals("", text(sell, R.id.et_num));
        type(sell, R.id.et_num, "3");
        click(sell, R.id.btn_sale_commit);
        confirm();
        waitForToast("数量须在1到2之间");
        assertFalse(sell.isFinishing());

        // A quantity of 1 goes through, and the buyer receives 1 GRA.
        type(sell, R.id.et_num, "1");
        click(sell, R.id.btn_sale_commit);
        confirm();
        leave(sell);
        assertEquals(0, server.user(buyer).gra.compareTo(BigDecimal.ONE));
    }
}
