/*
 * Tests WantBuyActivity opened from the trading centre. The first test requests 6 GRA and checks
 * that the cost moves from free to frozen USDT. It also checks that the centre returns on its buy
 * tab with the request shown as the user's own. The second test walks the local refusals, then the
 * server's refusal for missing USDT.
 */
package com.pt.kuangji.mvp.wantbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.flyco.tablayout.CommonTabLayout;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.tradingcenter.MarketTestCase;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

public class WantBuyActivityTest extends MarketTestCase {

    @Test
    public void confirmedRequestHoldsTheUsdtAndTheCentreReloadsOnTheBuyList() throws Exception {
        String me = withBalance(loggedInUser(), "0", "20");
        String p = price(me);
        // The cost is price × 6, which must be the total shown and the USDT frozen.
        BigDecimal cost = new BigDecimal(p).multiply(new BigDecimal(6));
        openTradingCentre();
        // The centre is left on tab 1, so returning on tab 0 shows that the screen's result
        // switches it to the buy list.
        selectTab(1);
        WantBuyActivity buy = openFromCentre(R.id.tv_buy, WantBuyActivity.class);
        waitUntil("balances", () -> text(buy, R.id.tv_usdt).equals("数量20个"));
        type(buy, R.id.et_unit_price, p);
        type(buy, R.id.et_num, "6");
        assertEquals(cost.toString(), text(buy, R.id.tv_price_all));
        click(buy, R.id.btn_want_buy_commit);
        confirm();
        waitUntil("request posted", buy::isFinishing);
        // 20 − cost stays free, and cost is frozen.
        assertEquals(0, server.user(me).usdt.compareTo(new BigDecimal(20).subtract(cost)));
        assertEquals(0, server.user(me).usdtFrozen.compareTo(cost));
        returnFrom(buy);
        assertEquals(0, ((CommonTabLayout) centre.findViewById(R.id.mTradingTabLayout)).getCurrentTab());
        waitForRow(true, masked(me) + " 6 6 " + p + " 管理");
    }

    @Test
    public void refusesNoPriceNoWholeQuantityAPriceOutOfRangeAndMissingUsdt() throws Exception {
        String me = loggedInUser();
        Map<?, ?> market = market(me);
        String p = (String) market.get("cny");
        openTradingCentre();
        WantBuyActivity buy = openFromCentre(R.id.tv_buy, WantBuyActivity.class);
        waitUntil("range", () -> text(buy, R.id.tv_range).equals("(" + market.get("usdt_scale_min") + " - " + market.get("usdt_scale_max") + ")"));
        click(buy, R.id.btn_want_buy_commit);
        waitForToast("请输入求购单价");
        type(buy, R.id.et_unit_price, p);
        type(buy, R.id.et_num, "1.5");
        // A fractional quantity is cleared with a toast, so the next submit sees no quantity.
        waitForToast("请输入整数");
        assertEquals("", text(buy, R.id.et_num));
        click(buy, R.id.btn_want_buy_commit);
        waitForToast("请输入求购数量");
        type(buy, R.id.et_num, "3");
        // 1.2 and 0.8 times the market price must fall outside the range for these dialogs to
        // appear.
        type(buy, R.id.et_unit_price, new BigDecimal(p).multiply(new BigDecimal("1.2")).toPlainString());
        click(buy, R.id.btn_want_buy_commit);
        assertEquals("交易单价请低于" + market.get("usdt_scale_max"), dialogText());
        type(buy, R.id.et_unit_price, new BigDecimal(p).multiply(new BigDecimal("0.8")).toPlainString());
        click(buy, R.id.btn_want_buy_commit);
        assertEquals("交易单价请大于" + market.get("usdt_scale_min"), dialogText());
        type(buy, R.id.et_unit_price, p);
        click(buy, R.id.btn_want_buy_commit);
        confirm();
        // A fresh user has no USDT, so only the server refuses.
        waitUntil("server's refusal", () -> dialogText().equals("USDT余额不足"));
        assertFalse(buy.isFinishing());
    }
}
