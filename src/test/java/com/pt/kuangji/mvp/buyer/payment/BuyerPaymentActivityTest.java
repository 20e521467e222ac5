/*
 * Tests of the buyer payment screen for an order that openNewOrder places straight through the
 * API. openNewOrder stores the token, order id and check code in fields that each test then
 * compares with the screen and with the server's replies. The first test checks the shown order
 * details, the countdown ticking across a stop and restart, the copy buttons, saving the QR image
 * and the paid dialog, ending on the collection screen. The second cancels the order and checks
 * that the server has cancelled it.
 */
package com.pt.kuangji.mvp.buyer.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.buyer.collection.BuyerCollectionActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BuyerPaymentActivityTest extends AppTestCase {
    /**
     * These are filled by openNewOrder, so each test must call it before reading them.
     */
    private String token, orderId, checkCode;

    @Test
    public void showsTheOrderCopiesSavesAndPaid() throws Exception {
        BuyerPaymentActivity payment = openNewOrder();
        // The screen fills in after the order detail reply arrives, so the test waits for the
        // price instead of reading it at once.
        waitUntil("the order", () -> text(payment, R.id.tv_order_price).equals("140.00 CNY"));
        assertEquals("张三", text(payment, R.id.tv_payee));
        assertEquals("pay-a@example.com", text(payment, R.id.tv_account));
        assertEquals("转账时请填写备注:" + checkCode, text(payment, R.id.tv_wechat));
        // The order has only just been created, so the remaining time in its 15-minute window
        // reads between 14分50秒 and 14分59秒.
        waitUntil("the countdown", () -> text(payment, R.id.tv_countdown).matches("14分5\\d秒"));
        String shown = text(payment, R.id.tv_countdown);
        // The tip embeds the exact countdown text read just before, so both come from the same
        // tick.
        assertEquals("请在" + shown + "内向以上收款方式支付140.00 CNY", text(payment, R.id.tv_tips));
        waitUntil("a tick", () -> !text(payment, R.id.tv_countdown).equals(shown));
        // The pause, stop, restart and resume imitate leaving the app to pay and coming back. The
        // countdown must still change after the restart.
        controllerOf(payment).pause().stop().restart().resume();
        String back = text(payment, R.id.tv_countdown);
        waitUntil("a tick after paying elsewhere", () -> !text(payment, R.id.tv_countdown).equals(back));

        ClipboardManager clipboard = (ClipboardManager) payment.getSystemService(Context.CLIPBOARD_SERVICE);
        click(payment, R.id.copy_btn_payee);
        waitForToast("复制成功");
        assertEquals("张三", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(payment, R.id.copy_btn_account);
        assertEquals("pay-a@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ImageView qr = payment.findViewById(R.id.iv_wechat);
        waitUntil("the QR image", () -> qr.getDrawable() != null);
        click(payment, R.id.iv_wechat);
        waitForToast("保存图片成功");
        // Saving the QR image inserts a row into the external images store, and the shadow content
        // resolver records that insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(payment.getContentResolver()).getInsertStatements().get(0).getUri());

        click(payment, R.id.tv_paying);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the account field empty must give the toast and leave the dialog open
        // for input.
        dialog.findViewById(R.id.tv_exit_ok).performClick();
        waitForToast("请输入交易的支付宝账号");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_account)).setText("buyer@example.com");
        dialog.findViewById(R.id.tv_exit_ok).performClick();
        waitForToast("已确认付款，等待币商放币");
        // Type 2 lists paid orders, and the account typed in the dialog is stored on the order as
        // its memo.
        String paid = call("api/mm/myOrders", token, "type", "2");
        assertTrue(paid, paid.contains("\"order_id\":\"" + orderId + "\""));
        assertTrue(paid, paid.contains("\"memo\":\"buyer@example.com\""));
        assertEquals(orderId, next(BuyerCollectionActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void cancelWithConfirmCancelsTheOrderAndCloses() throws Exception {
        BuyerPaymentActivity payment = openNewOrder();
        waitUntil("the order", () -> text(payment, R.id.tv_order_price).equals("140.00 CNY"));
        click(payment, R.id.tv_cancel);
        confirm();
        waitForToast("订单已取消");
        assertTrue(payment.isFinishing());
        // After cancelling, the order detail reports status 3 and the order is gone from the type
        // 1 list.
        assertTrue(call("api/mm/orderDetail", token, "order_id", orderId).contains("\"status\":3"));
        assertFalse(call("api/mm/myOrders", token, "type", "1").contains(orderId));
    }

    /** An order of 20 USDT from the first offer, placed on the server, and its payment screen. */
    private BuyerPaymentActivity openNewOrder() throws Exception {
        token = server.user(loggedInUser()).token;
        // The order is created through the API so that this test does not depend on the order
        // screen.
        String order = call("api/mm/orderConfirm", token, "goods_id", "1", "goods_num", "20");
        orderId = field(order, "order_id");
        checkCode = field(order, "check_code");
        return start(BuyerPaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyerPaymentActivity.class)
                .putExtra("order_id", orderId));
    }

    /**
     * Returns the first string-valued field of that name by regex. The quotes are required, so a
     * numeric value does not match. A missing field fails the assertion, with the whole JSON as
     * the message.
     */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }
}
