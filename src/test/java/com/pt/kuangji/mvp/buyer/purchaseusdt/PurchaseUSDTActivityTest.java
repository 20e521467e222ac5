/*
 * A test of the USDT offer list opened from the Home assets tab, checking the first row, the time
 * limit and paging. The first page holds 10 rows, and a load-more brings the list to 12. A failed
 * reply leaves the list as it was, a load-more past the end adds nothing, and pulling down reloads
 * page 1.
 */
package com.pt.kuangji.mvp.buyer.purchaseusdt;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import org.junit.Test;

public class PurchaseUSDTActivityTest extends AppTestCase {

    @Test
    public void offersFromTheServerArePagedByPullAndLoadMore() throws Exception {
        // Ten offers are added to the server's own. The first page shows 10 rows, and page 2
        // brings the total to 12.
        for (int i = 1; i <= 10; i++) server.addUsdtOffer("币商P" + i, "7.10");
        loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        click(home, R.id.btn_recharge);
        PurchaseUSDTActivity offers = next(PurchaseUSDTActivity.class);
        RecyclerView list = offers.findViewById(R.id.mRecyclerView);
        View first = row(list, "币商A");
        assertEquals("7.00", text(first, R.id.tv_price));
        assertEquals("限额 100-5000 CNY", text(first, R.id.tv_limit));
        assertEquals("15分钟", text(offers, R.id.cz_time));
        assertEquals(10, list.getAdapter().getItemCount());

        TwinklingRefreshLayout refresh = offers.findViewById(R.id.mRefreshLayout);
        // The next init reply is an error, so the first load-more only shows the toast and the
        // retry is the one that fetches page 2.
        server.answerNext("api/mm/init", 0, "服务器繁忙");
        refresh.startLoadMore();
        waitForToast("服务器繁忙");
        refresh.startLoadMore();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        row(list, "币商P10");
        // Page 2 was the last page, so this load-more must leave 12 rows; idleFor(500) gives any
        // late reply time to land.
        refresh.startLoadMore();
        idleFor(500);
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        // A 400-pixel drag from the top pulls to refresh, which replaces the 12 rows with page 1's
        // 10.
        drag(refresh, 400);
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Reads a TextView inside any view, such as a list row, rather than inside an activity.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
