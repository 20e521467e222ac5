/*
 * Checks that the mining tab's title bar opens the rule screen, which loads the server's rule
 * page, and that the rule screen's left item closes it.
 */
package com.pt.kuangji.mvp.miningrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import org.junit.Test;

public class MiningRuleActivityTest extends AppTestCase {

    @Test
    public void titleBarOfTheMiningTabOpensTheServersRulePageAndItsLeftGoesBack() throws Exception {
        loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        ViewGroup tabBar = home.findViewById(R.id.tb_mining_title);
        // The mining title bar's left text is empty, and its third child (index 2) opens the rule
        // screen.
        assertEquals("", ((TextView) tabBar.getChildAt(0)).getText().toString());
        tabBar.getChildAt(2).performClick();
        MiningRuleActivity rule = next(MiningRuleActivity.class);
        ViewGroup web = rule.findViewById(R.id.ll_web);
        // The web view is added to ll_web only after the rule screen loads, so the test waits for
        // a child before reading the URL.
        waitUntil("the page", () -> web.getChildCount() > 0);
        assertEquals(server.url() + "/page/mining-rule", loadedUrl(web));
        TextView back = (TextView) ((ViewGroup) rule.findViewById(R.id.tb_rule_title)).getChildAt(0);
        assertEquals("返回", back.getText().toString());
        // The rule screen's left item must finish it.
        back.performClick();
        assertTrue(rule.isFinishing());
    }
}
