/*
 * Tests buying GRA from another user's sell listing on the trading centre's second tab. The buy
 * screen shows the listing's price and the buyer's USDT, and prices the typed quantity. Confirming
 * moves USDT to the seller and GRA to the buyer, and the listing's remaining quantity drops.
 * Quantities that are not whole or exceed the listing are refused.
 */
package com.pt.kuangji.mvp.mairu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.tradingcenter.MarketTestCase;

import java.math.BigDecimal;

import org.junit.Test;

public class MaiRuActivityTest extends MarketTestCase {

    @Test
    public void buyingFromAnotherUsersListingMovesGraAndUsdtAndItsRemainderDrops() throws Exception {
        // The buyer has 20 USDT and the seller 10 GRA in a 10-unit listing. Buying 4 costs p × 4;
        // at p = 2.00, 8.00, leaving the buyer 12.
        String me = withBalance(loggedInUser(), "0", "20");
        String seller = otherUser("10", "0");
        String p = price(me);
        BigDecimal cost = new BigDecimal(p).multiply(new BigDecimal(4));
        post(seller, true, p, 10);
        openTradingCentre();
        // Listings appear on tab 1, so the row is only found after switching.
        selectTab(1);
        MaiRuActivity buy = openFromRow(masked(seller) + " 10 10 " + p + " 购买", MaiRuActivity.class);
        assertEquals(String.valueOf(Float.parseFloat(p)), text(buy, R.id.tv_price));
        waitUntil("balances", () -> text(buy, R.id.tv_usdt).equals("数量20个"));
        type(buy, R.id.et_num, "4");
        assertEquals(cost.toString(), text(buy, R.id.tv_price_all));
        click(buy, R.id.btn_mairu_commit);
        confirm();
        waitForToast("购买成功");
        assertTrue(buy.isFinishing());
        // The buyer must hold 4 GRA and 20 minus cost in USDT. The seller must hold the cost in
        // USDT and 6 GRA still frozen for the listing's remainder.
        assertEquals(0, server.user(me).gra.compareTo(new BigDecimal(4)));
        assertEquals(0, server.user(me).usdt.compareTo(new BigDecimal(20).subtract(cost)));
        assertEquals(0, server.user(seller).usdt.compareTo(cost));
        assertEquals(0, server.user(seller).graFrozen.compareTo(new BigDecimal(6)));
        ((TwinklingRefreshLayout) centre.findViewById(R.id.mRefreshLayout)).startRefresh();
        // A refresh must show the listing with total 10 and remaining 6.
        waitForRow(false, masked(seller) + " 10 6 " + p + " 购买");
    }

    @Test
    public void refusesNoWholeQuantityAndMoreThanTheListingHolds() throws Exception {
        withBalance(loggedInUser(), "0", "20");
        String seller = otherUser("2", "0");
        String p = price(seller);
        post(seller, true, p, 2);
        openTradingCentre();
        selectTab(1);
        MaiRuActivity buy = openFromRow(masked(seller) + " 2 2 " + p + " 购买", MaiRuActivity.class);
        click(buy, R.id.btn_mairu_commit);
        waitForToast("请输入求购数量");
        // 1.5 is refused and cleared at once. A quantity of 3 is refused after confirming because
        // the listing holds only 2.
        type(buy, R.id.et_num, "1.5");
        waitForToast("请输入整数");
        assertEquals("", text(buy, R.id.et_num));
        type(buy, R.id.et_num, "3");
        click(buy, R.id.btn_mairu_commit);
        confirm();
        waitForToast("数量须在1到2之间");
        assertFalse(buy.isFinishing());
    }
}
