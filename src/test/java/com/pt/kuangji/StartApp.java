package com.pt.kuangji;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pt.kuangji.mvp.luncher.LauncherActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/**
 * Starts the app as its host does: LauncherActivity in Robolectric, against the replacement server
 * (the one kuangji.server names, else one started here). The storage request is answered "allow",
 * and the screen the launcher moves on to is brought up. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("kuangji.server", "").isEmpty()) {
            System.setProperty("kuangji.server", ReplacementServer.start(0).url());
        }
        System.out.println("Server: " + System.getProperty("kuangji.server"));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("Up: " + launcher.getClass().getName());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Up: " + screen.getClass().getName());
    }
}
