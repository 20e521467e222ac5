/*
 * Tests the launcher's storage permission flow and where it goes once permission is held. A first
 * start leads to the guide; later starts lead to Login, or to Home when a session is stored.
 * Permission answers are delivered by hand through answer(), which replays the result the system
 * sends after its dialog. idleFor(2000) gives the launcher time before it moves on.
 */
package com.pt.kuangji.mvp.luncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.base.MyApplication;
import com.pt.kuangji.mvp.home.HomeActivity;
import com.pt.kuangji.mvp.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class LauncherActivityTest extends AppTestCase {
    /**
     * Both permissions are asked for and answered together, in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void firstStartAsksForStorageThenShowsTheGuide() {
        LauncherActivity launcher = start(LauncherActivity.class);
        // The grant is recorded before answering, so any later permission check also sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(launcher, PackageManager.PERMISSION_GRANTED);
        idleFor(2000);
        next(GuideActivity.class);
        assertEquals(true, launcher.isFinishing());
    }

    @Test
    public void laterStartsOpenLoginWithoutATokenAndHomeWithOne() throws Exception {
        // With the guide flag cleared, a start without a token must go to Login. After
        // loggedInUser, a second start must go to Home.
        MyApplication.sharedPrefs.setGuide(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        start(LauncherActivity.class);
        idleFor(2000);
        next(LoginActivity.class);
        loggedInUser();
        start(LauncherActivity.class);
        idleFor(2000);
        next(HomeActivity.class);
    }

    @Test
    public void refusedSaysSoAndAsksAgainThenOpensTheSettingsWhenNotToAskAgain() {
        LauncherActivity launcher = start(LauncherActivity.class);
        // While a rationale is due, a denial shows a message and asks again. A new request object
        // after the wait proves the second ask.
        rationale(true);
        PermissionsRequest first = answer(launcher, PackageManager.PERMISSION_DENIED);
        waitForToast("请先授予文件读写权限");
        idleFor(2000);
        assertNotSame(first, shadowOf(launcher).getLastRequestedPermission());
        // No rationale after a denial is the "do not ask again" case. The launcher must then open
        // the app's details settings.
        rationale(false);
        answer(launcher, PackageManager.PERMISSION_DENIED);
        waitForToast("没有权限访问文件，请手动授予权限");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** Answers the storage request the launcher made last, as the system does after its dialog. */
    private static PermissionsRequest answer(LauncherActivity launcher, int result) {
        PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertNotNull("no storage request", request);
        // One result is given per permission, so the results array matches STORAGE's two entries.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // The result is routed under the request's own code and the who string Activity uses to
        // deliver permission results.
        shadowOf(launcher).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        idle();
        return request;
    }

    private static void rationale(boolean show) {
        for (String permission : STORAGE) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, show);
        }
    }
}
