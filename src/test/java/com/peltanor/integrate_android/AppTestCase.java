/*
 * Runs a BackendServer for each test class, clears the logged-in user before every test, and
 * offers helpers that drive activities, wait on the main looper, read toasts and call the server
 * over HTTP directly. A test usually logs in with login, starts a screen, acts on it with type and
 * click, then polls with waitFor until the asynchronous reply has been handled.
 */
package com.peltanor.integrate_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.util.CryptUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 for each test class and points the app's
 * server.url setting at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seed's proxy account. */
    protected static final String MOBILE = "13800000001";
    /**
     * Login password of the seed account; TRADE_PASSWORD is its separate password for trades.
     */
    protected static final String PASSWORD = "123456";
    protected static final String TRADE_PASSWORD = "654321";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, so baseUrl is only known after start.
        server = BackendServer.start(0);
        // Set in BeforeClass because Robolectric creates the application for each test afterwards,
        // and the application reads this value on startup.
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetLogin() {
        // Without this, a login from an earlier test would carry over through the UserInfoManager
        // singleton.
        UserInfoManager.getInstance().release();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked at least once even after the deadline has passed, and giving up
        // raises the assertion error "timed out" after about 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks already queued, such as network replies posted to the
            // main thread, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, and with no toast the text is null, so the check
                // stays false.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void assertToast(Activity activity, int text) {
        // Checked at once without waiting, so the action before it must show the toast
        // synchronously.
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static Intent nextActivity(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events; text watchers on the field still run.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing listener blocks every click until the main looper runs once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in the way LoginPresenter does: the server's login reply kept by UserInfoManager. */
    protected static JSONObject login(String mobile, String password) throws Exception {
        // The password is hashed with CryptUtil.md5 before sending, and the query is not
        // URL-encoded, so the mobile number must be URL-safe.
        JSONObject reply = post("user/login?mobile=" + mobile + "&loginPwd=" + CryptUtil.md5(password));
        JSONObject data = reply.getJSONObject("data");
        UserInfoManager.getInstance().setLoginUserInfo(data);
        return data;
    }

    /** A plain POST to the stand-in, as the app's Retrofit calls send it. */
    protected static JSONObject post(String pathAndQuery) throws Exception {
        // An HTTP error status makes getInputStream throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + pathAndQuery).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("=".getBytes("UTF-8"));
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream, where read returns -1; it cannot return 0 because the buffer
        // is never empty.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return JSONObject.parseObject(out.toString("UTF-8"));
    }
}
