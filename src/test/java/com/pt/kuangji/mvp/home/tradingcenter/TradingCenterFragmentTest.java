/*
 * Drives Home's trading centre as a logged-in user against the test server and checks what it
 * shows and where its buttons lead. Each test first seeds users, balances and orders on the server
 * through the MarketTestCase helpers, then opens the centre and polls with waitUntil, because the
 * screen loads its data asynchronously. Rows are compared as the space-joined strings that rows()
 * builds. The user's own orders sit in the upper list and other users' orders in the lower one.
 * The last test reaches the trading tab from My Assets instead of Home's tab button.
 */
package com.pt.kuangji.mvp.home.tradingcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.grausdt.GraAndUsdtActivity;
import com.pt.kuangji.mvp.grausdt.gra.GraRecordFragment;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.home.myassets.MyAssetsFragment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TradingCenterFragmentTest extends MarketTestCase {

    @Test
    public void showsThePriceTheWeeksChartAndBothListsWithOwnOrdersApart() throws Exception {
        // Both users get 100 GRA and 100 USDT, so each can post a buy request and a sell listing.
        // The quantities 2, 3, 4 and 5 tell the four rows apart.
        String me = withBalance(loggedInUser(), "100", "100");
        String other = otherUser("100", "100");
        // All four orders use the server's latest price, so the price label and every row's price
        // column must show this same string p.
        String p = price(me);
        post(me, false, p, 2);
        post(other, false, p, 3);
        post(me, true, p, 4);
        post(other, true, p, 5);
        // The orders are posted before the centre opens, so its first load already holds them.
        openTradingCentre();
        assertEquals("最新成交价：" + p, shown(R.id.tv_price));
        // The same 7-day chart data is fetched straight from the server. Each point's val string,
        // parsed to a float, must equal the matching entry's mY with a delta of 0.
        List<?> points = (List<?>) data(me, "api/market/runChart", "days", "7");
        LineChart chart = centre.findViewById(R.id.chart);
        waitUntil("the chart", () -> chart.getData() != null);
        List<?> entries = (List<?>) field(chart.getData().getDataSetByIndex(0), "mValues");
        assertEquals(7, entries.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(Float.parseFloat((String) ((Map<?, ?>) points.get(i)).get("val")), (float) field(entries.get(i), "mY"), 0f);
        }
        // The first tab lists buy requests. The own request (total 2, remaining 2) is the only
        // upper row. The other user's request appears below with the label for selling into it.
        String myRequest = masked(me) + " 2 2 " + p + " 管理";
        waitForRow(true, myRequest);
        assertEquals(Collections.singletonList(myRequest), rows(true));
        assertTrue(rows(false).contains(masked(other) + " 3 3 " + p + " 出售"));
        // A button is kept from a buy-tab row, then the sell tab (index 1) is clicked. The kept
        // button is tapped before idle() runs the new tab's load, and no activity may start from
        // it.
        View staleRow = row(false, 0).findViewById(R.id.btn_sure);
        ((ViewGroup) centre.findViewById(R.id.mTradingTabLayout)).getChildAt(1).performClick();
        staleRow.performClick();
        assertNull("a row of the emptied list opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once idle() lets the sell tab load, the own listing of 4 fills the upper list. The other
        // user's listing of 5 appears below with the buy label.
        idle();
        String myListing = masked(me) + " 4 4 " + p + " 管理";
        waitForRow(true, myListing);
        assertEquals(Collections.singletonList(myListing), rows(true));
        assertTrue(rows(false).contains(masked(other) + " 5 5 " + p + " 购买"));
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        // The session exists only so the centre can load; every order comes from the other user.
        loggedInUser();
        // 1000 USDT is enough to back requests of quantities 1 to 11, which total 66 units at
        // price p. Each quantity names exactly one row.
        String other = otherUser("0", "1000");
        String p = price(other);
        for (int num = 1; num <= 11; num++) post(other, false, p, num);
        openTradingCentre();
        String oldest = masked(other) + " 1 1 " + p + " 出售";
        // The newest request, 11, must be on the first page and the oldest, 1, must be off it.
        waitForRow(false, masked(other) + " 11 11 " + p + " 出售");
        assertFalse(rows(false).contains(oldest));
        // Dragging up by 400 must load the next page and bring in the oldest row.
        drag(centre.findViewById(R.id.mRefreshLayout), -400);
        waitForRow(false, oldest);
        post(other, false, p, 12);
        // Dragging down must reload the first page. It then shows the newly posted 12 and again
        // lacks 1, so the reload replaces the list rather than adding to it.
        drag(centre.findViewById(R.id.mRefreshLayout), 400);
        waitForRow(false, masked(other) + " 12 12 " + p + " 出售");
        assertFalse(rows(false).contains(oldest));
    }

    @Test
    public void ownListingsPopupTakesItDownAndGivesBackTheGraItHeld() throws Exception {
        // With 10 GRA, a 4-unit listing leaves 6 available, because the listing holds its GRA
        // apart.
        String me = withBalance(loggedInUser(), "10", "0");
        String p = price(me);
        post(me, true, p, 4);
        openTradingCentre();
        selectTab(1);
        waitForRow(true, masked(me) + " 4 4 " + p + " 管理");
        assertEquals(new BigDecimal("6"), server.user(me).gra);
        tapRowButton(true, 0);
        View popup = popup();
        assertEquals("取消出售", ((TextView) popup.findViewById(R.id.tv_done)).getText().toString());
        popup.findViewById(R.id.ll_done).performClick();
        assertEquals("是否下架", dialogText());
        confirm();
        waitForToast("撤单成功");
        // compareTo is used because BigDecimal.equals also compares scale, so 10 and 10.00 would
        // differ there. Taking the listing down must return all 10 GRA and leave nothing frozen.
        assertEquals(0, server.user(me).gra.compareTo(BigDecimal.TEN));
        assertEquals(0, server.user(me).graFrozen.signum());
        waitUntil("listing gone", () -> rows(true).isEmpty());
    }

    @Test
    public void ownBuyRequestsPopupOpensItsRecordsOnTheBuyTab() throws Exception {
        // The user holds only USDT and posts a 7-unit buy request at the current price.
        String me = withBalance(loggedInUser(), "0", "100");
        post(me, false, price(me), 7);
        openTradingCentre();
        waitUntil("own request", () -> rows(true).size() == 1);
        tapRowButton(true, 0);
        View popup = popup();
        assertEquals("求购记录", ((TextView) popup.findViewById(R.id.tv_record)).getText().toString());
        popup.findViewById(R.id.ll_record).performClick();
        // The records screen must open on its GRA records fragment with tab index 1 selected. Its
        // list must hold one record with quantity 7.
        GraAndUsdtActivity records = next(GraAndUsdtActivity.class);
        View gra = fragment(records, GraRecordFragment.class).getView();
        CommonTabLayout tabs = gra.findViewById(R.id.mTabLayout);
        assertEquals(1, tabs.getCurrentTab());
        RecyclerView list = gra.findViewById(R.id.mRecyclerView);
        waitUntil("the request's record", () -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) is an UNSPECIFIED spec. Together with layout it gives the list a size, so
        // it binds a holder for position 0 instead of returning null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("7", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void myAssetsTradeButtonSwitchesHomeToTheTradingTab() throws Exception {
        loggedInUser();
        home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        fragment(home, MyAssetsFragment.class).getView().findViewById(R.id.btn_trade).performClick();
        idle();
        assertTrue(home.findViewById(R.id.iv_trading).isSelected());
        assertTrue(fragment(home, TradingCenterFragment.class).isVisible());
        assertFalse(fragment(home, MyAssetsFragment.class).isVisible());
    }

    /**
     * Returns the content of the latest popup window Robolectric recorded for the application,
     * which is the one the row button just showed.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** What the chart stand-in was given. */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own runtime class, not its superclasses.
        // setAccessible lets private fields be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
