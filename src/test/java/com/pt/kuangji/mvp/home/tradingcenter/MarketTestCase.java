package com.pt.kuangji.mvp.home.tradingcenter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** The GRA market as users reach it: Home's trading tab, and orders other users post. */
public abstract class MarketTestCase extends AppTestCase {
    protected HomeActivity home;
    protected View centre;

    /** Each test gets its own event bus: screens of earlier tests stay registered on theirs. */
    /** Home as the logged-in user opens it, switched to the trading tab by its button. */
    protected void openTradingCentre() {
        home = start(HomeActivity.class);
        click(home, R.id.iv_trading);
        centre = fragment(home, TradingCenterFragment.class).getView();
        waitUntil("latest price", () -> shown(R.id.tv_price).startsWith("最新成交价："));
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    protected String shown(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /** The rows of the own list or of the others' list, each "mobile total remaining price button". */
    protected List<String> rows(boolean own) {
        RecyclerView list = centre.findViewById(own ? R.id.mRecyclerView : R.id.mRecyclerView2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(own, i);
            StringBuilder text = new StringBuilder();
            for (int id : new int[]{R.id.tv_name, R.id.tv_all, R.id.tv_surplus, R.id.tv_price, R.id.btn_sure}) {
                text.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.btn_sure ? "" : " ");
            }
            rows.add(text.toString());
        }
        return rows;
    }

    protected View row(boolean own, int position) {
        RecyclerView list = centre.findViewById(own ? R.id.mRecyclerView : R.id.mRecyclerView2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected void waitForRow(boolean own, String row) {
        waitUntil("row " + row, () -> rows(own).contains(row));
    }

    /** Taps this button of the trading centre and opens the screen it asks for. */
    protected <T extends Activity> T openFromCentre(int button, Class<T> screen) {
        centre.findViewById(button).performClick();
        idle();
        return next(screen);
    }

    /** Taps the button of another user's row once the list shows it, and opens the screen it asks for. */
    protected <T extends Activity> T openFromRow(String row, Class<T> screen) {
        waitForRow(false, row);
        tapRowButton(false, rows(false).indexOf(row));
        return next(screen);
    }

    /** Taps the row's button, or the tab bar's tab. */
    protected void tapRowButton(boolean own, int position) {
        row(own, position).findViewById(R.id.btn_sure).performClick();
        idle();
    }

    protected void selectTab(int position) {
        ((android.view.ViewGroup) centre.findViewById(R.id.mTradingTabLayout)).getChildAt(position).performClick();
        idle();
    }

    /** Delivers the result of a screen the trading centre started, as the system would on its finish. */
    protected void returnFrom(Activity finished) {
        shadowOf(home).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected static String dialogText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        return content == null ? "" : content.getText().toString();
    }

    /** A user, not the one the app holds, with these balances. */
    protected static String otherUser(String gra, String usdt) throws IOException {
        return withBalance(registerUser("pass1234"), gra, usdt);
    }

    protected static String withBalance(String mobile, String gra, String usdt) {
        server.user(mobile).gra = new BigDecimal(gra);
        server.user(mobile).usdt = new BigDecimal(usdt);
        return mobile;
    }

    /** Posts a sell listing or a buy request as this user's own device would; returns the reply. */
    protected static String post(String mobile, boolean sell, String price, int num) throws IOException {
        return call(sell ? "api/market/wantSellDo" : "api/market/wantBuyDo", server.user(mobile).token,
                "unit_price", price, "num", String.valueOf(num));
    }

    /** The data of a server reply to this user. */
    protected static Object data(String mobile, String path, String... params) throws IOException {
        return new Gson().fromJson(call(path, server.user(mobile).token, params), Map.class).get("data");
    }

    /** The user's balances, the latest trade price (cny) and the price range the server allows. */
    protected static Map<?, ?> market(String mobile) throws IOException {
        return (Map<?, ?>) data(mobile, "api/user_common/getLastGraAndUsdt");
    }

    protected static String price(String mobile) throws IOException {
        return (String) market(mobile).get("cny");
    }

    /** The mobile as the lists show it. */
    protected static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
