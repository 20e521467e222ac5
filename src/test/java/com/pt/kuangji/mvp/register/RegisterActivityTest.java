/*
 * Tests registration from the login screen. The first test requests a code and watches the
 * countdown. It then registers with the code the test server issued and checks that the session is
 * stored and Home opens. The second test fills the form one field at a time and checks the refusal
 * each gap or mismatch produces.
 */
package com.pt.kuangji.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.base.MyApplication;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void theIssuedCodeRegistersStoresTheSessionAndOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        click(register, R.id.btn_code);
        // The countdown label appears once the code request succeeds, and the code button stays
        // disabled while it runs.
        waitUntil("the countdown", () -> register.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        assertFalse(register.findViewById(R.id.btn_code).isEnabled());
        // Idling advances the countdown clock by three seconds before the label is read.
        idleFor(3000);
        assertEquals("已发送(358s)", text(register, R.id.tv_code));
        type(register, R.id.et_code, server.lastCode(mobile));
        type(register, R.id.et_pwd, "pw123456");
        type(register, R.id.et_pwd_again, "pw123456");
        click(register, R.id.btn_register_commit);
        waitUntil("the session", () -> !MyApplication.sharedPrefs.getToken().isEmpty());
        assertEquals(server.user(mobile).token, MyApplication.sharedPrefs.getToken());
        // The stored app id must equal the token, as must the session token.
        assertEquals(server.user(mobile).token, MyApplication.sharedPrefs.getAppId());
        assertEquals(mobile, MyApplication.sharedPrefs.getPhone());
        next(HomeActivity.class);
        // AccountApi's post of name and password reaches the server, which finds the account.
        waitUntil("AccountApi's answer", () -> ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.contains("账号已同步")));
    }

    @Test
    public void eachMissingFieldMismatchOrWrongCodeIsRefused() {
        // Each field is filled only after the toast for its absence is seen, so the sequence also
        // fixes the order in which the checks run.
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.btn_code);
        waitForToast("请输入您的手机号");
        clickForToast(register, R.id.btn_register_commit, "请输入您的手机号");
        type(register, R.id.et_phone, newMobile());
        clickForToast(register, R.id.btn_register_commit, "请输入您的验证码");
        // No code was ever issued for this number because the request at the start had no phone,
        // so the server answers that the code is wrong.
        type(register, R.id.et_code, "123456");
        clickForToast(register, R.id.btn_register_commit, "请输入您的密码");
        type(register, R.id.et_pwd, "pw123456");
        clickForToast(register, R.id.btn_register_commit, "请再次输入您的密码");
        type(register, R.id.et_pwd_again, "pw654321");
        clickForToast(register, R.id.btn_register_commit, "两次输入的密码不一致");
        type(register, R.id.et_pwd_again, "pw123456");
        clickForToast(register, R.id.btn_register_commit, "验证码错误");
    }
}
