/*
 * Tests of resetting a forgotten password. The first test opens the reset screen from login and
 * resets by SMS code. It then goes back to the same login screen, where the old password is
 * refused and the new one leads to Home. The second test checks that each missing field, a
 * mismatch or an unregistered phone is refused with its own toast and that the screen stays open.
 */
package com.pt.kuangji.mvp.forgetpsd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.login.LoginActivity;

import org.junit.Test;

public class ForgetPsdActivityTest extends AppTestCase {

    @Test
    public void resetByCodeThenTheNewPasswordLogsInAndTheOldIsRefused() throws Exception {
        // The user is registered with a known password so the old password can be tried after the
        // reset.
        String mobile = registerUser("old12345");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_psd);
        ForgetPsdActivity forget = next(ForgetPsdActivity.class);
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.btn_code);
        waitUntil("the countdown", () -> forget.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        // The code is the one the stub server recorded for this number when it sent it.
        type(forget, R.id.et_code, server.lastCode(mobile));
        type(forget, R.id.et_pwd, "new12345");
        type(forget, R.id.et_pwd_again, "new12345");
        click(forget, R.id.btn_forget_commit);
        waitForToast("密码已重置");
        assertTrue(forget.isFinishing());

        // The login screen is still under the reset screen, so the same instance is reused for
        // both attempts.
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "old12345");
        click(login, R.id.btn_login_commit);
        waitForToast("账号或密码错误");
        type(login, R.id.et_pwd, "new12345");
        click(login, R.id.btn_login_commit);
        waitUntil("login", login::isFinishing);
        next(HomeActivity.class);
    }

    @Test
    public void eachMissingFieldMismatchOrUnknownPhoneIsRefused() {
        ForgetPsdActivity forget = start(ForgetPsdActivity.class);
        click(forget, R.id.btn_code);
        waitForToast("请输入您的手机号");
        type(forget, R.id.et_phone, newMobile());
        click(forget, R.id.btn_code);
        // An unregistered number is refused by the server, and the button stays enabled because no
        // countdown started.
        waitForToast("该手机号未注册");
        assertTrue(forget.findViewById(R.id.btn_code).isEnabled());
        clickForToast(forget, R.id.btn_forget_commit, "请输入您的验证码");
        type(forget, R.id.et_code, "123456");
        clickForToast(forget, R.id.btn_forget_commit, "请输入您的密码");
        type(forget, R.id.et_pwd, "new12345");
        clickForToast(forget, R.id.btn_forget_commit, "请再次输入您的密码");
        type(forget, R.id.et_pwd_again, "new54321");
        clickForToast(forget, R.id.btn_forget_commit, "两次输入的密码不一致");
        // Only the phone is emptied while the passwords still mismatch. The phone toast winning
        // shows that the phone check runs before the password comparison.
        type(forget, R.id.et_phone, "");
        clickForToast(forget, R.id.btn_forget_commit, "请输入您的手机号");
        assertFalse(forget.isFinishing());
    }
}
