/*
 * Tests of the assets tab on Home. openAssets stores the Home activity and the fragment's view in
 * fields, and text and clipboard read from those fields, so openAssets must run first. The first
 * test checks the account, invite code and balances, copies the invite code and sees a new balance
 * after pulling down. The second test checks that each menu row opens its web page or screen and
 * that the service row copies an id.
 */
package com.pt.kuangji.mvp.home.myassets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.authentication.AuthenticationActivity;
import com.pt.kuangji.mvp.changepsd.ChangePsdActivity;
import com.pt.kuangji.mvp.grausdt.GraAndUsdtActivity;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.invitation.InvitationActivity;
import com.pt.kuangji.mvp.problem.ProblemActivity;
import com.pt.kuangji.mvp.share.ShareActivity;
import com.pt.kuangji.mvp.teammanage.TeamManageActivity;
import com.pt.kuangji.mvp.version.VersionActivity;
import com.pt.kuangji.mvp.web.WebActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.User;

public class MyAssetsFragmentTest extends AppTestCase {
    private HomeActivity home;
    private View assets;

    @Test
    public void showsTheAccountCopiesTheInviteCodeAndRefreshes() throws Exception {
        String mobile = loggedInUser();
        User user = server.user(mobile);
        user.gra = new BigDecimal("12.5");
        user.usdt = new BigDecimal("3");
        openAssets();
        // The text is searched for across the whole fragment, and the wait covers the reply that
        // fills it. The GRA line has a colon and the USDT line does not.
        waitUntil("assets", () -> shows(assets, "数量：12.5个"));
        assertEquals("账号：" + mobile, text(R.id.tv_phone));
        assertEquals("我的推荐码：" + user.inviteCode, text(R.id.tv_special));
        assertEquals("数量3个", text(R.id.tv_usdt));
        assets.findViewById(R.id.tv_copy).performClick();
        waitForToast("复制成功");
        assertEquals(user.inviteCode, clipboard());

        // The balance changes only on the server, so the new value can appear only through the
        // pull-to-refresh.
        user.gra = new BigDecimal("20");
        ((TwinklingRefreshLayout) assets.findViewById(R.id.mRefreshLayout)).startRefresh();
        waitUntil("refreshed", () -> shows(assets, "数量：20个"));
    }

    @Test
    public void menuItemsOpenTheirPageOrScreenAndCopyTheServiceId() throws Exception {
        loggedInUser();
        openAssets();
        RecyclerView menu = assets.findViewById(R.id.mRecyclerView);
        row(menu, "申请成为币商").performClick();
        WebActivity web = next(WebActivity.class);
        assertEquals(server.url() + "/page/merchant", loadedUrl(web.findViewById(R.id.ll_root)));

        // The array holds label and screen pairs, which the loop reads two at a time.
        Object[] screens = {"资产变化记录", GraAndUsdtActivity.class, "邀请好友", ShareActivity.class,
                "实名认证", AuthenticationActivity.class, "团队管理", TeamManageActivity.class,
                "填写邀请码", InvitationActivity.class, "修改密码", ChangePsdActivity.class,
                "常见问题", ProblemActivity.class, "版本更新", VersionActivity.class};
        for (int i = 0; i < screens.length; i += 2) {
            row(menu, (String) screens[i]).performClick();
            // getNextStartedActivity takes the oldest started intent not yet read, so each click
            // is checked against the intent it started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) screens[i + 1]).getName(), started.getComponent().getClassName());
        }
        row(menu, "客服微信").performClick();
        waitForToast("复制成功");
        assertEquals("kuangji-kf", clipboard());
    }

    /**
     * assets stays null if no MyAssetsFragment has been added; if there are several, the last one
     * found wins.
     */
    private void openAssets() {
        home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAssetsFragment) assets = f.getView();
        }
    }

    private String text(int id) {
        return ((TextView) assets.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
