/*
 * Tests SaleActivity opened from the trading centre through the MarketTestCase helpers. The first
 * test lists 5 GRA at the market price. A first attempt fails without a message and must only hide
 * the loading dialog. On success, GRA moves from free to frozen and the centre shows the listing
 * on its sell tab as the user's own. The second test walks the local refusals, then the server's.
 */
package com.pt.kuangji.mvp.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.flyco.tablayout.CommonTabLayout;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.tradingcenter.MarketTestCase;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SaleActivityTest extends MarketTestCase {

    @Test
    public void confirmedListingHoldsTheGraAndShowsAsOwnOnTheSellList() throws Exception {
        String me = withBalance(loggedInUser(), "20", "0");
        String p = price(me);
        openTradingCentre();
        SaleActivity sale = openFromCentre(R.id.tv_sale, SaleActivity.class);
        waitUntil("balances", () -> text(sale, R.id.tv_gra).equals("数量：20个"));
        type(sale, R.id.et_unit_price, p);
        type(sale, R.id.et_num, "5");
        // The frozen amount follows the typed quantity.
        assertEquals("5", text(sale, R.id.tv_frozen_num));
        // The total is price × 5.
        assertEquals(new BigDecimal(p).multiply(new BigDecimal(5)).toString(), text(sale, R.id.tv_price_all));
        // The next listing call fails with code 0 and an empty message.
        server.answerNext("api/market/wantSellDo", 0, "");
        click(sale, R.id.btn_sale_commit);
        confirm();
        Dialog loading = null;
        // The loop keeps the last ProgressDialog shown, which is the loading dialog of this
        // submit.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof ProgressDialog) loading = shown;
        // Lambdas need an effectively final variable, and loading is reassigned in the loop.
        Dialog progress = loading;
        waitUntil("a failure without a message hides the loading", () -> !progress.isShowing());
        assertFalse(sale.isFinishing());
        click(sale, R.id.btn_sale_commit);
        confirm();
        waitUntil("listing posted", sale::isFinishing);
        // 20 − 5 leaves 15 free GRA, with 5 frozen.
        assertEquals(0, server.user(me).gra.compareTo(new BigDecimal(15)));
        assertEquals(0, server.user(me).graFrozen.compareTo(new BigDecimal(5)));
        returnFrom(sale);
        // Returning selects tab 1, the sell list.
        assertEquals(1, ((CommonTabLayout) centre.findViewById(R.id.mTradingTabLayout)).getCurrentTab());
        waitForRow(true, masked(me) + " 5 5 " + p + " 管理");
    }

    @Test
    public void refusesNoPriceNoWholeQuantityAPriceOutOfRangeAndMissingGra() throws Exception {
        String me = loggedInUser();
        Map<?, ?> market = market(me);
        String p = (String) market.get("cny");
        openTradingCentre();
        SaleActivity sale = openFromCentre(R.id.tv_sale, SaleActivity.class);
        waitUntil("range", () -> text(sale, R.id.tv_range).equals("(" + market.get("usdt_scale_min") + " - " + market.get("usdt_scale_max") + ")"));
        click(sale, R.id.btn_sale_commit);
        waitForToast("请输入出售单价");
        type(sale, R.id.et_unit_price, p);
        type(sale, R.id.et_num, "1.5");
        // A fractional quantity is cleared with a toast, so the next submit sees no quantity.
        waitForToast("请输入整数");
        assertEquals("", text(sale, R.id.et_num));
        click(sale, R.id.btn_sale_commit);
        waitForToast("请输入出售数量");
        type(sale, R.id.et_num, "3");
        // 1.2 and 0.8 times the market price must fall outside the range for these dialogs to
        // appear.
        type(sale, R.id.et_unit_price, new BigDecimal(p).multiply(new BigDecimal("1.2")).toPlainString());
        click(sale, R.id.btn_sale_commit);
        assertEquals("交易单价请低于" + market.get("usdt_scale_max"), dialogText());
        type(sale, R.id.et_unit_price, new BigDecimal(p).multiply(new BigDecimal("0.8")).toPlainString());
        click(sale, R.id.btn_sale_commit);
        assertEquals("交易单价请大于" + market.get("usdt_scale_min"), dialogText());
        type(sale, R.id.et_unit_price, p);
        click(sale, R.id.btn_sale_commit);
        confirm();
        // A fresh user has no GRA, so only the server refuses.
        waitUntil("server's refusal", () -> dialogText().equals("GRA余额不足"));
        assertFalse(sale.isFinishing());
        // The next listing call succeeds with code 1 and no message.
        server.answerNext("api/market/wantSellDo", 1, null);
        click(sale, R.id.btn_sale_commit);
        confirm();
        waitUntil("a success without a message closes the screen", sale::isFinishing);
    }
}
