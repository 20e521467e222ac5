/*
 * Tests of changing the password for a logged-in user. The phone field is filled in from the
 * account, and a code request starts the countdown. A matching pair of new passwords is then
 * accepted, which the login API confirms. The second test steps through the empty and mismatched
 * cases and checks that the stored password is unchanged.
 */
package com.pt.kuangji.mvp.changepsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

public class ChangePsdActivityTest extends AppTestCase {

    @Test
    public void codeThenChangeAndTheNewPasswordLogsIn() throws Exception {
        String mobile = loggedInUser();
        ChangePsdActivity change = start(ChangePsdActivity.class);
        assertEquals(mobile, text(change, R.id.et_phone));
        click(change, R.id.btn_code);
        // The tv_code view becomes visible once the code request succeeds, so by then the server
        // has recorded a code.
        waitUntil("the countdown", () -> change.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        assertNotNull(server.lastCode(mobile));
        type(change, R.id.et_pwd, "new98765");
        type(change, R.id.et_pwd_again, "new98765");
        click(change, R.id.btn_change_commit);
        waitForToast("密码修改成功");
        // A login reply with code 1 shows that the new password is now the stored one.
        assertTrue(call("api/common/login", null, "account", mobile, "password", "new98765").contains("\"code\":1"));
    }

    @Test
    public void anEmptyOrMismatchedPasswordIsRefused() throws Exception {
        String mobile = loggedInUser();
        ChangePsdActivity change = start(ChangePsdActivity.class);
        click(change, R.id.btn_change_commit);
        waitForToast("请输入您的密码");
        type(change, R.id.et_pwd, "new98765");
        // The toasts come in field order: the first password, then the second, then the mismatch.
        clickForToast(change, R.id.btn_change_commit, "请再次输入您的密码");
        type(change, R.id.et_pwd_again, "new56789");
        click(change, R.id.btn_change_commit);
        waitForToast("两次输入的密码不一致");
        // The stored password is still the one the logged-in user started with.
        assertEquals("pass1234", server.user(mobile).password);
    }
}
