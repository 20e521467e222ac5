/*
 * Checks that VersionActivity shows the app's own version at once and the newest version with its
 * content once the server answers.
 */
package com.pt.kuangji.mvp.version;

import static org.junit.Assert.assertEquals;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

public class VersionActivityTest extends AppTestCase {

    @Test
    public void showsThisVersionAndTheNewestWithItsContent() throws Exception {
        loggedInUser();
        VersionActivity version = start(VersionActivity.class);
        assertEquals("当前版本：1.0", text(version, R.id.tv_version));
        waitUntil("the newest version", () -> text(version, R.id.tv_content).equals("首个版本"));
        assertEquals("最新版本：1.0", text(version, R.id.tv_new_version));
    }
}
