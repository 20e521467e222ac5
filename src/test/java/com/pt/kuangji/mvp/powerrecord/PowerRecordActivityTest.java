/*
 * Checks that a machine row's record button on the home screen opens PowerRecordActivity with that
 * machine's power log. The test funds a logged-in user on the test server and makes two purchases
 * of the same machine through the API. It then drives HomeActivity into the log screen and reads
 * the newest entry, which must come first.
 */
package com.pt.kuangji.mvp.powerrecord;

import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.machine;
import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.shown;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import java.math.BigDecimal;

import org.junit.Test;

public class PowerRecordActivityTest extends AppTestCase {

    @Test
    public void rowOpensThePowerLogOfItsMachine() throws Exception {
        String mobile = loggedInUser();
        String token = server.user(mobile).token;
        // The balance must cover both purchases below, three machines in all.
        server.user(mobile).gra = new BigDecimal("300");
        call("api/mine/buyMine", token, "mine_id", "2", "mine_number", "1");
        call("api/mine/buyMine", token, "mine_id", "2", "mine_number", "2");
        HomeActivity home = start(HomeActivity.class);
        // Rows arrive only after the home screen's request is answered, so the test polls before
        // touching row 1.
        waitUntil("rows", () -> machine(home, 1) != null);
        machine(home, 1).findViewById(R.id.btn_record).performClick();
        PowerRecordActivity log = next(PowerRecordActivity.class);
        RecyclerView list = log.findViewById(R.id.mRecyclerView);
        // Two rows, one per purchase call; the adapter is set asynchronously, so both conditions
        // are polled.
        waitUntil("the log", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(View.GONE, log.findViewById(R.id.data_null_layout).getVisibility());
        View newest = list.getChildAt(0);
        assertEquals(mobile, shown(newest, R.id.tv_username));
        // The newest row is the second purchase, which bought two machines and so reads "×2".
        assertEquals("初级广告机 ×2", shown(newest, R.id.tv_type));
        assertEquals("20", shown(newest, R.id.tv_power));
    }
}
