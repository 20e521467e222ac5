/*
 * Walks the whole buy flow from a home-screen row through PurchaseMachineActivity. It checks the
 * quantity bounds, the price total, a refusal for low balance and a successful purchase. It also
 * checks that the home list reloads after returning, and that a purchase confirmed just before
 * leaving the screen still completes. The test server's balance is set directly between steps to
 * steer each outcome.
 */
package com.pt.kuangji.mvp.purchasemachine;

import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.machine;
import static com.pt.kuangji.mvp.home.mineworld.MineWorldFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PurchaseMachineActivityTest extends AppTestCase {

    @Test
    public void countStaysInRangeAndConfirmBuysWithTheBalance() throws Exception {
        String mobile = loggedInUser();
        // 700 pays for exactly the seven machines bought next at the 100.0 unit price, leaving a
        // zero balance for the refusal later.
        server.user(mobile).gra = new BigDecimal("700");
        call("api/mine/buyMine", server.user(mobile).token, "mine_id", "2", "mine_number", "7");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitUntil("rows", () -> machine(home, 1) != null);
        machine(home, 1).findViewById(R.id.btn_buy).performClick();
        // Home is paused and stopped so that restarting it at the end acts as a return to the
        // screen and triggers the reload.
        controller.pause().stop();
        PurchaseMachineActivity buy = next(PurchaseMachineActivity.class);
        assertEquals("初级广告机", text(buy, R.id.tv_title));
        assertEquals("100.0", text(buy, R.id.tv_unit_price));
        // Reducing at the lower bound keeps the count at 1.
        click(buy, R.id.iv_reduce);
        assertEquals("1", text(buy, R.id.tv_num));
        // Three adds from 1 would make 4, but the count stops at 3 with a toast.
        click(buy, R.id.iv_add);
        click(buy, R.id.iv_add);
        click(buy, R.id.iv_add);
        waitForToast("广告机最多购买数量不能超过3台");
        assertEquals("3", text(buy, R.id.tv_num));
        click(buy, R.id.iv_reduce);
        assertEquals("2", text(buy, R.id.tv_num));
        // 2 × 100.0 gives 200.0.
        assertEquals("200.0", text(buy, R.id.tv_all));
        click(buy, R.id.btn_purchase_commit);
        confirm();
        // The balance is still 0 after the seven-machine purchase, so 200 cannot be paid and the
        // screen stays open.
        waitForToast("GRA余额不足");
        assertFalse(buy.isFinishing());
        server.user(mobile).gra = new BigDecimal("250");
        click(buy, R.id.btn_purchase_commit);
        confirm();
        waitForToast("购买成功");
        assertTrue(buy.isFinishing());
        // 250 − 200 leaves 50.
        assertEquals(new BigDecimal("50"), server.user(mobile).gra);
        controller.restart().resume();
        // 7 machines from the API plus the 2 bought here make 9.
        waitUntil("reload", () -> shown(machine(home, 1), R.id.tv_num).equals("9"));

        // 100 pays for one machine at 100.0, so a zero balance after leaving proves the confirmed
        // purchase still went through.
        server.user(mobile).gra = new BigDecimal("100");
        machine(home, 1).findViewById(R.id.btn_buy).performClick();
        PurchaseMachineActivity again = next(PurchaseMachineActivity.class);
        click(again, R.id.btn_purchase_commit);
        confirm();
        leave(again);
        assertEquals(0, server.user(mobile).gra.signum());
    }
}
