/*
 * A test of the asset records screen. Two users trade GRA with each other through the market API,
 * and then the first user withdraws GRA and USDT. Each GRA and USDT sub-tab is then checked to
 * show only the rows of its own kind. Tapping a withdrawal row opens a dialog with its address.
 */
package com.pt.kuangji.mvp.grausdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

public class GraAndUsdtActivityTest extends AppTestCase {

    @Test
    public void eachTabListsTheUsersOwnRecordsOfItsKind() throws Exception {
        User me = server.user(loggedInUser()), other = server.user(registerUser("pass1234"));
        // All four balances are set to the same value, 100, which is enough for every trade below.
        me.gra = other.gra = me.usdt = other.usdt = new BigDecimal("100");
        // In order: sell 5 at 0.5, the other user buys 3, sell into that buy order, the other user
        // sells 2, buy those 2, and post a buy of 4.
        call("api/market/wantSellDo", me.token, "unit_price", "0.5", "num", "5");
        call("api/market/wantBuyDo", other.token, "unit_price", "0.5", "num", "3");
        call("api/market/wantBuyTrade", me.token, "order_id", newestOrder("wantBuyList", me), "num", "3");
        call("api/market/wantSellDo", other.token, "unit_price", "0.5", "num", "2");
        call("api/market/wantSellTrade", me.token, "order_id", newestOrder("wantSellList", me), "num", "2");
        call("api/market/wantBuyDo", me.token, "unit_price", "0.5", "num", "4");
        // Each withdrawal first requests a code and then uses the code the stub server recorded
        // for this user.
        call("api/user_common/sendForGetGra", me.token);
        call("api/user/applyGraToMoney", me.token, "addr", "gra-out", "num", "1", "captcha", server.lastCode(me.mobile));
        call("api/user_common/sendForGetUsdt", me.token);
        call("api/user/applyUsdtToMoney", me.token, "addr", "usdt-out", "num", "0.5", "captcha", server.lastCode(me.mobile));

        GraAndUsdtActivity records = start(GraAndUsdtActivity.class);
        RecyclerView gra = records.findViewById(R.id.mRecyclerView);
        ViewGroup graTabs = records.findViewById(R.id.mTabLayout);
        // The first GRA tab shows the 5 and 3 rows but not the buy of 4, which appears on the
        // second tab.
        lists(gra, "5", "3", "4");
        graTabs.getChildAt(1).performClick();
        lists(gra, "4", "2", "5");
        graTabs.getChildAt(2).performClick();
        // The third GRA tab holds the withdrawal of 1, and tapping that row opens the dialog with
        // its address.
        lists(gra, "1", "4");
        row(gra, "1").performClick();
        assertEquals("gra-out", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_address)).getText().toString());

        ((ViewGroup) records.findViewById(R.id.mTablayout)).getChildAt(1).performClick();
        RecyclerView usdt = records.findViewById(R.id.usdt_mRecyclerView);
        // The -1 and +1.5 fit the trades: 2 bought at 0.5 is 1 and 3 sold at 0.5 is 1.5. The 0.5
        // withdrawal is on the next tab.
        lists(usdt, "-1", "+1.5", "0.5");
        ((ViewGroup) records.findViewById(R.id.usdt_mTabLayout)).getChildAt(1).performClick();
        lists(usdt, "0.5", "-1");
        row(usdt, "0.5").performClick();
        assertEquals("usdt-out", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_address)).getText().toString());
    }

    /** The list shows the rows of the first amounts once the reply is in, and not the last. */
    private static void lists(RecyclerView list, String... amounts) {
        // Each leading amount must be found as a row, and the final one must not be shown. Passing
        // no amounts at all would index -1 and throw.
        for (int i = 0; i < amounts.length - 1; i++) row(list, amounts[i]);
        assertFalse(shows(list, amounts[amounts.length - 1]));
    }

    private static String newestOrder(String list, User user) throws Exception {
        // Takes the first order_id in the list reply. If there is none, find returns false and
        // group throws IllegalStateException.
        Matcher id = Pattern.compile("\"order_id\":\"(\\w+)\"").matcher(call("api/market/" + list, user.token));
        id.find();
        return id.group(1);
    }
}
