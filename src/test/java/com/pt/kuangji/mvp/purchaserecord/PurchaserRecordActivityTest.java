/*
 * Checks that the purchase screen's title bar opens PurchaserRecordActivity and that the history
 * loads in pages. Eleven purchases are made through the API: page 1 must hold ten records and the
 * next page the last one. A load-more call that the server refuses must not skip that page.
 */
package com.pt.kuangji.mvp.purchaserecord;

import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.machine;
import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.shown;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.purchasemachine.PurchaseMachineActivity;

import java.math.BigDecimal;

import org.junit.Test;

public class PurchaserRecordActivityTest extends AppTestCase {

    @Test
    public void titleBarOfThePurchaseOpensTheHistoryPageByPage() throws Exception {
        String mobile = loggedInUser();
        String token = server.user(mobile).token;
        server.user(mobile).gra = new BigDecimal("4000");
        // Nine single purchases of mine 2 and two of mine 3 make eleven records, so with ten per
        // page, page 2 holds one.
        for (int i = 0; i < 9; i++) call("api/mine/buyMine", token, "mine_id", "2", "mine_number", "1");
        call("api/mine/buyMine", token, "mine_id", "3", "mine_number", "1");
        call("api/mine/buyMine", token, "mine_id", "3", "mine_number", "2");
        HomeActivity home = start(HomeActivity.class);
        waitUntil("rows", () -> machine(home, 1) != null);
        machine(home, 1).findViewById(R.id.btn_buy).performClick();
        PurchaseMachineActivity buy = next(PurchaseMachineActivity.class);
        ((ViewGroup) buy.findViewById(R.id.tb_purchase_machine_title)).getChildAt(2).performClick();
        PurchaserRecordActivity history = next(PurchaserRecordActivity.class);
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        // Newest first: the last call, two machines of mine 3, heads the list.
        assertEquals("高级广告机", shown(list.getChildAt(0), R.id.tv_type));
        assertEquals("2", shown(list.getChildAt(0), R.id.tv_cost));
        TwinklingRefreshLayout refresh = history.findViewById(R.id.mRefreshLayout);
        // The next history request fails with code 0 and this message. A second load-more still
        // reaching 11 items shows that the failure did not move the page on.
        server.answerNext("api/log/graBuyMineLog", 0, "服务器繁忙");
        refresh.startLoadMore();
        waitForToast("服务器繁忙");
        refresh.startLoadMore();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11);
    }
}
