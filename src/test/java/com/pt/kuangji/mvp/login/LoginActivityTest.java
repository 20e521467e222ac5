/*
 * Checks the login screen and logout against the test server. A right password stores the session
 * in shared prefs and opens Home. Empty fields stop before any request, and a wrong password shows
 * the server's message. Failures without a message must still close the wait. The eye icon toggles
 * whether the password is masked, and logging out from the assets menu clears the session on both
 * sides.
 */
package com.pt.kuangji.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.api.RequestManager;
import com.pt.kuangji.api.ResponseCallback;
import com.pt.kuangji.base.MyApplication;
import com.pt.kuangji.entity.BaseResponse;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.home.myassets.MyAssetsFragment;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() throws Exception {
        String mobile = registerUser("secret1");
        // The notice set on the server must end up in shared prefs as GraIn after login.
        server.user(mobile).notify = "今日公告";
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login_commit);
        waitUntil("login", login::isFinishing);
        assertEquals(server.user(mobile).token, MyApplication.sharedPrefs.getToken());
        assertEquals(mobile, MyApplication.sharedPrefs.getPhone());
        assertEquals("今日公告", MyApplication.sharedPrefs.getGraIn());
        next(HomeActivity.class);
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordShowsTheServersMessage() throws Exception {
        String mobile = registerUser("secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login_commit);
        waitForToast("请输入您的手机号");
        type(login, R.id.et_phone, mobile);
        click(login, R.id.btn_login_commit);
        waitForToast("请输入您的密码");
        // No dialog exists, so no progress dialog was shown and neither empty-field tap sent a
        // request.
        assertNull("nothing is sent", ShadowDialog.getLatestDialog());
        type(login, R.id.et_pwd, "secret2");
        click(login, R.id.btn_login_commit);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void failuresWithoutAMessageStillEndTheWait() throws Exception {
        String mobile = registerUser("secret1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "secret1");
        // The next login reply carries code 0 and an empty message. The progress dialog must still
        // close, and the screen must stay open.
        server.answerNext("api/common/login", 0, "");
        click(login, R.id.btn_login_commit);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the progress hidden", () -> !progress.isShowing());
        assertFalse(login.isFinishing());

        // A one-element array lets the anonymous callback hand its result to the lambda below,
        // since both may capture only effectively final locals.
        String[] failure = new String[1];
        // The observable fails with a socket timeout, which has no server message. onFailure must
        // still run with a non-null message.
        RequestManager.getInstance().subscribe(Observable.<BaseResponse>error(new SocketTimeoutException()), new ResponseCallback<Object>() {
            @Override
            public void onFailure(int code, String message) {
                failure[0] = message;
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }
        });
        waitUntil("the failure", () -> failure[0] != null);
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_pwd);
        // The first tap must reveal the password and the second must mask it again.
        click(login, R.id.iv_pwd);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void logOutFromTheAssetsMenuForgetsTheSessionAndOpensLogin() throws Exception {
        String mobile = loggedInUser();
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_assets);
        View assets = null;
        // Home's fragments are searched for the assets tab's view, because the menu list lives in
        // that fragment.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) if (tab instanceof MyAssetsFragment) assets = tab.getView();
        row(assets.findViewById(R.id.mRecyclerView), "退出登录").performClick();
        idle();
        confirm();
        waitUntil("logout", home::isFinishing);
        // Logout must clear the token on the server and leave empty strings in shared prefs, then
        // open Login.
        assertNull(server.user(mobile).token);
        assertEquals("", MyApplication.sharedPrefs.getToken());
        assertEquals("", MyApplication.sharedPrefs.getPhone());
        next(LoginActivity.class);
    }
}
