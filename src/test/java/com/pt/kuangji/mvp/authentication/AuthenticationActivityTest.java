/*
 * Drives the identity check screen against the replacement server. The first test reaches it
 * through the assets menu as a rejected user, steps the commit button through each missing-input
 * message, supplies the front photo from the gallery and the back from the camera, then checks
 * what the server stored. The second test delivers a camera result to a recreated screen.
 */
package com.pt.kuangji.mvp.authentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.home.myassets.MyAssetsFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

public class AuthenticationActivityTest extends AppTestCase {

    @Test
    public void aRejectedUserSendsNameNumberAndBothPhotosAndIsThenUnderReview() throws Exception {
        User user = server.user(loggedInUser());
        // On the server 2 marks a rejected check and authMsg is its reason; the screen is expected
        // to show that reason after its failure prefix.
        user.isAuth = 2;
        user.authMsg = "照片不清晰";
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        View assets = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAssetsFragment) assets = f.getView();
        }
        RecyclerView menu = assets.findViewById(R.id.mRecyclerView);
        row(menu, "实名认证").performClick();
        Dialog rejected = ShadowDialog.getLatestDialog();
        // For a rejected user the menu row first shows a dialog; its OK button closes it and
        // starts the screen that next opens.
        rejected.findViewById(R.id.tv_exit_ok).performClick();
        assertFalse(rejected.isShowing());
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        waitUntil("the state", () -> text(auth, R.id.tv_auth_status).equals("审核失败：照片不清晰"));

        // Commit reports only the first missing input, in the order name, ID number, front photo,
        // back photo, so each step fills in one more.
        click(auth, R.id.btn_auth_commit);
        waitForToast("请输入真实姓名");
        type(auth, R.id.et_real_name, "王小明");
        click(auth, R.id.btn_auth_commit);
        waitForToast("请输入身份证号码");
        type(auth, R.id.et_id_card, "11010519491231002X");
        click(auth, R.id.btn_auth_commit);
        waitForToast("请上传身份证正面照片");

        // Two solid colours make the uploads differ, so the final byte comparison shows each photo
        // went to its own side.
        byte[] front = png(0xff0000), back = png(0x0000ff);
        File picked = new File(auth.getCacheDir(), "front.png");
        Files.write(picked.toPath(), front);
        // Item 1 of the chooser picks from the gallery; the reply carries a file uri to the copy
        // written just above.
        ShadowActivity.IntentForResult pick = choose(auth, R.id.iv_front, 1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil("the front photo", () -> ((ImageView) auth.findViewById(R.id.iv_front)).getDrawable() != null);
        click(auth, R.id.btn_auth_commit);
        waitForToast("请上传身份证反面照片");

        // Item 0 asks the camera, which writes to the EXTRA_OUTPUT path; the test writes the image
        // there itself and returns no data, as a camera does.
        ShadowActivity.IntentForResult capture = choose(auth, R.id.iv_back, 0);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), back);
        shadowOf(auth).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil("the back photo", () -> ((ImageView) auth.findViewById(R.id.iv_back)).getDrawable() != null);
        click(auth, R.id.btn_auth_commit);
        waitForToast("提交成功，请等待审核");
        assertTrue(auth.isFinishing());
        // 3 is the under-review state; the stored photos are fetched from their server URLs and
        // must match the sent bytes exactly.
        assertEquals(3, user.isAuth);
        assertEquals("王小明", user.realName);
        assertEquals("11010519491231002X", user.idCard);
        assertArrayEquals(front, fetch(user.front));
        assertArrayEquals(back, fetch(user.back));

        // The refresh is detected by the list getting a new adapter, so the old one is kept for
        // comparison.
        RecyclerView.Adapter<?> before = menu.getAdapter();
        ((TwinklingRefreshLayout) assets.findViewById(R.id.mRefreshLayout)).startRefresh();
        waitUntil("the menu again", () -> menu.getAdapter() != before);
        row(menu, "实名认证").performClick();
        waitForToast("实名认证审核中");
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsStillUploaded() throws Exception {
        loggedInUser();
        AuthenticationActivity auth = start(AuthenticationActivity.class);
        ShadowActivity.IntentForResult capture = choose(auth, R.id.iv_back, 0);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), png(0x00ff00));
        // Recreating between the request and its result means the new instance must still know
        // where the camera was told to write.
        AuthenticationActivity again = (AuthenticationActivity) controllerOf(auth).recreate().get();
        shadowOf(again).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil("the back photo", () -> ((ImageView) again.findViewById(R.id.iv_back)).getDrawable() != null);
    }

    /** Taps the photo and picks this item of the chooser; returns the request the screen sent. */
    private static ShadowActivity.IntentForResult choose(AuthenticationActivity auth, int photo, int item) {
        click(auth, photo);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        idle();
        return shadowOf(auth).getNextStartedActivityForResult();
    }

    /**
     * A 40 by 25 PNG of one colour, encoded off-device with ImageIO.
     */
    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 25, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 25; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
