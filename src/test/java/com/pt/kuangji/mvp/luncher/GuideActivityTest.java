/*
 * Checks that the guide shows five images in order, one per tap, and that the tap on the last
 * image opens Login.
 */
package com.pt.kuangji.mvp.luncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;
import com.pt.kuangji.mvp.login.LoginActivity;

import org.junit.Test;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void eachTapShowsTheNextGuideThenLogin() {
        GuideActivity guide = start(GuideActivity.class);
        int[] images = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4, R.mipmap.guide5};
        ImageView image = guide.findViewById(R.id.guide_image_view);
        // Each pass checks the resource the drawable came from before tapping. The fifth tap is
        // therefore the one expected to start Login.
        for (int shown : images) {
            assertEquals(shown, shadowOf(image.getDrawable()).getCreatedFromResId());
            click(guide, R.id.guide_image_view);
        }
        next(LoginActivity.class);
    }
}
