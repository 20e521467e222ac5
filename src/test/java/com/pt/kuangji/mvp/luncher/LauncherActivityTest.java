package com.pt.kuangji.mvp.luncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.pt.kuangji.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LauncherActivityTest extends AppTestCase {

    @Test
    public void firstStartAsksForStorageThenShowsTheGuide() {
        LauncherActivity launcher = start(LauncherActivity.class);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int requestCode = shadowOf(launcher).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        launcher.onRequestPermissionsResult(requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleFor(2000);
        next(GuideActivity.class);
        assertEquals(true, launcher.isFinishing());
    }
}
