/*
 * Checks that ShareActivity shows the user's invite code and loads the single shared image into
 * its list.
 */
package com.pt.kuangji.mvp.share;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

public class ShareActivityTest extends AppTestCase {

    @Test
    public void showsTheInviteCodeAndTheSharedImages() throws Exception {
        String code = server.user(loggedInUser()).inviteCode;
        ShareActivity share = start(ShareActivity.class);
        waitUntil("the invite", () -> text(share, R.id.tv_invite_code).equals("我的邀请码：" + code));
        RecyclerView images = share.findViewById(R.id.rv_share);
        assertEquals(1, images.getAdapter().getItemCount());
        // The adapter already holds one item, but the row and its drawable appear only after
        // loading.
        waitUntil("the image", () -> images.getChildCount() == 1
                && ((ImageView) images.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null);
    }
}
