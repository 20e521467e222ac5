package com.pt.kuangji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pt.kuangji.base.MyApplication;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/**
 * Runs the app under Robolectric against one replacement server per test run, which the setting
 * kuangji.server points every call at. Users are made on the server with fresh mobiles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ReplacementServer server;
    private static final AtomicInteger mobiles = new AtomicInteger();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<Throwable> crashes = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("kuangji.server", server.url());
        }
    }

    protected static String newMobile() {
        return String.format("139%08d", mobiles.incrementAndGet());
    }

    /** Calls the server as another device would (query parameters, as the app sends them). */
    protected static String call(String path, String token, String... params) throws IOException {
        StringBuilder url = new StringBuilder(server.url()).append('/').append(path).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod("POST");
        if (token != null) connection.setRequestProperty("Token", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a user with this password on the server; returns the mobile. */
    protected static String registerUser(String password) throws IOException {
        String mobile = newMobile();
        call("api/common/sendForReg", null, "mobile", mobile);
        call("api/common/register", null, "mobile", mobile, "password", password, "captcha", server.lastCode(mobile));
        return mobile;
    }

    /** A registered user whose session the app holds, as after logging in. */
    protected static String loggedInUser() throws IOException {
        String mobile = registerUser("pass1234");
        MyApplication.sharedPrefs.setToken(server.user(mobile).token);
        MyApplication.sharedPrefs.setPhone(mobile);
        return mobile;
    }

    /** Errors that no callback took, which end the app on a device. */
    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    /** Closes the screens a test opened, as the system would, so none outlives its test. */
    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** What drives this screen's lifecycle, as the system would (leaving, pausing, recreating). */
    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) if (controller.get() == activity) return controller;
        throw new AssertionError("not a screen of this test");
    }

    /** Leaves this screen for good, as the back key would, and lets late replies arrive. */
    protected void leave(Activity activity) throws InterruptedException {
        ActivityController<?> controller = controllerOf(activity);
        controller.pause().stop().destroy();
        started.remove(controller);
        Thread.sleep(500);
        idle();
    }

    /** A finger put on the view and drawn down (dy > 0) or up by dy pixels. */
    protected static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 50 : 50 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Opens the screen the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK on the confirm dialog shown last. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_ok).performClick();
        idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread run until the condition holds, as replies from the server arrive. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Clicks the view and waits for this toast; an earlier toast of the same text doesn't count. */
    protected static void clickForToast(Activity activity, int id, String text) {
        ShadowToast.reset();
        click(activity, id);
        waitForToast(text);
    }

    /** Types each odd entry into the field and checks that it then holds the entry after it. */
    protected static void assertTypedAndKept(Activity activity, int id, String... typedAndKept) {
        for (int i = 0; i < typedAndKept.length; i += 2) {
            type(activity, id, typedAndKept[i]);
            assertEquals(typedAndKept[i + 1], text(activity, id));
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows this text in one of its views, once the list shows it. */
    protected static View row(android.support.v7.widget.RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (shows(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the view, or a view inside it, is a text showing exactly this. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The URL last loaded by the web view inside this view (the replacement of AgentWeb's). */
    protected static String loadedUrl(View view) {
        if (view instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String url = loadedUrl(((android.view.ViewGroup) view).getChildAt(i));
            if (url != null) return url;
        }
        return null;
    }
}
