/*
 * Checks that a machine row's claim-record button opens ReceiveRecordActivity with that machine's
 * claims in pages of ten. It also checks that the amounts shown add up to everything claimed.
 * Eleven claims are made through the API, so a second page is needed.
 */
package com.pt.kuangji.mvp.receiverecord;

import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.machine;
import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.shown;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import java.math.BigDecimal;

import org.junit.Test;

public class ReceiveRecordActivityTest extends AppTestCase {

    @Test
    public void rowOpensTheClaimsOfItsMachinePageByPage() throws Exception {
        String mobile = loggedInUser();
        String token = server.user(mobile).token;
        server.user(mobile).gra = new BigDecimal("1000");
        call("api/mine/buyMine", token, "mine_id", "3", "mine_number", "1");
        for (int i = 0; i < 11; i++) {
            // Each claim is made a few milliseconds after the one before it.
            Thread.sleep(5);
            call("api/mine/getGra", token, "mine_id", "3");
        }
        // The final assertion compares the claimed amounts with this whole balance, so it relies
        // on the purchase using up all 1000.
        BigDecimal claimed = server.user(mobile).gra;
        HomeActivity home = start(HomeActivity.class);
        waitUntil("rows", () -> machine(home, 2) != null);
        // Row 2 is the mine-3 machine bought above.
        machine(home, 2).findViewById(R.id.btn_lingqu_record).performClick();
        ReceiveRecordActivity records = next(ReceiveRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("高级广告机", shown(list.getChildAt(0), R.id.tv_type));
        ((TwinklingRefreshLayout) records.findViewById(R.id.mRefreshLayout)).startLoadMore();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11);
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 11; i++) {
            // RecyclerView binds only the rows it lays out, so each position is scrolled into view
            // and the loop idles before its holder is read.
            list.scrollToPosition(i);
            idle();
            sum = sum.add(new BigDecimal(shown(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_cost)));
        }
        assertEquals(0, sum.compareTo(claimed));
    }
}
