/*
 * Checks the invitation-code screen against the test server. A code owned by another registered
 * user binds the logged-in user into that owner's group and closes the screen. An empty or unknown
 * code only shows a message.
 */
package com.pt.kuangji.mvp.invitation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

import stubserver.User;

public class InvitationActivityTest extends AppTestCase {

    @Test
    public void aKnownCodeBindsTheUserUnderItsOwner() throws Exception {
        // The owner is registered but not logged in; its invite code and token come from the
        // server's record.
        User owner = server.user(registerUser("owner123"));
        String mobile = loggedInUser();
        InvitationActivity invitation = start(InvitationActivity.class);
        type(invitation, R.id.et_code, owner.inviteCode);
        click(invitation, R.id.btn_sure);
        waitForToast("邀请码填写成功");
        assertTrue(invitation.isFinishing());
        // The binding is checked from the owner's side: the owner's level 1 group reply must
        // contain the new mobile.
        assertTrue(call("api/user/myGroup", owner.token, "level", "1").contains(mobile));
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() throws Exception {
        loggedInUser();
        InvitationActivity invitation = start(InvitationActivity.class);
        click(invitation, R.id.btn_sure);
        waitForToast("请填写邀请码");
        type(invitation, R.id.et_code, "NO-SUCH");
        click(invitation, R.id.btn_sure);
        waitForToast("邀请码不存在");
        assertFalse(invitation.isFinishing());
    }
}
