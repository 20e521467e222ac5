/*
 * Tests of the Home screen. The first test waits for the server's menu and clicks each of the five
 * tabs in turn, checking that only the matching fragment is visible. It then checks that the first
 * back press only shows a hint and the second closes the screen. The second test checks that the
 * mall and game tabs load the server's pages and that both tabs are hidden when the server says
 * so.
 */
package com.pt.kuangji.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.game.GameFragment;
import com.pt.kuangji.mvp.home.mall.MallFragment;
import com.pt.kuangji.mvp.home.mineworld.MineWorldFragment;
import com.pt.kuangji.mvp.home.myassets.MyAssetsFragment;
import com.pt.kuangji.mvp.home.tradingcenter.TradingCenterFragment;

import java.util.Arrays;

import org.junit.Test;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        // The menu arrives from the server and is saved in shared prefs, so the tab visibility is
        // only settled after that.
        waitUntil("menu", () -> home.sharedPrefs.getMall().length() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_mall).getVisibility());
        int[] tabs = {R.id.iv_trading, R.id.ll_assets, R.id.ll_mall, R.id.ll_game, R.id.ll_mining};
        Class<?>[] shows = {TradingCenterFragment.class, MyAssetsFragment.class, MallFragment.class,
                GameFragment.class, MineWorldFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            // Only fragments of the five tab classes are checked, and of those only the one for
            // the clicked tab may be shown.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (Arrays.asList(shows).contains(f.getClass())) assertEquals(f.getClass() == shows[i], !f.isHidden());
            }
        }
        home.onBackPressed();
        waitForToast(home.getString(R.string.home_exit_hint));
        assertFalse(home.isFinishing());
        // The second press comes right after the first, inside the exit window, and idleFor(300)
        // lets the finish take effect.
        home.onBackPressed();
        idleFor(300);
        assertTrue(home.isFinishing());
    }

    @Test
    public void mallAndGameShowTheServersPagesOrHideWhenItSaysSo() throws Exception {
        loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        waitUntil("menu", () -> home.sharedPrefs.getMall().length() > 0);
        click(home, R.id.ll_mall);
        assertEquals(server.url() + "/page/mall", loaded(home, MallFragment.class));
        click(home, R.id.ll_game);
        assertEquals(server.url() + "/page/game", loaded(home, GameFragment.class));

        // The flag is cleared in finally so that the server shows the menu again even if an
        // assertion fails.
        server.hideMallAndGame(true);
        try {
            HomeActivity hidden = start(HomeActivity.class);
            waitUntil("menu", () -> hidden.findViewById(R.id.ll_mall).getVisibility() == View.GONE);
            assertEquals(View.GONE, hidden.findViewById(R.id.ll_game).getVisibility());
        } finally {
            server.hideMallAndGame(false);
        }
    }

    /**
     * Finds the fragment by its exact class and returns the URL loaded in its view. The test fails
     * if that fragment has not been added yet.
     */
    private static String loaded(HomeActivity home, Class<?> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return loadedUrl(f.getView());
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
