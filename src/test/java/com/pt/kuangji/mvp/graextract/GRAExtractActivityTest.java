/*
 * Tests of the GRA withdrawal screen. The first test opens it from the Home assets tab with a
 * balance of 100. It checks the shown balance, account and rules page, fills in the whole amount
 * and then withdraws 30 with a real code, leaving 70 and a log entry. The second test checks
 * six-decimal input filtering and each local refusal. It then checks a server refusal for an
 * amount above the balance, after which the dialog closes and the balance is unchanged.
 */
package com.pt.kuangji.mvp.graextract;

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

import stubserver.User;

public class GRAExtractActivityTest extends AppTestCase {

    @Test
    public void withdrawsGraFromTheAssetsTab() throws Exception {
        String mobile = loggedInUser();
        User user = server.user(mobile);
        // The balance is set on the stub server's user, and the screen reads it from there.
        user.gra = new BigDecimal("100");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        click(home, R.id.btn_extract);
        GRAExtractActivity extract = next(GRAExtractActivity.class);
        waitUntil("balance", () -> text(extract, R.id.tv_num).equals("100"));
        assertEquals("账号：" + mobile, text(extract, R.id.tv_account));
        // The rules are loaded from the server's gra-rule page into the web container.
        waitUntil("rules", () -> (server.url() + "/page/gra-rule").equals(loadedUrl(extract.findViewById(R.id.ll_web))));
        // The tv_quanbu button fills the amount field with the whole balance, here 100.
        click(extract, R.id.tv_quanbu);
        assertEquals("100", text(extract, R.id.et_num));

        type(extract, R.id.et_address, "gra-addr-1");
        type(extract, R.id.et_num, "30");
        click(extract, R.id.btn_code);
        waitUntil("code sent", () -> extract.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        type(extract, R.id.et_code, server.lastCode(mobile));
        click(extract, R.id.btn_gra_extract_commit);
        // The commit opens a confirm dialog, and only accepting it sends the request.
        confirm();
        waitForToast("申请成功");
        assertTrue(extract.isFinishing());
        // compareTo ignores scale, so 70 matches the stored balance whatever number of decimals it
        // has.
        assertEquals(0, new BigDecimal("70").compareTo(user.gra));
        assertTrue(call("api/log/graOutLog", user.token).contains("gra-addr-1"));
    }

    @Test
    public void amountIsKeptToSixDecimalsAndEmptyZeroOrTooLargeFieldsAreRefused() throws Exception {
        User user = server.user(loggedInUser());
        user.gra = new BigDecimal("10");
        GRAExtractActivity extract = start(GRAExtractActivity.class);
        waitUntil("balance", () -> text(extract, R.id.tv_num).equals("10"));
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入提现地址");
        type(extract, R.id.et_address, "gra-addr-2");
        // The strings pair up as typed then kept: "1.12345678" becomes "1.123456", "." becomes
        // "0." and "05" becomes "0".
        assertTypedAndKept(extract, R.id.et_num, "1.12345678", "1.123456", ".", "0.", "05", "0");
        // Zero counts as no amount and gets the same toast as an empty field.
        type(extract, R.id.et_num, "0");
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入提现数量");
        // 11 is above the balance of 10 but passes the local checks; the refusal comes from the
        // server after confirming.
        type(extract, R.id.et_num, "11");
        clickForToast(extract, R.id.btn_gra_extract_commit, "请输入验证码");
        type(extract, R.id.et_code, "000000");
        click(extract, R.id.btn_gra_extract_commit);
        confirm();
        waitForToast("GRA余额不足");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, BigDecimal.TEN.compareTo(user.gra));
    }
}
