/*
 * Tests of the mining machine list on Home. The first test logs in a user with a notice and one
 * bought machine, then checks the notice dialog, the row fields and the ticking counters. It then
 * checks that pulling down reloads the rows after a second purchase and that the notice does not
 * show again. Other tests claim mined GRA and see it on the assets tab, take the free machine, and
 * confirm a take and a claim just before leaving Home. The machine and shown helpers are public
 * static so a row can be read from outside this class.
 */
package com.pt.kuangji.mvp.home.mineworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.login.LoginActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineWorldFragmentTest extends AppTestCase {

    @Test
    public void rowsComeFromTheServerTickAndReloadOnPull() throws Exception {
        // The notice and the purchase are set up before logging in, so that the login and the
        // first list load already include them.
        String mobile = registerUser("pass1234");
        String token = server.user(mobile).token;
        server.user(mobile).notify = "欢迎来到矿场";
        call("api/mine/buyMine", token, "mine_id", "1", "mine_number", "1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "pass1234");
        click(login, R.id.btn_login_commit);
        waitUntil("login", login::isFinishing);
        HomeActivity home = next(HomeActivity.class);
        // The notice is shown as an AlertDialog whose title is the user's notify text.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("欢迎来到矿场", shadowOf((AlertDialog) notice).getTitle().toString());
        // A holder at position 2 means the first three rows have been laid out.
        waitUntil("rows", () -> machine(home, 2) != null);
        View free = machine(home, 0);
        assertEquals("免费广告机", shown(free, R.id.tv_title));
        assertEquals("1", shown(free, R.id.tv_num));
        assertTrue(shown(free, R.id.tv_power).matches("\\d+\\.\\d\\d%"));
        assertEquals("上次领取时间：暂未领取", shown(free, R.id.tv_time));
        assertEquals(View.GONE, free.findViewById(R.id.btn_buy).getVisibility());
        BigDecimal before = new BigDecimal(shown(free, R.id.tv_gra_num));
        // Mined GRA grows over time, so the counter must rise above the first value read.
        waitUntil("a tick", () -> new BigDecimal(shown(machine(home, 0), R.id.tv_gra_num)).compareTo(before) > 0);
        assertEquals("0", shown(machine(home, 1), R.id.tv_num));
        // Row 1 has a count of 0 but still ticks its status text, while its amount stays at
        // 0.00000000, eight decimals.
        waitUntil("a tick of a machine the user has none of", () -> shown(machine(home, 1), R.id.tv_stop).equals("正在自动阅读广告"));
        assertEquals("0.00000000", shown(machine(home, 1), R.id.tv_gra_num));
        // Giving the user 100 GRA pays for machine 2, which shows in row 1 once the
        // pull-to-refresh reloads the list.
        server.user(mobile).gra = new BigDecimal("100");
        call("api/mine/buyMine", token, "mine_id", "2", "mine_number", "1");
        ((TwinklingRefreshLayout) home.findViewById(R.id.mRefreshLayout)).startRefresh();
        waitUntil("reload", () -> shown(machine(home, 1), R.id.tv_num).equals("1"));
        start(HomeActivity.class);
        // A second Home shows no new dialog, so the notice is shown only once.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void claimCreditsWhatWasMinedAndMyAssetsShowsIt() throws Exception {
        String mobile = loggedInUser();
        call("api/mine/buyMine", server.user(mobile).token, "mine_id", "1", "mine_number", "1");
        HomeActivity home = start(HomeActivity.class);
        waitUntil("rows", () -> machine(home, 0) != null);
        BigDecimal start = new BigDecimal(shown(machine(home, 0), R.id.tv_gra_num));
        // The test waits until the counter is at least 0.0002 above its start value.
        BigDecimal twoTicks = start.add(new BigDecimal("0.0002"));
        waitUntil("two ticks", () -> new BigDecimal(shown(machine(home, 0), R.id.tv_gra_num)).compareTo(twoTicks) >= 0);
        BigDecimal before = new BigDecimal(shown(machine(home, 0), R.id.tv_gra_num));
        machine(home, 0).findViewById(R.id.btn_lingqu).performClick();
        confirm();
        waitUntil("the claim", () -> server.user(mobile).gra.signum() > 0);
        BigDecimal got = server.user(mobile).gra;
        // The toast shows the credited amount without trailing zeros, so 0.00030000 would read
        // 0.0003.
        waitForToast("领取成功，获得" + got.stripTrailingZeros().toPlainString() + " GRA");
        waitUntil("reload", () -> !shown(machine(home, 0), R.id.tv_time).endsWith("暂未领取"));
        // After the claim the counter starts again from a lower value than the one claimed.
        assertTrue(new BigDecimal(shown(machine(home, 0), R.id.tv_gra_num)).compareTo(before) < 0);
        click(home, R.id.ll_assets);
        waitUntil("assets", () -> text(home, R.id.tv_gra).equals("数量：" + got.stripTrailingZeros().toPlainString() + "个"));
    }

    @Test
    public void freeMachineIsTakenOnConfirmAndClaimingNoneIsRefused() throws Exception {
        String mobile = loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        waitUntil("rows", () -> machine(home, 0) != null);
        machine(home, 0).findViewById(R.id.btn_lingqu).performClick();
        confirm();
        // Claiming on the free machine before owning one is refused by the server.
        waitForToast("您还没有该矿机");
        Button take = machine(home, 0).findViewById(R.id.btn_buy);
        assertEquals("免费领取广告机", take.getText().toString());
        take.performClick();
        confirm();
        waitForToast("领取成功");
        waitUntil("reload", () -> shown(machine(home, 0), R.id.tv_num).equals("1"));
        // assertEquals uses BigDecimal.equals, so the balance must be exactly ZERO, scale
        // included.
        assertEquals(BigDecimal.ZERO, server.user(mobile).gra);
    }

    @Test
    public void repliesToATakeAndAClaimThatComeAfterLeavingAreDropped() throws Exception {
        String mobile = loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        waitUntil("rows", () -> machine(home, 0) != null);
        View row = machine(home, 0);
        // Both dialogs are opened before either is confirmed, and Home is left straight after.
        // Their replies then come after leaving, and the only check is that the take reached the
        // server.
        row.findViewById(R.id.btn_buy).performClick();
        Dialog take = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.btn_lingqu).performClick();
        Dialog claim = ShadowDialog.getLatestDialog();
        take.findViewById(R.id.tv_exit_ok).performClick();
        claim.findViewById(R.id.tv_exit_ok).performClick();
        leave(home);
        assertTrue(call("api/log/graBuyMineLog", server.user(mobile).token).contains("mine_number"));
    }

    /** The row at this position, scrolled into view as a user would; null before the list holds it. */
    public static View machine(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
