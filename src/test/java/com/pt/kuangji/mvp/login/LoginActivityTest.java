package com.pt.kuangji.mvp.login;

import static org.junit.Assert.assertEquals;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.base.MyApplication;
import com.pt.kuangji.mvp.home.HomeActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() throws Exception {
        String mobile = registerUser("secret1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login_commit);
        waitUntil("login", login::isFinishing);
        assertEquals(server.user(mobile).token, MyApplication.sharedPrefs.getToken());
        assertEquals(mobile, MyApplication.sharedPrefs.getPhone());
        next(HomeActivity.class);
    }
}
