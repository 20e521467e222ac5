/*
 * Checks the screen shown for a paid order: it loads the order by the id passed in its intent,
 * copies the order number to the clipboard on tap, and shows the seller's contact in a dialog.
 */
package com.pt.kuangji.mvp.buyer.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BuyerCollectionActivityTest extends AppTestCase {

    @Test
    public void showsThePaidOrderCopiesItsNumberAndOffersTheSeller() throws Exception {
        String token = server.user(loggedInUser()).token;
        // The order is placed and marked paid directly on the server, so the screen is opened as
        // if from the order list.
        Matcher order = Pattern.compile("\"order_id\":\"([^\"]*)\"")
                .matcher(call("api/mm/orderConfirm", token, "goods_id", "2", "goods_num", "100"));
        assertTrue(order.find());
        String orderId = order.group(1);
        call("api/mm/payConfirm", token, "order_id", orderId, "memo", "buyer@example.com");
        // The id goes in the extra order_id, the same key the order list passes to this screen.
        BuyerCollectionActivity collection = start(BuyerCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyerCollectionActivity.class).putExtra("order_id", orderId));
        waitUntil("the order", () -> text(collection, R.id.tv_order_sn).equals(orderId));
        assertEquals("USDT", text(collection, R.id.tv_name));
        assertEquals("100", text(collection, R.id.tv_num));
        // The total is unit price times quantity with two decimals: 6.95 × 100 gives 695.00.
        assertEquals("6.95", text(collection, R.id.tv_unit_price));
        assertEquals("695.00", text(collection, R.id.tv_all_price));
        assertFalse(text(collection, R.id.tv_time).isEmpty());

        // Tapping the order number row copies the number; the toast alone does not prove it, hence
        // the clipboard check.
        click(collection, R.id.ll_ordersn);
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) collection.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(collection, R.id.tv_contact_seller);
        Dialog seller = ShadowDialog.getLatestDialog();
        assertTrue(seller.isShowing());
        assertEquals("kuangji-kf", ((TextView) seller.findViewById(R.id.tv_contact)).getText().toString());
    }
}
