/*
 * Tests USDTExtractActivity. The first test withdraws 0.5 of a 2 USDT balance from the assets tab
 * and checks the new balance, the server balance and the withdrawal log. The second test checks
 * that a price reply without data changes nothing, and how the amount field trims what is typed.
 * It also checks the refusal order for the fields, and that a wrong code closes the dialog, brings
 * back the code button and leaves the balance untouched.
 */
package com.pt.kuangji.mvp.usdtextract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

public class USDTExtractActivityTest extends AppTestCase {

    @Test
    public void withdrawsUsdtFromTheAssetsTab() throws Exception {
        String mobile = loggedInUser();
        User user = server.user(mobile);
        user.usdt = new BigDecimal("2");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        click(home, R.id.btn_transfer);
        USDTExtractActivity extract = next(USDTExtractActivity.class);
        waitUntil("balance", () -> text(extract, R.id.tv_num).equals("2"));
        waitUntil("withdrawable", () -> text(extract, R.id.tv_etc).equals("预计可提现0.001个ETH"));
        // The rules page is loaded from the test server's own URL.
        waitUntil("rules", () -> (server.url() + "/page/usdt-rule").equals(loadedUrl(extract.findViewById(R.id.ll_web))));
        // "All" copies the balance into the amount as 2.0.
        click(extract, R.id.tv_quanbu);
        assertEquals("2.0", text(extract, R.id.et_num));

        type(extract, R.id.et_address, "usdt-addr-1");
        type(extract, R.id.et_num, "0.5");
        click(extract, R.id.btn_code);
        waitUntil("code sent", () -> extract.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        type(extract, R.id.et_code, server.lastCode(mobile));
        click(extract, R.id.btn_gra_extract_commit);
        confirm();
        waitForToast("申请成功");
        // 2 − 0.5 leaves 1.5, and the screen stays open with the refreshed balance.
        waitUntil("new balance", () -> text(extract, R.id.tv_num).equals("1.5"));
        assertFalse(extract.isFinishing());
        assertEquals(0, new BigDecimal("1.5").compareTo(user.usdt));
        assertTrue(call("api/log/usdtOutLog", user.token).contains("usdt-addr-1"));
    }

    @Test
    public void amountIsKeptToSixDecimalsAndEmptyZeroOutOfRangeOrWrongFieldsAreRefusedAndTheCodeCanBeAskedAgain() throws Exception {
        User user = server.user(loggedInUser());
        user.usdt = new BigDecimal("2");
        // The next price reply succeeds but carries no data.
        server.answerNext("api/user_common/getLastGraAndUsdt", 1, "获取成功");
        USDTExtractActivity extract = start(USDTExtractActivity.class);
        // The estimate is read before the price reply, to compare after it.
        String estimate = text(extract, R.id.tv_etc);
        waitUntil("balance", () -> text(extract, R.id.tv_num).equals("2"));
        // The sleep and idle let the empty reply arrive and be handled.
        Thread.sleep(500);
        idle();
        assertEquals("a price reply without data changes nothing", 0, ShadowToast.shownToastCount());
        assertEquals(estimate, text(extract, R.id.tv_etc));
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入提现地址");
        type(extract, R.id.et_address, "usdt-addr-2");
        // Each typed text is followed by what the field keeps: 1.12345678 is cut to six decimals,
        // "." becomes "0." and "05" becomes "0".
        assertTypedAndKept(extract, R.id.et_num, "1.12345678", "1.123456", ".", "0.", "05", "0");
        // The checks run in order: address, nonzero amount, the 0.05 minimum, the balance, then
        // the code.
        type(extract, R.id.et_num, "0");
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入提现数量");
        type(extract, R.id.et_num, "0.04");
        clickForToast(extract, R.id.btn_gra_extract_commit, "提现数量不能小于0.05个");
        type(extract, R.id.et_num, "2.5");
        clickForToast(extract, R.id.btn_gra_extract_commit, "提现数量不能大于可提现数量");
        type(extract, R.id.et_num, "1");
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入验证码");
        click(extract, R.id.btn_code);
        waitUntil("code sent", () -> extract.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        type(extract, R.id.et_code, "000000");
        click(extract, R.id.btn_gra_extract_commit);
        confirm();
        waitForToast("验证码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a wrong code the countdown is hidden and the code button is shown again, so a new
        // code can be requested.
        assertEquals(View.VISIBLE, extract.findViewById(R.id.btn_code).getVisibility());
        assertEquals(View.GONE, extract.findViewById(R.id.tv_code).getVisibility());
        assertEquals(0, new BigDecimal("2").compareTo(user.usdt));
    }
}
